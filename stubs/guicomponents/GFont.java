// Stand-in for G4P's guicomponents.GFont (no registry serves it): the font a control writes with.
package guicomponents;

import processing.core.PApplet;
import processing.core.PFont;

public class GFont {
	public static PFont getFont(PApplet app, String name, int size) {
		return app.createFont(name, size, true);
	}
}
