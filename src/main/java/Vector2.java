/**
 * Integer point with velocity fields, used for fixed-point interpolation. lerp blends two points
 * with a weight in 1/1024 steps, so a weight of 512 between (0,0) and (100,200) gives (50,100).
 * evaluateSpline reduces a path's four control points to one point by three rounds of lerp through
 * the path's scratch points q0 to q2 and r0 to r1, and writes the result into this vector. toFixed
 * shifts the position into 10-bit fixed point.
 */
public final class Vector2 extends GameCore {

	public int velX;
	public int velY;
	public int x;
	public int y;

	public Vector2() {
		x = 0;
		y = 0;
		velY = 0;
		velX = 0;
	}

	public Vector2(Vector2 src) {
		copy(src);
	}

	public Vector2(int px, int py) {
		x = px;
		y = py;
		velY = 0;
		velX = 0;
	}

	private void copy(Vector2 src) {
		x = src.x;
		y = src.y;
		velY = src.velY;
		velX = src.velX;
	}

	// Linear interpolation, blend is fixed-point with 1024 = 1.
	private void lerp(Vector2 from, Vector2 to, int blend) {
		int inv = 1024 - blend;
		int fx = from.x * inv >> 10;
		int fy = from.y * inv >> 10;
		int tx = to.x * blend >> 10;
		int ty = to.y * blend >> 10;
		x = fx + tx;
		y = fy + ty;
	}

	// Evaluates the cubic curve of the path at t by repeated interpolation.
	public final void evaluateSpline(PathAnimation path, int t) {
		path.q0.lerp(path.p0, path.p1, t);
		path.q1.lerp(path.p1, path.p2, t);
		path.q2.lerp(path.p2, path.p3, t);
		path.r0.lerp(path.q0, path.q1, t);
		path.r1.lerp(path.q1, path.q2, t);
		lerp(path.r0, path.r1, t);
	}

	private void setFixed(Vector2 src) {
		x = src.x << 10;
		y = src.y << 10;
	}

	public final void toFixed() {
		setFixed(this);
	}

	public final String toString() {
		return (new StringBuffer("x=")).append(x).append(" y=").append(y).toString();
	}
}
