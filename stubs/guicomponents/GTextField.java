// Stand-in for G4P's guicomponents.GTextField (no registry serves it): a text field drawn over the
// sketch every frame; a click inside gives it the keyboard, a click outside takes it away.
package guicomponents;

import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

public class GTextField extends GComponent {
	PApplet app;
	String text;
	int x, y, w, h;
	boolean multiline, focus;

	public GTextField(PApplet app, String text, int x, int y, int w, int h, boolean multiline) {
		this.app = app;
		this.text = text;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.multiline = multiline;
		app.registerMethod("draw", this);
		app.registerMethod("mouseEvent", this);
		app.registerMethod("keyEvent", this);
	}

	public String getText() {
		return text;
	}

	public void dispose() {
		app.unregisterMethod("draw", this);
		app.unregisterMethod("mouseEvent", this);
		app.unregisterMethod("keyEvent", this);
	}

	public void draw() {
		app.pushStyle();
		app.stroke(globalColor.frame);
		app.fill(globalColor.back);
		app.rect(x, y, w, h);
		app.fill(globalColor.text);
		app.textFont(globalFont);
		app.textAlign(PApplet.LEFT, PApplet.TOP);
		app.textLeading(globalFont.getSize() + 1);
		app.text(text + (focus ? "|" : ""), x + 4, y + 4, w - 8, h - 8);
		app.popStyle();
	}

	public void mouseEvent(MouseEvent e) {
		if (e.getAction() == MouseEvent.PRESS) {
			focus = e.getX() >= x && e.getX() <= x + w && e.getY() >= y && e.getY() <= y + h;
		}
	}

	/**
	 * Typed characters are only appended at the end, and Backspace only removes the last one,
	 * because this stub has no caret; G4P's text field instead edits wherever its caret sits.
	 */
	public void keyEvent(KeyEvent e) {
		if (!focus || e.getAction() != KeyEvent.TYPE) return;
		char key = e.getKey();
		if (key == PApplet.BACKSPACE) {
			if (text.length() > 0) text = text.substring(0, text.length() - 1);
		} else if (key == PApplet.ENTER || key == PApplet.RETURN) {
			if (multiline) text += "\n";
		} else if (key >= ' ' && key != PApplet.DELETE) {
			text += key;
		}
	}
}
