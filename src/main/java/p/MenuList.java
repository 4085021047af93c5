package p;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Menu List is the main menu of the game.
 */
public class MenuList extends List implements CommandListener
{
    private CP midlet = null;
    
    /**
     * Construct the list and its values such as command listener and the title types of the list.
     * 
     * @param title
     * @param listType
     * @param midlet 
     */
    public MenuList(String title, int listType, CP midlet)
    {
        super(title, listType);
        this.midlet = midlet;
        setCommandListener(this);
        
        // A finished game makes the menu treat the next session as new.
        if(CP.FINISH)
        {
            CP.NEW = true;
            CP.FINISH = false;
        }
        
        // actions
        // If the game is new
        if(CP.NEW)
        {
            // "Continue last" is offered only when nothing is in progress and a saved game exists.
            if(CP.isUN)
            {
                // Continue last game
                this.append(R.get(R.CONTINUE_LAST), null);
            }
        }
        else// Continue mode
        {
            // Continue game
            this.append(R.get(R.CONTINUE), null);
        }
        
        // New Game
        this.append(R.get(R.NEW_GAME), null);
        
        // Sound
        this.append(R.get(R.SOUND), null);
        
        // High scores
        if(midlet.bestL > 0 || midlet.lastL > 0)
        {
            // High scores appear only when at least one stored result exists.
            this.append(R.get(R.HIGH_SCORES), null);
        }
        
        // Help
        this.append(R.get(R.HELP), null);
        // Certification
        this.append(R.get(R.CERTIFICATION), null);
        // About
        this.append(R.get(R.ABOUT), null);
        // Exit
        this.append(R.get(R.EXIT), null);
    }
    
    /**
     * Command performers. 
     * if there is command action in the list we check by its string what is its selection.
     * 
     * @param command
     * @param displayable
     */
    public void commandAction(Command command, Displayable displayable)
    {
        List selection = (List) displayable;
        // Actions are chosen by matching the label text, so every menu label must be distinct.
        String value = selection.getString(selection.getSelectedIndex());
        
        if(value.equals(R.get(R.NEW_GAME)))
        {
            CP.NEW = true;
            CP.FINISH = false;
            // Both the stored level and the stored board are removed before a new game starts.
            midlet.delete0();
            midlet.delete();
            midlet.prepareTimer(0);
            midlet.display(CP.LEVEL_LIST);
        }
        else if(value.equals(R.get(R.CONTINUE)))
        {
            midlet.prepareTimer(2);
            midlet.display(CP.GAME);
        }
        else if(value.equals(R.get(R.CONTINUE_LAST)))
        {
            CP.NEW = true;
            CP.FINISH = false;
            CP.doUN = true;
            CP.isUN = false;
            // This level is temporary; display(10) replaces it with the saved level through
            // restoreLevel.
            CP.LEVEL = 1;
            midlet.setWH();
            // Mode 1 keeps the stored seconds, which restoreCounters can fill in.
            midlet.prepareTimer(1);
            midlet.display(10);
        }
        else if(value.equals(R.get(R.SOUND)))
        {
            midlet.display(120);
        }
        else if(value.equals(R.get(R.HIGH_SCORES)))
        {
            midlet.display(4);
        }
        else if(value.equals(R.get(R.HELP)))
        {
            midlet.display(5);
        }
        else if(value.equals(R.get(R.CERTIFICATION)))
        {
            midlet.display(6);
        }
        else if(value.equals(R.get(R.ABOUT)))
        {
            midlet.display(7);
        }
        else if(value.equals(R.get(R.EXIT)))
        {
            midlet.exit();
        }
    }
}
