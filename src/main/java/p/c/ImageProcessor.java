/*
 * Transforms LCDUI images by copying their pixels out with getRGB, reshaping them into a
 * [row][column] grid, rearranging the grid, and building a new alpha-enabled image with
 * createRGBImage. Only changeColor and rotation are public; the other methods are steps along that
 * path.
 */
package p.c;

import javax.microedition.lcdui.Image;

public class ImageProcessor
{	
	private Image setRGB(int[][] t)
	{
		int[] temp0=set1D(t);
		return Image.createRGBImage(temp0, t[0].length, t.length, true);
	}
	private int[][] getRGB(Image i)
	{
		int w=i.getWidth();
		int h=i.getHeight();
    int[] temp=new int[w*h];// holds the ARGB pixels
		try {
			i.getRGB(temp, 0, w, 0, 0, w, h);
		} catch (Exception e) { }		
		return set2D(temp,w,h);
	}
	
  //change 1D to 2D
  private int[][] set2D(int[] t, int w, int h)
  {
  	// Row i takes t[i*w] through t[i*w+w-1], matching the scanlength w passed to getRGB.
  	int[][] temp= new int[h][w];
  	int ii=0;
  	for (int i=0; i<h; ++i)
  	{
  		for (int j=0; j<w; ++j)
  		{
  			temp[i][j]= t[ii];
  			++ii;
  		}
  	}
  	return temp;
  }
  private int[] set1D(int[][] t)
  {
  	// Every row is assumed to have t[0].length entries.
  	int[] temp= new int[t[0].length * t.length];
  	int ii=0;
  	for (int i=0; i<t.length; ++i)
  	{
  		for (int j=0; j<t[0].length; ++j)
  		{
  			temp[ii]= t[i][j];
  			++ii;
  		}
  	}
  	return temp;
  }
  

  //flip is inverse
  //flip is still the same size
  private int[][] flipH(int[][] t)
  {
    int W= t[0].length;
    int L= t.length;
    int temp[][] = new int[L][W];
    for (int i=0; i<L; ++i)
      for (int j=0; j<W; ++j)
      {
        temp[i][j]= t[i][W-1-j];
      }
    return temp;
  }
  private int[][] flipV(int[][] t)
  {
    int W= t[0].length;
    int L= t.length;
    int temp[][] = new int[L][W];
    for (int i=0; i<L; ++i)
      for (int j=0; j<W; ++j)
      {
        temp[i][j]= t[L-1-i][j];
      }
    return temp;
  }
  //rotation swaps width and height
  private int[][] rotate90(int[][] t)
  {
    int W= t[0].length;
    int L= t.length;
    int temp[][] = new int[W][L];
    for (int i=0; i<L; ++i)
      for (int j=0; j<W; ++j)
      {
        temp[j][i]= t[i][j];
      }
    return temp;
  }
  /**
   * Row j of the result is column j read bottom to top; e.g. rows [a b],[c d] become [c a],[d b],
   * a clockwise turn.
   */
  private int[][] rotate90Clock(int[][] t)
  {
    int W= t[0].length;
    int L= t.length;
    int temp[][] = new int[W][L];
    for (int i=0; i<L; ++i)
      for (int j=0; j<W; ++j)
      {
        temp[j][i]= t[L-1-i][j];
      }
    return temp;
  }
  private int[][] rotate180(int[][] t)
  {
    return rotate90Clock( rotate90Clock(t) );
  }
  
  private Image getFlipH(Image im)
  {
    int[][] temp= getRGB(im);
    temp=flipH(temp);
    im= setRGB(temp);
    return im;
  }
  private Image getFlipV(Image im)
  {
    int[][] temp= getRGB(im);
    temp=flipV(temp);
    im= setRGB(temp);
    return im;
  }
  private Image rotateAC90(Image im)
  {
    // A clockwise turn followed by a half turn equals an anticlockwise turn, at the cost of two
    // pixel round trips.
    return rotate180(rotateC90(im));
  }
  private Image rotateC90(Image im)
  {
    int[][] temp= getRGB(im);
    temp=rotate90Clock(temp);
    im= setRGB(temp);
    return im;
  }
  private Image rotate180(Image im)
  {
    int[][] temp= getRGB(im);
    temp=rotate180(temp);
    im= setRGB(temp);
    return im;
  }
  
  public Image changeColor( Image im, int fromC, int toC )
  {
    int w=im.getWidth();
    int h=im.getHeight();

    //get the rgb data
    int[] temp=new int[w*h];
		try {
			im.getRGB(temp, 0, w, 0, 0, w, h);
		} catch (Exception e) { 
			System.out.println("e="+e.toString());
		}
		
		//set new rgb
    for (int ii=0; ii< temp.length; ++ii)
    	if (temp[ii]==fromC) temp[ii]=toC;
		
    //set to the image
		 im= Image.createRGBImage(temp,w,h,true);
     return im;
  }
  
  
  
  
  //mode 1-3: anti-clockwise 90, 180, clockwise 90
  //mode 4-5: L/R-flip, U/D-flip
  public Image rotation(Image im, int mode)
  {
		switch (mode)
		{
		case 1:
			return rotateAC90(im);
		case 2:
			return rotate180(im);
		case 3:
			return rotateC90(im);
		case 4:
			return getFlipH(im);
		case 5:
			return getFlipV(im);
		}
		// Any mode outside 1-5 returns the same Image object.
		return im;
  }
}
