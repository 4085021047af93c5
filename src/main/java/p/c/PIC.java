/*
 * Builds the board. The constructor picks the layout for CP.W by CP.H, scales its unit rectangles
 * by d into pi, the target slots, derives the puzzle bounds and a centring margin, and fills mix
 * with blank Pieces. mix() shuffles which slot each cell targets and gives each piece a random
 * quarter-turn. It stores the target column and row in Piece.x and y and the current position in w
 * and h. E reads and updates mix, c and the y2r, r2y and doRotate markers.
 */
package p.c;

import java.util.Random;

import p.CP;
import p.c.t.Layout3;
import p.c.t.Layout34;
import p.c.t.Layout4;
import p.c.t.Layout45;
import p.c.t.Layout5;
import p.c.t.Templates;

public class PIC extends R
{
  public int d;
  public PI[][] pi;
  public R puzzle= new R();
  public Piece[][] mix=null;
  public P c; 

  public P y2r;
  public P r2y;
  public P doRotate;
  
  public Templates tp;
  
  public Layout3 p3;
  public Layout34 p34;
  public Layout4 p4;
  public Layout45 p45;
  public Layout5 p5;

  private Random rand=new Random(System.currentTimeMillis());
  
  public P dd=new P();
  public P index=new P();
  
  public PIC(int x0, int y0, int w0, int h0, int u, int xP, int yP, int wP, int hP, int ww, int hh)
  {
    super(x0, y0, w0, h0);
    d= u;
    tp= new Templates(u);
    doRotate= new P(-1,-1);
    // CP.W and CP.H must form one of these five pairs, or pi stays null when setPuzzle reads it.
    if (CP.W==3 && CP.H==3) i3x3();
    else if (CP.W==3 && CP.H==4) i3x4();
    else if (CP.W==4 && CP.H==4) i4x4();
    else if (CP.W==4 && CP.H==5) i4x5();
    else if (CP.W==5 && CP.H==5) i5x5();
    setPuzzle(ww,hh);
    y2r= new P(-1,-1);
    r2y= new P(-1,-1);
    initMix();
  }
  public void initDoRo()
  {
  	doRotate.y=doRotate.x=-1;
  }
  //init with cp size, set pieces
  private void i3x3()
  {
    p3=new Layout3();
    pi= new PI[3][3];
    // Layout rectangles are in units of d, offset by this rectangle's x,y; pi has H rows of W
    // columns.
    for (int i=0; i<pi.length; ++i)
      for (int j=0; j<pi[0].length; ++j)
        pi[i][j]= new PI(
            x+ p3.pieces[i][j].x*d,  y+ p3.pieces[i][j].y*d,
            p3.pieces[i][j].w*d,  p3.pieces[i][j].h*d);
  }
  private void i3x4()
  {
    p34=new Layout34();
    pi= new PI[4][3];
    for (int i=0; i<pi.length; ++i)
      for (int j=0; j<pi[0].length; ++j)
        pi[i][j]= new PI(
            x + p34.pieces[i][j].x*d,
            y + p34.pieces[i][j].y*d,
            p34.pieces[i][j].w*d,
            p34.pieces[i][j].h*d);
  }
  private void i4x4()
  {
    p4=new Layout4();
    pi= new PI[4][4];
    for (int i=0; i<pi.length; ++i)
      for (int j=0; j<pi[0].length; ++j)
        pi[i][j]= new PI(
            x+ p4.pieces[i][j].x*d,   y+ p4.pieces[i][j].y*d,
            p4.pieces[i][j].w*d,  p4.pieces[i][j].h*d);
  }
  private void i4x5()
  {
    p45=new Layout45();
    pi= new PI[5][4];
    for (int i=0; i<pi.length; ++i)
      for (int j=0; j<pi[0].length; ++j)
        pi[i][j]= new PI(
            x + p45.pieces[i][j].x*d,
            y + p45.pieces[i][j].y*d,
            p45.pieces[i][j].w*d,
            p45.pieces[i][j].h*d);
  }
  private void i5x5()
  {
    p5=new Layout5();
    pi= new PI[5][5];
    for (int i=0; i<pi.length; ++i)
      for (int j=0; j<pi[0].length; ++j)
        pi[i][j]= new PI(
            x+ p5.pieces[i][j].x*d,  y+ p5.pieces[i][j].y*d,
            p5.pieces[i][j].w*d,  p5.pieces[i][j].h*d);
  }

  private void setPuzzle(int ww, int hh)
  {
    puzzle.x= pi[0][0].x;
    puzzle.y= pi[0][0].y;
    // Bounds assume 3*d per cell; e.g. 3 columns, 4 rows and d=20 give 180 by 240.
    puzzle.w= 3*d*pi[0].length;
    puzzle.h= 3*d*pi.length;
    
    // dd centres the board within ww by hh, or is zero on an axis where it does not fit.
    dd.x=puzzle.w<ww?(ww-puzzle.w)/2:0;
    dd.y=puzzle.h<hh?(hh-puzzle.h)/2:0;
  }
  
  public void kill()
  {
    tp.kill();
    tp=null;    
    p3=null;
    p34=null;
    p4=null;
    p45=null;
    p5=null;
  }

  /**
   * These return the target column and row stored in the piece at row i, column j, not i and j.
   */
  public int targetCol(int i, int j)
  {
    return mix[i][j].x;
  }
  public int targetRow(int i, int j)
  {
    return mix[i][j].y;
  }
  private void initMix()
  {
    mix= new Piece[CP.H][CP.W];
    for (int i=0; i<mix.length; ++i)
      for (int j=0; j<mix[0].length; ++j)
        mix[i][j]= new Piece();
    c= new P();
  }

  public void mix()
  {
    // Lists every slot once as (column,row) in row-major order.
    P[] temp= new P[ pi.length*pi[0].length ];
    {
      int k=0;
      for ( int i=0; i<pi.length; ++i )
        for ( int j=0; j<pi[0].length; ++j )
        {
          temp[k]= new P(j,i);
          ++k;
        }
    }
    
    P stor= new P();
    int a=0;
    for (int i=0; i<temp.length; ++i)
    {
      stor.x=temp[i].x;
      stor.y=temp[i].y;
      // Math.abs maps the remainder, which is in (-length, length), into 0..length-1.
      a= Math.abs(rand.nextInt()%temp.length);
      temp[i].x=temp[a].x;
      temp[i].y=temp[a].y;
      temp[a].x=stor.x;
      temp[a].y=stor.y;
    }

    //mix[][] from temp[]
    {
      int k=0;
      for ( int i=0; i<mix.length; ++i )
        for ( int j=0; j<mix[0].length; ++j )
        {
          // Each cell starts at its own slot's position but targets a shuffled slot.
          mix[i][j]= new Piece(temp[k].x, temp[k].y,  pi[i][j].x,pi[i][j].y);
          mix[i][j].r= Math.abs(
              rand.nextInt()%4
          );
          // targetW runs after r and h are set, so it checks the final turn and position.
          mix[i][j].w=targetW(i,j);
          ++k;
        }
    }
    
    // Selection resets to the top-left cell.
    c= new P(0,0);//reset
  }
  
  //shift a piece that would start in place
  private int targetW(int i, int j)
  {
  	if ( 
        mix[i][j].r == 0 &&
        mix[i][j].w == pi[ targetRow(i,j) ][ targetCol(i,j) ].x &&
        mix[i][j].h == pi[ targetRow(i,j) ][ targetCol(i,j) ].y
    )
    {
  		return pi[i][j].x+d;
    }
    else return pi[i][j].x;
  }
}
