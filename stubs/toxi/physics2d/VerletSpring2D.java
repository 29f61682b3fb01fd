// Stand-in for toxiclibs' VerletSpring2D (no registry serves toxiclibs): pulls its two particles
// toward its rest length, a locked end not moving.
package toxi.physics2d;

public class VerletSpring2D {
	VerletParticle2D a, b;
	float restLength, strength;

	public VerletSpring2D(VerletParticle2D a, VerletParticle2D b, float restLength, float strength) {
		this.a = a;
		this.b = b;
		this.restLength = restLength;
		this.strength = strength;
	}

	void pull() {
		float dx = b.x - a.x, dy = b.y - a.y;
		float distance = (float) Math.sqrt(dx * dx + dy * dy);
		if (distance == 0 || a.locked && b.locked) return;
		float share = (distance - restLength) / distance * strength / (a.locked || b.locked ? 1 : 2);
		if (!a.locked) {
			a.x += dx * share;
			a.y += dy * share;
		}
		if (!b.locked) {
			b.x -= dx * share;
			b.y -= dy * share;
		}
	}
}
