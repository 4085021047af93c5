package p;

public class R
{
 public static final int NAME = 0;
 public static final int NEW_GAME = 1;
 public static final int CONTINUE = 2;
 public static final int HELP = 3;
 public static final int ABOUT = 4;
 public static final int EXIT = 5;
 public static final int BACK = 6;
 public static final int CERTIFICATION = 7;
 public static final int MENU = 8;
 public static final int CHOOSE_LEVEL = 9;
 public static final int LEVEL1 = 10;
 public static final int LEVEL2 = 11;
 public static final int LEVEL3 = 12;
 public static final int LEVEL4 = 13;
 public static final int LEVEL5 = 14;
 public static final int HIGH_SCORES = 18;
 public static final int BEST_RESULTS = 19;
 public static final int LAST_RESULTS = 20;
 public static final int PRESS_KEY = 21;
 public static final int CONTINUE_LAST = 24;
 public static final int UN = 25;
 public static final int VER = 26;
 public static final int VENDOR_NAME = 27;
 // record store name of the steps and time
 public static final int ST = 31;
 public static final int LEVEL = 33;
 public static final int STEPS = 35;
 public static final int FOR = 36;
 public static final int VENDOR = 37;
 public static final int E_MAIL = 38;
 public static final int COPYRIGHT = 39;
 public static final int ALL_RIGHTS = 40;
 public static final int SOUND = 41;
 public static final int TIME = 48;

 private static final String[] strings={"Classic Puzzle", "New game", "Continue", "Help", "About", "Exit", "Back", 
 "Certification", "Menu", "Choose levle", "Level 1", "Level 2", "Level 3", "Level 4", "Level 5", "Level 6", 
 "Level 7", "Level 8", "High scores", "Best result:", "Last result:", "Press any key to quit", "Please wait...", 
 "Done!", "Continue last", "un", "Ver: 10.60.01", "Sample Games", "Pieces", "Puzzle", "Picture", "st", 
 "Press any key to quit!", "Level", "in", "steps", "For: Nokia series 60 and 40", "Vendor:", "E-Mail: info@samplegames.example", 
 "Copyright: (c)", "All Rights Reserved", "Sound", "Volume", "   0", "  50", " 100", "On", "Off", "Time"};

 public static String get(int i)
 {
  return strings[i];
 }
}
