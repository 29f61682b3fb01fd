// Stand-in for toxiclibs' VerletPhysics2D (no registry serves toxiclibs): a world of particles and
// springs, moved one step by each update().
package toxi.physics2d;

import java.util.ArrayList;
import java.util.List;

import toxi.geom.Rect;
import toxi.physics2d.behaviors.GravityBehavior;

public class VerletPhysics2D {
	/**
	 * In this stub each step keeps 0.9 of a particle's speed; a default toxiclibs VerletPhysics2D
	 * has no drag and keeps all of it.
	 */
	static final float DAMPING = 0.9f;
	static final int SPRING_ITERATIONS = 50;

	public List<VerletParticle2D> particles = new ArrayList<VerletParticle2D>();
	public List<VerletSpring2D> springs = new ArrayList<VerletSpring2D>();
	List<GravityBehavior> behaviors = new ArrayList<GravityBehavior>();
	Rect worldBounds;

	public void addParticle(VerletParticle2D p) {
		particles.add(p);
	}

	public void addSpring(VerletSpring2D s) {
		springs.add(s);
	}

	public void addBehavior(GravityBehavior b) {
		behaviors.add(b);
	}

	public void setWorldBounds(Rect bounds) {
		worldBounds = bounds;
	}

	public void update() {
		for (VerletParticle2D p : particles) {
			if (p.locked) continue;
			p.move(DAMPING);
			for (GravityBehavior b : behaviors) b.apply(p);
		}
		for (int i = 0; i < SPRING_ITERATIONS; i++) {
			for (VerletSpring2D s : springs) s.pull();
		}
		if (worldBounds == null) return;
		for (VerletParticle2D p : particles) {
			p.x = Math.max(worldBounds.x, Math.min(p.x, worldBounds.x + worldBounds.width));
			p.y = Math.max(worldBounds.y, Math.min(p.y, worldBounds.y + worldBounds.height));
		}
	}
}
