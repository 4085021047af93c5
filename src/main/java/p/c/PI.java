/*
 * A plain R rectangle that PIC uses for each target slot.
 */
package p.c;

public class PI extends R
{
  public PI(int x0, int y0, int w0, int h0)
  {
    super(x0, y0, w0, h0);
  }
}
