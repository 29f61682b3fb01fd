// Stand-in for G4P's guicomponents.GCScheme (no registry serves it): the colours a control is drawn
// with, its frame's hue set by the scheme's number.
package guicomponents;

import java.awt.Color;

import processing.core.PApplet;

public class GCScheme {
	public int back, frame, text;

	public static GCScheme getColor(PApplet app, int scheme) {
		GCScheme colours = new GCScheme();
		colours.back = app.color(255);
		colours.frame = Color.HSBtoRGB(scheme / 8f, 0.7f, 0.6f);
		colours.text = app.color(0);
		return colours;
	}
}
