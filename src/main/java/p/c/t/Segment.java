/*
 * Pair of points, from and to, each built from two coordinates.
 */
package p.c.t;

import p.c.P;

public class Segment {
    public P from, to;

    public Segment(int fx, int fy, int tx, int ty) {
        this.from = new P(fx, fy);
        this.to = new P(tx, ty);
    }
}
