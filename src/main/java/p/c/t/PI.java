package p.c.t;

/**
 * Grid of cells covering the rectangle: r[row][col] is the cell at (x+col, y+row).
 */
public class PI
    extends p.c.R {
    public Cell[][] r;

    public PI(int x, int y, int w, int h) {
        super(x, y, w, h);
        r = new Cell[h][w];
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                r[i][j] = new Cell(x + j, y + i);
            }
        }
    }

    public void kill() {
        // After kill, r is null, so the cells can no longer be reached.
        r = null;
    }
}
