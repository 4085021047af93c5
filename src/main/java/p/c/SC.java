package p.c;

class SC
{
  int[] counter= new int[3] ;
  P counterUL=new P();
  P counter0UL=new P();

  P stepPos=new P();
  P timePos=new P();

  int screen= 0;
  int counter0;
  
  int width,height;
  
  CL color= new CL(255, 0, 0);
  
  SC()
  {
  	
  }
  /**
   * Screens 800 wide or more put the counters at the corners; narrower ones place them in the
   * margin above and below the puzzle.
   */
  void setUL(int ww, int hh, int w, int h, int sw, int theH)//screen WH, box WH, text width, puzzle height
  {
  	width=w;
  	height=h;
  	if (ww>=800)
  	{
	  	counterUL.x=counter0UL.x=ww-width-5;
	    stepPos.x=5+width*2;
	    timePos.x=ww-width*2-5;
	    
	    counterUL.y=5;
	    counter0UL.y=hh-height-5;
	    stepPos.y=timePos.y=5;
  	}
  	else
  	{
	  	stepPos.x=counterUL.x=5;
	    counter0UL.x=ww-width-5;
	    timePos.x=ww-sw-5;
	    
	    // Margin left above the puzzle after one box height; under 6 pixels the labels are pushed
	    // against the puzzle edge instead.
	    int garbageH=(hh- theH)/2- h;
	    if (garbageH< 6)
	    {
	    	stepPos.y=timePos.y=(hh- theH)/2+3;
	    	counterUL.y=hh-(hh- theH)/2-h-3;
	    	counter0UL.y=counterUL.y;
	    }
	    else
	    {
	    	stepPos.y=timePos.y=garbageH/2;
	    	counterUL.y=hh-height-garbageH/2;
	    	counter0UL.y=counterUL.y;
	    }
  	}
  	}
}
