// Stand-in for toxiclibs' toxi.geom.Vec2D (no registry serves toxiclibs): a point in the plane.
package toxi.geom;

public class Vec2D {
	public float x, y;

	public Vec2D(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
