package p.c.t;

import p.c.P;

/**
 * Point with per-cell flags; all flags start false and state starts at 0.
 */
public class Cell
    extends P {
    public boolean taken = false, isCorrect = false, wasCorrect = false;
    public int state = 0;

    public Cell(int x, int y) {
        super(x, y);
    }
}
