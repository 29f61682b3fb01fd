// Stand-in for G4P's guicomponents.GButton (no registry serves it): love_dance only declares it.
package guicomponents;

public class GButton extends GComponent {
}
