/*
 * Holds the screen number and the step and time counters, and setUL derives the top-left corners
 * of their text boxes from the screen size.
 */
package p.c;

class SC
{
  int[] st= new int[3] ;
  P stUL=new P();
  P st0UL=new P();

  P step=new P();
  P time=new P();

  int screen= 0;
  int st0;
  
  int width,height;
  
  CL c= new CL(255, 0, 0);
  
  SC()
  {
  	
  }
  void setUL(int ww, int hh, int w, int h, int sw, int theH)//screen WH, box WH, text width, puzzle height
  {
  	width=w;
  	height=h;
  	// Screens at least 800 wide use fixed corners; narrower ones fit the boxes into the gap above
  	// and below the board.
  	if (ww>=800)
  	{
	  	stUL.x=st0UL.x=ww-width-5;
	    step.x=5+width*2;
	    time.x=ww-width*2-5;
	    
	    stUL.y=5;
	    st0UL.y=hh-height-5;
	    step.y=time.y=5;
  	}
  	else
  	{
	  	step.x=stUL.x=5;
	    st0UL.x=ww-width-5;
	    time.x=ww-sw-5;
	    
	    // The space beside the board minus one box height; e.g. hh=320, theH=240, h=20 gives 20,
	    // so step and time sit at y=10.
	    int garbageH=(hh- theH)/2- h;
	    if (garbageH< 6)
	    {
	    	step.y=time.y=(hh- theH)/2+3;
	    	stUL.y=hh-(hh- theH)/2-h-3;
	    	st0UL.y=stUL.y;
	    }
	    else
	    {
	    	step.y=time.y=garbageH/2;
	    	stUL.y=hh-height-garbageH/2;
	    	st0UL.y=stUL.y;
	    }
  	}
  	}
}
