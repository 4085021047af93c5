/*
 * Each setT advances t by D up to width w and keeps p as its percentage.
 */
package p.c;

public class ProgressBar extends R
{
	public int t;
	public int D;
	public int p;
	
	public int DD=6;
	
  public ProgressBar(int x0, int y0, int w0, int h0)
  {
    super(x0,y0,w0,h0);
    i();
  }
  public void i()
  {
    t=0;
    D=0;//not moving yet
    p=0;
  }	
  public void setT()
  {
    t+=D;
    if (t> w) t= w;
    p=t*100/w;
  }	
  public void change(int xx, int yy, int ww, int hh)
  {
  	x=xx;y=yy;w=ww;h=hh;
  	// Keeps the percentage on resize; e.g. p=50 and a new width of 200 give t=100.
  	t=p*w/100;//keep the same relative position
  }
}
