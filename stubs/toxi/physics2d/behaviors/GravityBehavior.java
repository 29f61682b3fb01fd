// Stand-in for toxiclibs' GravityBehavior (no registry serves toxiclibs): a constant pull, added
// to every unlocked particle at each step.
package toxi.physics2d.behaviors;

import toxi.geom.Vec2D;
import toxi.physics2d.VerletParticle2D;

public class GravityBehavior {
	Vec2D gravity;

	public GravityBehavior(Vec2D gravity) {
		this.gravity = gravity;
	}

	public void apply(VerletParticle2D p) {
		p.x += gravity.x;
		p.y += gravity.y;
	}
}
