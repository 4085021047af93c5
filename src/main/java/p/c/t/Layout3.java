/*
 * Fixed 3-by-3 data: for each row and column, pieces holds a p.c.R built from four ints, and
 * template and rotate hold an int code at the same indices.
 */
package p.c.t;

public class Layout3 {
    public p.c.R [][] pieces =
           {
           {
           new p.c.R(0, 0, 4, 3), new p.c.R(3, 0, 3, 4), new p.c.R(5, 0, 4, 3)
           },
           {
           new p.c.R(0, 2, 3, 5), new p.c.R(2, 3, 5, 3), new p.c.R(6, 2, 3, 5)
           },
           {
           new p.c.R(0, 6, 4, 3), new p.c.R(3, 5, 3, 4), new p.c.R(5, 6, 4, 3)
           }
           };

    public int [][] template =
           {
           {2, 3, 4},
           {1, 0, 1},
           {4, 3, 2}
           };

    public int [][] rotate =
           {
           {0, 3, 2},
           {1, 0, 3},
           {0, 1, 2}
           };
}
