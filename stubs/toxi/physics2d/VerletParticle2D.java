// Stand-in for toxiclibs' VerletParticle2D (no registry serves toxiclibs): a point that keeps its
// previous position, its speed being the step between the two.
package toxi.physics2d;

import toxi.geom.Vec2D;

public class VerletParticle2D extends Vec2D {
	float previousX, previousY;
	boolean locked;

	public VerletParticle2D(float x, float y) {
		super(x, y);
		previousX = x;
		previousY = y;
	}

	public void lock() {
		locked = true;
	}

	public VerletParticle2D set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	void move(float damping) {
		float speedX = (x - previousX) * damping, speedY = (y - previousY) * damping;
		previousX = x;
		previousY = y;
		x += speedX;
		y += speedY;
	}
}
