package p.c;

public class U
{
  boolean enabled;
  int action;
  int key;

  public U()
  {
    init(); 
  }
  /**
   * Clears the key and action so no input is pending, and enables input.
   */
  void init()
  {
    key = 0;
    action = 0;
    enabled = true;
  }
}
