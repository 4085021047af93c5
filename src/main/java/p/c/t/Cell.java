package p.c.t;

import p.c.P;

/**
 * Point with per-cell flags; all flags start false and s starts at 0.
 */
public class Cell
    extends P {
    public boolean t = false, iC = false, oC = false;
    public int s = 0;

    public Cell(int x, int y) {
        super(x, y);
    }
}
