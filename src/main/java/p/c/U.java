package p.c;

public class U
{
  boolean on;
  int a;
  int k;

  public U()
  {
    i(); 
  }
  /**
   * Clears the key and action so no input is pending, and enables input.
   */
  void i()
  {
    k = 0;
    a = 0;
    on = true;
  }
}
