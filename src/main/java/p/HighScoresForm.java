package p;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * High scores form that display the user's high scores.
 */
public class HighScoresForm extends Form implements CommandListener
{
    private CP midlet = null;
    private Command backCommand = new Command("", Command.BACK, 2);
    
    /**
     * Construct high scores form with the best and the last results.
     *
     * @param title
     * @param midlet
     */
    public HighScoresForm(String title, CP midlet)
    {
        super(title);
        this.midlet = midlet;
        addCommand(backCommand);
        setCommandListener(this);
        
        // A section is shown only when its level is above zero, meaning a result has been stored.
        if(midlet.bestL > 0)
        {
            this.append(R.get(R.BEST_RESULTS) + "\n");
            // Level
            this.append(R.get(R.LEVEL) + " "+midlet.bestL + "\n");
            // Steps count
            this.append(R.get(R.STEPS) + ": "+midlet.bestS + "\n");
            // Time
            this.append(R.get(R.TIME) + ": "+midlet.getStTime(midlet.bestSEC) + "\n");
            // A separator is added only when best results are shown, so the best and last sections
            // stay apart.
            this.append("--------------\n");
        }
        // If neither section is shown, the form appears with only its title.
        if(midlet.lastL > 0)
        {
            this.append(R.get(R.LAST_RESULTS) + "\n");
            this.append(R.get(R.LEVEL) + " "+midlet.lastL + "\n");
            this.append(R.get(R.STEPS) + ": "+midlet.lastS + "\n");
            this.append(R.get(R.TIME) + ": "+midlet.getStTime(midlet.lastSEC) + "\n");
        }
    }
    
    /**
     * Commands performing if there is a key pressed.
     *
     * @param command
     * @param displayable
     */
    public void commandAction(Command command, Displayable displayable)
    {
        // Back is the only command on this form, and it leads to the menu.
        if(command == backCommand)
        {
            // return to the menu
            midlet.display(CP.MENU);
        }
    }    
}
