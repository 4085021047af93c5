/*
 * Fixed data for a 5-by-5 grid: pieces holds a p.c.R per cell, and template and rotate each hold
 * an int code for the cell at the same indices.
 */
package p.c.t;

public class Layout5 {
    /**
     * In each row the first int grows from left to right, and in each column the second int grows
     * from top to bottom.
     */
    public p.c.R [][] pieces =
           {
           {
           new p.c.R(0, 0, 4, 3), new p.c.R(3, 0, 3, 4), new p.c.R(5, 0, 5, 3), new p.c.R(9, 0, 3, 4), new p.c.R(11, 0, 4, 3)
           },
           {
           new p.c.R(0, 2, 3, 5), new p.c.R(2, 3, 5, 3), new p.c.R(6, 2, 3, 5), new p.c.R(8, 3, 5, 3), new p.c.R(12, 2, 3, 5)
           },
           {
           new p.c.R(0, 6, 4, 3), new p.c.R(3, 5, 3, 5), new p.c.R(5, 6, 5, 3), new p.c.R(9, 5, 3, 5), new p.c.R(11, 6, 4, 3)
           },
           {
           new p.c.R(0, 8, 3, 5), new p.c.R(2, 9, 5, 3), new p.c.R(6, 8, 3, 5), new p.c.R(8, 9, 5, 3), new p.c.R(12, 8, 3, 5)
           },
           {
           new p.c.R(0, 12, 4, 3), new p.c.R(3, 11, 3, 4), new p.c.R(5, 12, 5, 3), new p.c.R(9, 11, 3, 4), new p.c.R(11, 12, 4, 3)
           }
           };

    /**
     * The inner 3-by-3 cells are 0 and every border cell is nonzero.
     */
    public int [][] template =
           {
           {2, 3, 1, 3, 4},
           {1, 0, 0, 0, 1},
           {3, 0, 0, 0, 3},
           {1, 0, 0, 0, 1},
           {4, 3, 1, 3, 2}
           };

    public int [][] rotate =
           {
           {0, 3, 0, 3, 2},
           {1, 0, 1, 0, 3},
           {0, 1, 0, 1, 2},
           {1, 0, 1, 0, 3},
           {0, 1, 2, 1, 2}
           };
}
