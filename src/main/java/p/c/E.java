/*
 * Sizes a PIC board to fit a given area, then turns each Input state into actions on it through
 * u(): screen 1 moves the selection between unlocked pieces, and screen 2 shifts or turns the
 * selected piece. The selection is pic.c, a column/row index into pic.mix. setC moves it and
 * records the old and new target cells in pic.r2y and pic.y2r. A piece locks (on=true) once its
 * turn is zero and its position equals its target slot. Selection then jumps to another unlocked
 * piece, and CP.FINISH is set when none remain.
 */
package p.c;

import p.CP;
import p.c.te.LineBox;

public class E
{
  public PIC pic;
  SC s;
  Input u;

  LineBox sb=null;
  Polygon sc= new Polygon();
  boolean doFinish=false;
  
  public E(int x0, int y0, int w0, int h0, int ww, int hh, int boardH)
  {
		// The board area is capped at the requested size and centred in the available box, offset
		// by (w0-picW)/2 and (h0-picH)/2.
		int picW = ww>w0?w0:ww;
		int picH = hh>h0?h0:hh;
		
		// Each cell spans 3 units, so unit is the largest whole size that fits CP.W by CP.H cells;
		// e.g. 300x400 with a 3x4 grid gives min(300/9, 400/12)=33.
		int unit = calculate(picW,picH);
	  
	  int picDeltaW = CP.W*3*unit;
	  int picDeltaH = CP.H*3*unit;
    pic= new PIC(0,0,picDeltaW,picDeltaH,unit,x0+(w0-picW)/2,y0+(h0-picH)/2,picW,picH,ww,hh);

    s= new SC();
    u= new Input();
    sb=new LineBox(1);//default size
  }
  
  void setMix()
  {
    pic.mix();
    init();
  }
  public void i()
  {
  	init();
    s.screen= 2;
  }
  
  void init()
  {
  	s.screen=2;
  	// Points y2r at the target slot of the selected piece and clears the new-game and finish
  	// flags.
  	setY2r(pic.targetRow(pic.c.y,pic.c.x),pic.targetCol(pic.c.y,pic.c.x));
    pic.doRotate.x=-99;
    CP.NEW= false;
    doFinish=false;
  }
  
  private int calculate(int w, int h)
  {
    int dx= w/(3*CP.W);
    int dy= h/(3*CP.H);
    return dx<dy?dx:dy;
  }
  
  public void u()
  {  	
  	// Key 3 toggles sc.on only on screen 2 before finishing, key 20 cycles screens, and other
  	// input goes to the current screen, where screen 0 ignores it.
  	if ( (u.k==3) && s.screen==2 && !CP.FINISH )
  		sc.on=!sc.on;
  	else if (u.k==20)
  		screen();
  	else
  		switch (s.screen)
  		{
  		case 1:
  			screen1();
  			break;
  		case 2:
  			screen2();
  			break;
  		}
  }
  private void screen()
  {
  	// Screens cycle 0, 1, 2, 0; after finishing they stay on 2.
  	if (CP.FINISH) s.screen=2;
  	else 
  		if ( ++(s.screen) > 2 ) s.screen=0;
  }
  private void screen1()
  {
    switch (u.a)
    {
    case 1://up
    	up();
    	break;
		  case 2://down
		  	down();
		  	break;
		  case 3://left
  		left();
  		break;
		  case 4://right
  		right();
  		break;

    case 5://fire
    	backToPuzzle();
    	break;
    }
  }
  
  private void backToPuzzle()
  {
    s.screen= 2;
  }
  /**
   * Order matters: r2y must take the old selection's target before pic.c changes, and y2r the new
   * one's after; the guard keeps r2y intact when the cell is already selected.
   */
  private void setC( int i, int j )
  {
    //prevent calling twice
    if (j != pic.c.x || i != pic.c.y )//diff
    {
    	//mark the to-block
      setR2y( pic.targetRow(pic.c.y,pic.c.x), pic.targetCol(pic.c.y,pic.c.x) );
      //
      pic.c.y= i;
      pic.c.x= j;
      //mark the from-block
      setY2r( pic.targetRow(pic.c.y,pic.c.x), pic.targetCol(pic.c.y,pic.c.x) );
    }
  }
  /**
   * Returns the first unlocked piece in row-major order whose position is exactly xx,yy, as
   * (column,row), or (-1,-1) if none.
   */
  private P IsIN( int xx, int yy )
  {
  	P pp=new P(-1,-1);
  	for (int i=0; i<pic.mix.length; ++i)
  	{
  		for (int j=0; j<pic.mix[0].length; ++j)
  			if (pic.mix[i][j].w==xx && pic.mix[i][j].h==yy && !pic.mix[i][j].on )
  			{
  				pp.x=j; pp.y=i;
  				return pp;
  			}
  	}
  	return pp;
  }
  private int gH(int i, int j)
  {
		return C.pieceImages[i][j].getHeight();
  }

  private int gW(int i, int j)
  {
		return C.pieceImages[i][j].getWidth();
  }

  /**
   * Selects the unlocked piece farthest from the current one by Manhattan distance of positions
   * (w,h); ties keep the first in row-major order, and false means every unlocked piece shares the
   * current position.
   */
  private boolean test()
  {
  	int dxy=0;
  	int dxy0=0;
  	P cc=new P(pic.c.x,pic.c.y);
  	for (int i=0; i<pic.mix.length; ++i)
  	{
  		for (int j=0; j<pic.mix[0].length; ++j)
  		if (!pic.mix[i][j].on )
  		{
  			dxy0=Math.abs(pic.mix[pic.c.y][pic.c.x].w-pic.mix[i][j].w)
  			+Math.abs(pic.mix[pic.c.y][pic.c.x].h-pic.mix[i][j].h);
  			if (dxy0>dxy)
  			{
  				dxy=dxy0;
  				cc.x=j; 
  				cc.y=i;
  			}
  		}
  	}
  	if ( dxy>0 )
  	{
  		setC(cc.y,cc.x);
  		return true;
  	}
  	else return false;
  }  
  
  /**
   * First takes the nearest unlocked piece straight above in the same column; failing that, it
   * scans whole rows above, nearest row first, left to right through verti.
   */
  private boolean up()
  {
  	for (int i=pic.c.y-1; i>=0; --i)
  	{
  		if ( !pic.mix[i][pic.c.x].on )
  		{
  			setC(i,pic.c.x);
  			return true;
  		}
  	}
  	for (int i=pic.c.y-1; i>=0; --i)
  		if ( verti(i) ) return true;
  	return false;
  }
  
  private boolean down()
  {
  	for (int i=pic.c.y+1; i< pic.mix.length; ++i)
  	{
  		if ( !pic.mix[i][pic.c.x].on )
  		{
  			setC(i,pic.c.x);
  			return true;
  		}
  	}
  	for (int i=pic.c.y+1; i< pic.mix.length; ++i)
  		if ( verti(i) ) return true;
  	return false;
  }
  
  /**
   * Mirrors up along the row, falling back to whole columns on the left through horizon.
   */
  private boolean left()
  {
  	for (int j=pic.c.x-1; j>=0; --j)
  	{
  		if ( !pic.mix[pic.c.y][j].on )
  		{
  			setC(pic.c.y,j);
  			return true;
  		}
  	}
  	for (int j=pic.c.x-1; j>=0; --j)
  		if ( horizon(j) ) return true;
  	return false;
  }
  
  private boolean right()
  {
  	for (int j=pic.c.x+1; j< pic.mix[0].length; ++j)
  	{
  		if ( !pic.mix[pic.c.y][j].on )
  		{
  			setC(pic.c.y,j);
  			return true;
  		}
  	}
  	for (int j=pic.c.x+1; j< pic.mix[0].length; ++j)
  		if ( horizon(j) ) return true;
  	return false;
  }

  //find in sub-section
  private boolean verti(int i)
  {
 		for (int j=0; j< pic.mix[0].length; ++j)
    {
      if ( !pic.mix[i][j].on )
      {
      	setC(i,j);
      	return true;
      }
    }
    return false;
  }
  private boolean horizon(int j)
  {
 		for (int i=0; i< pic.mix.length; ++i)
    {
      if ( !pic.mix[i][j].on )
      {
      	setC(i,j);
      	return true;
      }
    }
    return false;
  }

  //find all
  private boolean checkAll()
  {
    int i, j;
    for(i=0; i<pic.mix.length; ++i)
      for(j=0; j<pic.mix[0].length; ++j)
        if ( !pic.mix[i][j].on )
        {
          setC(i,j);
          return true;
        }
    doFinish= true;
    CP.FINISH=true;
    return false;
  }

  private void screen2()
  {
    // Locked pieces ignore moves and turns.
    if ( !pic.mix[pic.c.y][pic.c.x].on )
    {
      moveOrTurn();
    }
  }
  private void moveOrTurn()
  {
    if (u.a==1)//up
    {
      if (pic.mix[pic.c.y][pic.c.x].h-pic.d >= pic.puzzle.y)
      {
        pic.mix[pic.c.y][pic.c.x].h-=pic.d;
        addStep();
      }
    }
    else if (u.a==2)//down
    {
      // Each step moves d pixels inside puzzle, treating the piece as 3*d tall; e.g. puzzle.y=0,
      // puzzle.h=120, d=10 allows down while h<=80, so h stops at 90.
      if (pic.mix[pic.c.y][pic.c.x].h+3*pic.d+pic.d <= pic.puzzle.y+pic.puzzle.h)
      {
        pic.mix[pic.c.y][pic.c.x].h+=pic.d;
        addStep();
      }
    }
    else if (u.a==3)//left
    {
      if (pic.mix[pic.c.y][pic.c.x].w-pic.d >= pic.puzzle.x)
      {
        pic.mix[pic.c.y][pic.c.x].w-=pic.d;
        addStep();
      }
    }
    else if (u.a==4)//right
    {
      if (pic.mix[pic.c.y][pic.c.x].w+3*pic.d+pic.d <= pic.puzzle.x+pic.puzzle.w)
      {
        pic.mix[pic.c.y][pic.c.x].w+=pic.d;
        addStep();
      }
    }
    else if (u.a==5)//fire: rotate
    {
      // The turn r cycles 0-3 and doRotate records the turned cell; every accepted move or turn
      // counts a step.
      pic.doRotate.x= pic.c.x;
      pic.doRotate.y= pic.c.y;
      if ( ++pic.mix[pic.c.y][pic.c.x].r > 3 )
      	pic.mix[pic.c.y][pic.c.x].r=0;
      addStep();
    }
    
    
    // A piece that now matches its target locks, and selection moves on.
    if (isInPlace())
    {
      setNewC();
    }
    
		//animation
  	if (CP.FINISH)
  		setR2y( pic.targetRow(pic.c.y,pic.c.x), pic.targetCol(pic.c.y,pic.c.x) );
    
  }
  private void addStep()
  {
    ++CP.STEPS;
  }

  /**
   * Piece x,y hold the target column and row and w,h its current position, so both must match the
   * target slot in pi and the turn must be zero.
   */
  private boolean isInPlace()
  {
    if (
        pic.mix[pic.c.y][pic.c.x].r == 0 &&
        pic.mix[pic.c.y][pic.c.x].w == pic.pi[ pic.targetRow(pic.c.y,pic.c.x) ][ pic.targetCol(pic.c.y,pic.c.x) ].x &&
        pic.mix[pic.c.y][pic.c.x].h == pic.pi[ pic.targetRow(pic.c.y,pic.c.x) ][ pic.targetCol(pic.c.y,pic.c.x) ].y
    )
    {
      pic.mix[pic.c.y][pic.c.x].on= true;
      return true;
    }
    else return false;
  }
  private void setNewC()
  {
    // Tries the farthest unlocked piece, then any unlocked one; checkAll flags completion when
    // none remain.
    if (!test())
      if ( checkAll() )
      {//finishing
      }
  }
  
  /**
   * Row i is stored as y and column j as x.
   */
  private void setY2r( int i, int j )
  {
  	pic.y2r.x=j;
  	pic.y2r.y=i;
  }
  private void setR2y( int i, int j )
  {
  	pic.r2y.x=j;
  	pic.r2y.y=i;
  }
}
