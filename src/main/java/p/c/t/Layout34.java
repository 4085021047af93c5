/*
 * Fixed data for a grid of four rows by three columns: pieces holds a p.c.R per cell, while
 * template and rotate hold an int code per cell at the same row and column indices.
 */
package p.c.t;

public class Layout34 {
    public p.c.R [][] pieces =
           {
           {
           new p.c.R(0, 0, 4, 3), new p.c.R(3, 0, 3, 4), new p.c.R(5, 0, 4, 3)
           },
           {
           new p.c.R(0, 2, 3, 5), new p.c.R(2, 3, 5, 3), new p.c.R(6, 2, 3, 5)
           },
           {
           new p.c.R(0, 6, 4, 3), new p.c.R(3, 5, 3, 5), new p.c.R(5, 6, 4, 3)
           },
           {
           new p.c.R(0, 8, 3, 4), new p.c.R(2, 9, 5, 3), new p.c.R(6, 8, 3, 4)
           }
           };

    public int [][] template =
           {
           {2, 3, 4},
           {1, 0, 1},
           {3, 0, 3},
           {2, 1, 4}
           };

    public int [][] rotate =
           {
           {0, 3, 2},
           {1, 0, 3},
           {0, 1, 2},
           {1, 2, 1}
           };
}
