/*
 * Input codes a and k, read by E; i() clears both and sets on.
 */
package p.c;

public class Input
{
  boolean on;
  int a;
  int k;

  public Input()
  {
    i(); 
  }
  void i()
  {
    k = 0;
    a = 0;
    on = true;
  }
}
