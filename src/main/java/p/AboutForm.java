package p;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * About form with the game information
 */
class AboutForm extends Form implements CommandListener
{
    /**
     * The label comes from the shared string table, so it matches the Back label used on the other
     * screens.
     */
    private Command backCommand = new Command(R.get(R.BACK), Command.BACK, 1);
    private CP midlet = null;
    
    /**
     * Construct about form with all the texts and set the midlet and its commands
     *
     * @param title
     * @param midlet
     */
    public AboutForm(String title, CP midlet)
    {
        // The Back command and its listener are set up before the text is added, so Back works as
        // soon as the form is shown.
        super(title);
        this.midlet = midlet;
        addCommand(backCommand);
        setCommandListener(this);
        
        // Each entry ends with a newline so that every line of the about text starts on its own
        // row.
        this.append(R.get(R.NAME)+"\n");
        this.append(R.get(R.FOR)+"\n");
        this.append(R.get(R.VER)+"\n");
        this.append(R.get(R.VENDOR)+" "+R.get(R.VENDOR_NAME)+"\n");
        this.append(R.get(R.E_MAIL)+"\n");
        this.append(R.get(R.COPYRIGHT)+" "+R.get(R.VENDOR_NAME)+"\n");
        this.append(R.get(R.ALL_RIGHTS)+"\n");
    }
    
    /**
     * Commands performing if there is a key pressed.
     *
     * @param command
     * @param displayable
     */
    public void commandAction(Command command, Displayable displayable)
    {
        // Back is the only command on this form; any other command is ignored.
        if(command == backCommand)
        {
            // Return to the menu.
            midlet.display(CP.MENU);
        }
    }    
}
