package p;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * HelpForm call with a screen and help with game user information 
 * from specific state that wanted from the states which we help about it, 
 * in more words this form is the help form of the game.
 */
public class HelpForm extends Form implements CommandListener
{
    private Command backCommand = new Command("", Command.BACK, 2);
    private CP midlet = null;
    /**
     * The default is the general help opened from the menu, which shows every entry.
     */
    private int screen = PC;
    
    /**
     * Construct of the form from screen of a game state, the screen depend because we want 
     * that the screen would help about state and setting with all the data that needed for 
     * the user to know how to work in this state what to do.
     *
     * @param title
     * @param midlet
     * @param screen
     */
    public HelpForm(String title, CP midlet, int screen)
    {
        super(title);
        this.midlet = midlet;
        addCommand(backCommand);
        setCommandListener(this);
        
        this.screen = screen;
        
        int i;
        // Both bounds are inclusive indices into the strings array.
        for(i = getStart(); i <= getEnd(); i++)
        {
            this.append(getText(i));
        }
    }
    
    private final String[] strings = {"Objectives:\n", "========\n", "1. To restore the original picture by reassembling the pieces.\n", 
    "2. To solve higher level or any level with less steps and/or in shorter time.\n", "\u2026\n",
    "Start game:\n", "========\n", "You may - Start new game and choose the level\n", "Or Continue the current game\n", 
    "Or continue your last unfinished game.\n", "\u2026\n", "The game includes 3 screens:\n", "======\n", "1. PUZZLE SCREEN - This is your game space.\n", 
    "2. PICTURE SCREEN\n", "3. PIECES SCREEN \u2013 With all the pieces.\n", "\u2026\n", "Playing:\n", "=====\n", 
    "Press LEFT SELECTION KEY to switch between screens.\n", "Press RIGHT SELECTION KEY to go to the menu.\n", 
    "Press KEY #1, for HELP.\n", "Press KEY #0, to switch SOUND on/off.\n", "Press KEY #2, to set VOLUME.\n", 
    "\u2026\n", "How to Play:\n", "=========\n", "The current piece has red frame.\n", 
    "Press joystick to rotate the current piece.\n", "Use joystick arrows to move the current piece to its place.\n", 
    "While it is done, the next piece will appear.\n", 
    "If you want to change it, go to the PIECES SCREEN; choose another one and\n", 
    "Press joystick or left selection key to return to the PUZZLE SCREEN.\n", 
    "Press KEY #3, to switch on/off background picture.\n", "\u2026\n", "On the puzzle Screen:\n", "===============\n", 
    "In the upper left side appear the counter steps,\n", "In the upper right side appear the counter time.\n", 
    "\u2026\n", "Sound Volume Screen\n", "================\n", "Press joystick Up/Down to get the desire volume.\n", 
    "Press joystick to reset default volume.\n", "Press LEFT SELECTION KEY or key #0 to switch sound on/off.\n", 
    "\u2026\n", "Note:\n", "During the splash part:\n", "Press KEY #0, to switch SOUND on/off.\n"};
    
    private static final int PC = 10;
    private static final int PCON = 11;
    private static final int PCOFF = 12;
    
    private int getStart()
    {
        // Screens 0, 1 and 2 are in-game screens; they skip the objectives and start at the game
        // screens section.
        switch(screen)
        {
            case 0:
            case 1:
            case 2:
                return 11;
            case PC:
                return 0;
            case PCON:
            case PCOFF:
                // The volume screens show only the sound volume section.
                return 40;
        }
        // An unknown screen gives the range 0 to 0, so only the first line is shown.
        return 0;
    }
    
    private int getEnd()
    {
        switch(screen)
        {
            case 0:
            case 1:
            case 2:
            case PC:
                return 48;
            case PCON:
            case PCOFF:
                return 44;
        }
        return 0;
    }
    
    private String getText(int i)
    {
        return strings[i];
    }
    
    /**
     * Return to the screen the help was opened from.
     * 
     * @param command
     * @param displayable
     */
    public void commandAction(Command command, Displayable displayable)
    {
        if(command == backCommand)
        {
            if(screen == PCOFF)
            {
                // 121 is the code display() uses for SS opened with true.
                midlet.display(121);// PCOFF
            }
            else if(screen == PCON)
            {
                // 120 is the code display() uses for SS opened with false.
                midlet.display(120);// PCON
            }
            else if(screen == PC)
            {
                // Return to the menu.
                midlet.display(CP.MENU);
            }
            else
            {
                // 20 resumes the game canvas and keeps the elapsed time.
                midlet.display(20);
            }
        }
    }    
}
