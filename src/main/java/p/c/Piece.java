/*
 * PIC stores a piece's target column and row in x,y, its position in w,h, and quarter-turns in r.
 */
package p.c;

public class Piece extends R
{
  public int r;
  public boolean on=false;
  public Piece()
  {
  	this(0,0,0,0);
  }
  public Piece(int x0, int y0, int w0, int h0)
  {
    super(x0, y0, w0, h0);
    r= 0;
  }
}
