// Stand-in for toxiclibs' toxi.geom.Rect (no registry serves toxiclibs): an upright rectangle.
package toxi.geom;

public class Rect {
	public float x, y, width, height;

	public Rect(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
