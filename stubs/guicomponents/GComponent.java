// Stand-in for G4P's guicomponents.GComponent (no registry serves it): what every control is drawn
// with.
package guicomponents;

import processing.core.PFont;

public class GComponent {
	public static GCScheme globalColor;
	public static PFont globalFont;
}
