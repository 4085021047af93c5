package p;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Level list shows the levels that user can choose from them and play the chosen level
 */
public class LevelList extends List implements CommandListener
{
    private CP midlet = null;
    private Command backCommand = new Command(R.get(R.BACK), Command.BACK, 2);
    private boolean on = true;
    
    /**
     * Construct level list and select the current level
     *
     * @param title
     * @param listType
     * @param midlet
     */
    public LevelList(String title, int listType, CP midlet)
    {
        super(title, listType);
        this.midlet = midlet;
        addCommand(backCommand);
        setCommandListener(this);
        
        int i;
        // String indices 10 to 14 are the labels for levels 1 to 5, in list order.
        for(i = R.LEVEL1; i <= R.LEVEL5; i++)
        {
            this.append(R.get(i), null);
        }
        // LEVEL must be between 1 and 5, or this index falls outside the list.
        setSelectedIndex(CP.LEVEL-1, true);
    }
    
    /**
     * Commands performing if there is a key pressed.
     *
     * @param command
     * @param displayable
     */
    public void commandAction(Command command, Displayable displayable)
    {
        if(command == backCommand)
        {
            midlet.display(CP.MENU);
        }
        else if(on)// Execute single time!
        {
            List selection = (List) displayable;
            String value =  selection.getString(selection.getSelectedIndex());
            
            if(value.equals(R.get(R.LEVEL1)))
            {
                CP.LEVEL = 1;
            }
            else if(value.equals(R.get(R.LEVEL2)))
            {
                CP.LEVEL = 2;
            }
            else if(value.equals(R.get(R.LEVEL3)))
            {
                CP.LEVEL = 3;
            }
            else if(value.equals(R.get(R.LEVEL4)))
            {
                CP.LEVEL = 4;
            }
            else if(value.equals(R.get(R.LEVEL5)))
            {
                CP.LEVEL = 5;
            }

            // W and H must be updated before display(10) starts the board.
            midlet.setWH();
            
            on = false;
            
            midlet.display(10);
        }
    }
}
