package p.c;

public class R extends P
{
  public int w;
  public int h;
  public R()
  {
    this(0,0,0,0);
  }
  public R(int x0, int y0, int w0, int h0)
  {
    super(x0, y0);
    w= w0;
    h= h0;
  }
}
