/*
 * Holds two public int coordinates, x and y, both zero by default.
 */
package p.c;

public class P
{
  public int x;
  public int y;
  public P()
  {
    this(0,0);
  }
  public P(int x0, int y0)
  {
    x= x0;
    y= y0;
  }
}
