package p.c.t;

import p.c.P;

/**
 * Pair of points built from raw coordinates; a and b are always non-null after construction.
 */
public class LI {
    public P a, b;

    public LI(int fx, int fy, int tx, int ty) {
        this.a = new P(fx, fy);
        this.b = new P(tx, ty);
    }
}
