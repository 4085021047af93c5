/*
 * Four X and Y points, a flag E toggles, and bC.
 */
package p.c;

public class Polygon
{
  public boolean on=false;
  public int[] X={0,0,0,0};
  public int[] Y={0,0,0,0};
  public int bC=0;
}
