/**
 * A cubic curve through four points; q and r are scratch space for Vector2.evaluateSpline.
 */
public final class PathAnimation extends GameCore {

	public Vector2 p0, p1, p2, p3;
	public Vector2 q0 = new Vector2(), q1 = new Vector2(), q2 = new Vector2();
	public Vector2 r0 = new Vector2(), r1 = new Vector2();

	public PathAnimation(Vector2 a, Vector2 b, Vector2 c, Vector2 d) {
		p0 = a;
		p1 = b;
		p2 = c;
		p3 = d;
	}
}
