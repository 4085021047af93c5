/*
 * Holds alpha, red, green and blue alongside CL and keeps them packed into argb; after writing the
 * fields directly, call setARGB to refresh it.
 */
package p.c;

public class CO extends CL
{
  public int a;
  public int r;
  public int g;
  public int b; 

  public int argb;
  
	public CO()
	{
		super(0,0,0);
		a=0;
		setARGB();
	}
	public CO(int aa, int rr, int gg, int bb)
	{
		super(rr,gg,bb);
		argb(aa,rr,gg,bb);
	}
  private void argb(int aa, int rr, int gg, int bb)
  {
		a=aa;
		r= rr;
		g= gg;
		b= bb;
		setARGB();
  }
  
  public void setARGB()
  {
    // Nothing masks the components, so each must lie in 0-255; for example a=255, r=16, g=0, b=0
    // gives 0xFF100000.
    argb = a<<24 | r<<16 | g<<8 | b;
  }
  public int getARGB()
  {
    return argb;
  }
  
  public int getARGB(int aa, int rr, int gg, int bb)
  {
  	argb(aa,rr,gg,bb);
  	return argb;
  }
  
}
