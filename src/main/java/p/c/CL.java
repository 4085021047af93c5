/*
 * Holds three public int fields, r, g and b, each zero by default.
 */
package p.c;

public class CL
{
  public int r;
  public int g;
  public int b;
  public CL()
  {
    this(0,0,0);
  }
  public CL(int rr, int gg, int bb)
  {
    r= rr;
    g= gg;
    b= bb;
  }
}
