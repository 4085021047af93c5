package p;

import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import p.c.P;
import p.d.LevelStore;
import p.d.DataReader;
import p.d.DataStore;
import p.s.Sound;
import p.s.SS;
import p.t.Timer;

/**
 * Owns the display, the game canvas, the sound and the timer, and keeps scores, level, volume and
 * any unfinished game in record stores between runs.
 */
public class CP extends MIDlet
{
    private Display display = null;
    private p.c.C gameCanvas = null;
    private MenuList menu = null;
    private int mode = 0;
    
    // Modes constants
    public static final int GAME = 0;
    public static final int MENU = 1;
    public static final int LEVEL_LIST = 3;
    
    /**
     * NEW and FINISH decide at exit whether the board is saved: it is saved only when both are
     * false.
     */
    public static boolean NEW = true;
    /**
     * FINISH marks a completed game; MenuList turns it back into NEW the next time the menu is
     * built.
     */
    public static boolean FINISH = false;
    
    /**
     * Last and best results. getDB reads them and setDB writes them under the store names l, b,
     * lS, lT, bS and bT.
     */
    public static int lastL;
    public static int bestL = 0;
    public static int lastS = 0;
    public static int bestS = 0;
    
    /**
     * True while a stored unfinished game exists in the record store.
     */
    public static boolean isUN = false;
    /**
     * Set when "Continue last" is chosen, so the next display(10) rebuilds the canvas from the
     * stored game.
     */
    public static boolean doUN = false;
    
    /**
     * Board columns and rows, kept in step with LEVEL by setWH.
     */
    public static int W = 3;
    public static int H = 3;
    
    public static int LEVEL = 1;
    
    public static P oc = new P();
    public static p.c.R sc = null;
    public static p.c.R pi = new p.c.R();
    
    public static Image pic = null;
    
    public static boolean uploaded = false;
    
    // Counter steps
    public static int STEPS = 0;
    
    private Sound sound;
    
    public static int VOLUME;
    public static int lastVOL;
    /**
     * Volume at start-up, so that exit only writes the volume record when it has changed.
     */
    private int oldVolume;
    
    private Timer timer;
    
    // Counter seconds
    public static int SECONDS = 0;
    public static int lastSEC = 0;
    public static int bestSEC = 0;
    
    /**
     * While OUT is true, Sound does not loop at end of media and only sets outON.
     */
    public static boolean OUT = true;
    public static boolean outON = false;
    
    /**
     * Set by exit so the shutdown work runs only once.
     */
    private boolean EXIT = false;
    
    /**
     * Sets the backlight, sets all settings and get the saved data.
     */
    public CP()
    {
        // setDefault must run before getDB, so VOLUME stays 50 when no "vo" record exists.
        backlight();
        setDefault();
        getDB();
        // lastVOL starts at the loaded volume. If that is 0, turning sound on falls back to 50.
        oldVolume = CP.lastVOL = VOLUME;
        // isUN() returns true when the store is empty, so negating it gives true exactly when a
        // saved game exists.
        isUN = !isUN();
        // Runs after getDB, so the board size follows the stored level.
        setWH();
        initSound();
    }
    
    /**
     * Start the application by set the display to a given object of Displayable.
     * 
     * @throws javax.microedition.midlet.MIDletStateChangeException
     */
    protected void startApp() throws MIDletStateChangeException
    {
        // The Display is looked up only once, because startApp can run again after a pause.
        if(display == null)
        {
            display = Display.getDisplay(this);
        }
        // A new splash screen is shown on every start, including a resume after a pause.
        setDisplayable(new p.c.t.SplashCanvas(this));
    }
    
    /**
     * It is empty because we are not using this.
     */
    protected void pauseApp()
    {
    }
    
    /**
     * Calls exit method if the application wasn't exited before.
     * 
     * @param unconditional
     * @throws javax.microedition.midlet.MIDletStateChangeException
     */
    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException
    {
        if(!EXIT)
        {
            exit();
        }
    }
    
    /**
     * Sets the current displays object.
     * 
     * @param dd
     */
    public void setDisplayable(Displayable dd)
    {
        // display is set only in startApp, so this must not run before it.
        display.setCurrent(dd);
    }
    
    /**
     * Sets the backlight to 100 percents if we can.
     */
    public void backlight()
    {
        try
        {
            // The catch lets the midlet run on devices without this device-control class.
            DeviceControl.setLights(0, 100);
        } 
        catch (NoClassDefFoundError e) {}
    }
    
    private void initCanvas()
    {
        if(gameCanvas == null)
        {
            gameCanvas = new p.c.C(this);
        }
    }
    
    private void initMenu()
    {
        // A new menu is built on every visit, so its entries reflect the current NEW, FINISH and
        // score state.
        menu = null;
        menu = new MenuList(R.get(R.MENU), List.IMPLICIT, this);
        menu.setSelectedIndex(0, true);
    }
    
    private void initSound()
    {
        if(sound == null)
        {
            sound = new Sound();
        }
    }
    
    private void initTimer()
    {
        // A second call re-initialises the existing timer rather than creating a new one.
        if(timer == null)
        {
            timer = new Timer();
        }
        else
        {
            // init clears the stop flag and the fields. The clock is read only by start.
            timer.init();
        }
    }
    
    /**
     * Displays some form by mode.
     * 
     * @param mode
     */
    public void display(int mode)
    {
        // Codes 0 to 7 are handled by the first chain. The second chain starts with a plain if, so
        // it is also evaluated, but only for 10, 20, 100, 120 and 121.
        this.mode = mode;
        if(mode == GAME)
        {
            initCanvas();
            setDisplayable(gameCanvas);
        }
        else if(mode == MENU)
        {
            initMenu();
            setDisplayable(menu);
        }
        else if(mode == LEVEL_LIST)
        {
            // The canvas is always recreated here, so a new game never reuses the previous board.
            gameCanvas = null;
            initCanvas();
            // Starting a new game discards any unfinished saved game.
            if(isUN)
            {
                delete();
            }
            
            LevelList levelList = new LevelList(R.get(R.CHOOSE_LEVEL), List.IMPLICIT, this);
            setDisplayable(levelList);
        }
        else if(mode == 4)// HIGH_SCORES
        {
            // Call to high scores form.
            HighScoresForm highScoresForm = new HighScoresForm(R.get(R.HIGH_SCORES), this);
            setDisplayable(highScoresForm);
        }
        else if(mode == 5)// HELP
        {
            // Call to help form
            HelpForm helpForm = new HelpForm(R.get(R.HELP), this, 10);
            setDisplayable(helpForm);
        }
        else if(mode == 6)// CERTIFICATION
        {
            // show certificate logo.
            CertificateCanvas certificateCanvas = new CertificateCanvas(this);
            setDisplayable(certificateCanvas);
        }
        else if(mode == 7)// ABOUT
        {
            // Call to about form
            AboutForm aboutForm = new AboutForm(R.get(R.ABOUT), this);
            setDisplayable(aboutForm);
        }
        if(mode == 10)
        {
            // Rebuilding the canvas and then calling restoreLevel first restores the saved level and
            // board size.
            if(doUN)
            {
                gameCanvas = null;
                initCanvas();
                restoreLevel();
            }
            
            // Resets the cut state, the per-game counters and the step count for a fresh round.
            gameCanvas.cut = false;
            gameCanvas.initCut = true;
            gameCanvas.cutNo = 0;
            gameCanvas.sp = 1;
            
            
            STEPS = 0;
            
            setDisplayable(gameCanvas);
        }
        else if(mode == 20)
        {
            // Mode 2 does nothing in prepareTimer, so the running timer and the seconds are kept
            // when returning to the game.
            prepareTimer(2);
            setDisplayable(gameCanvas);
        }
        else if(mode == 100)// EXIT
        {
            // exit saves state and ends the midlet, and does nothing if it already ran.
            exit();
        }
        else if(mode == 120)
        {
            // Code 120 opens SS with false and code 121 opens it with true; HelpForm returns to
            // these codes.
            SS soundScreen = new SS(this, false);
            setDisplayable(soundScreen);
        }
        else if(mode == 121)
        {
            SS soundScreen = new SS(this, true);
            setDisplayable(soundScreen);
        }
    }
    
    /**
     * Open help for the given screen.
     * 
     * @param screen
     */
    public void openHelp(int screen)
    {
        HelpForm helpForm = new HelpForm(R.get(R.HELP), this, screen);
        setDisplayable(helpForm);
    }
    
    /**
     * Set the width and the height by the chosen level in the level list.
     */
    public void setWH()
    {
        // Only levels 1 to 5 are mapped. Any other value leaves W and H as they were, starting
        // from 3 by 3.
        switch(LEVEL)
        {
            case 1:
                W = 3;
                H = 3;
                break;
            case 2:
                W = 3;
                H = 4;
                break;
            case 3:
                W = 4;
                H = 4;
                break;
            case 4:
                W = 4;
                H = 5;
                break;
            case 5:
                W = 5;
                H = 5;
                break;
        }
    }
    
    /**
     * Get the last and the best results from the DB, 
     * also the level and volume.
     */
    public void getDB()
    {
        // Each store name here must match the one its writer uses: setDB, setLevel or setVDB.
        LevelStore rs = new LevelStore("l");
        lastL = rs.getLevel();
        rs = null;
        
        rs = new LevelStore("b");
        bestL = rs.getLevel();
        rs = null;
        
        rs = new LevelStore("le");
        LEVEL = rs.getLevel();
        // An absent or zero record would give level 0, so it is raised to 1 to keep LevelList's
        // index LEVEL-1 valid.
        if(LEVEL < 1)
        {
            LEVEL = 1;
        }
        rs = null;
        
        rs = new LevelStore("lS");
        lastS = rs.getLevel();
        rs = null;
        
        rs = new LevelStore("lT");
        lastSEC = rs.getLevel();
        rs = null;
        
        rs = new LevelStore("bS");
        bestS = rs.getLevel();
        rs = null;
        
        rs = new LevelStore("bT");
        bestSEC = rs.getLevel();
        rs = null;
        
        rs = new LevelStore("vo");
        // When there is no stored volume, the default set earlier is kept.
        if(rs.EMPTY())
        {
            rs = null;
        }
        else
        {
            rs = null;
            
            // A fresh store object is opened for the read, as for every other record.
            rs = new LevelStore("vo");
            VOLUME = rs.getLevel();
            rs = null;
        }
    }
    
    /**
     * Set the volume to DB.
     */
    public void setVDB()
    {
        LevelStore rs = new LevelStore("vo");
        rs.setLevel(VOLUME);
        rs = null;
    }
    
    /**
     * Set the current steps and time to DB.
     */
    public static void setDB()
    {
        LevelStore rs = new LevelStore("l");
        rs.setLevel(lastL);
        rs = null;
        
        rs = new LevelStore("b");
        rs.setLevel(bestL);
        rs = null;
        
        rs = new LevelStore("lS");
        rs.setLevel(lastS);
        rs = null;
        
        rs = new LevelStore("lT");
        rs.setLevel(lastSEC);
        rs = null;
        
        rs = new LevelStore("bS");
        rs.setLevel(bestS);
        
        rs = new LevelStore("bT");
        rs.setLevel(bestSEC);
        rs = null;
    }
    
    /**
     * Set the level to DB.
     */
    private void setLevel()
    {
        LevelStore rs = new LevelStore("le");
        rs.setLevel(LEVEL);
        rs = null;
    }
    
    /**
     * Delete the last saved data from the last game (May be not finish it).
     */
    public void delete0()
    {
        // This removes only the level record; the board and the steps/time records stay.
        DataStore rms = new DataStore(R.get(R.UN) + '0');// Delete last data 0.
        rms.deleteRS();
        rms = null;
        isUN = false;
    }
    
    /**
     * Delete all the data from rms.
     */
    public void delete()
    {
        // Delete all data.
        DataStore rms = new DataStore(R.get(R.UN));
        // Removes all three game records so that no partial game is left behind.
        rms.deleteRS();
        rms = null;
        
        rms = new DataStore(R.get(R.UN) + '0');// Delete last data 0.
        rms.deleteRS();
        rms = null;
        
        rms = new DataStore(R.get(R.ST));
        rms.deleteRS();
        rms = null;
        
        isUN = false;
    }
    
    /**
     * Save the current data of the game to the DB.
     */
    public void save()
    {
        int i, j;
        // Store last data 0
        DataStore rms = new DataStore(R.get(R.UN) + '0');
        // The record holds only the level, stored as a single char.
        rms.initAdd();
        
        // Levels 1 to 5 fit in one char, and restoreLevel reads it back the same way.
        rms.addChar((char)LEVEL);
        
        rms.endAdd();
        
        rms = null;
        
        rms = new DataStore(R.get(R.UN));
        rms.initAdd();
        
        // Record layout: cursor x and y, then six chars per piece in row order. reset() must read
        // them back in exactly this order.
        rms.addChar((char)gameCanvas.e.pic.c.x);
        rms.addChar((char)gameCanvas.e.pic.c.y);
        
        for(i = 0; i < gameCanvas.e.pic.mix.length; i++)
        {
            for(j = 0; j < gameCanvas.e.pic.mix[0].length; j++)
            {
                // Every value is cast to char, so it reads back unchanged only when it lies in 0
                // to 65535.
                rms.addChar((char)gameCanvas.e.pic.mix[i][j].x);
                rms.addChar((char)gameCanvas.e.pic.mix[i][j].y);
                // Positions are stored as cell counts from the puzzle origin. For example, with
                // puzzle.x 10, d 20 and w 50, the value 2 is stored.
                rms.addChar((char)((gameCanvas.e.pic.mix[i][j].w-gameCanvas.e.pic.puzzle.x) / gameCanvas.e.pic.d));
                rms.addChar((char)((gameCanvas.e.pic.mix[i][j].h-gameCanvas.e.pic.puzzle.y) / gameCanvas.e.pic.d));
                rms.addChar((char)gameCanvas.e.pic.mix[i][j].r);
                // The boolean is stored as 1 or 0, because only chars are written.
                rms.addChar((char)(gameCanvas.e.pic.mix[i][j].on ? 1 : 0));
            }
        }
        
        rms.endAdd();
        
        rms = null;
        
        rms = new DataStore(R.get(R.ST));
        rms.initAdd();
        // Steps and then seconds; restoreCounters reads them in the same order.
        rms.addInt(STEPS);
        rms.addInt(SECONDS);
        rms.endAdd();
        rms = null;
    }
    
    /**
     * Return if the data file in rms is empty or not.
     * @return
     */
    private boolean isUN()
    {
        DataStore rms = new DataStore(R.get(R.UN));
        boolean empty = rms.isEmpty();
        rms = null;
        // True means no stored board, which is the opposite of the isUN field.
        return empty;
    }
    
    private void restoreLevel()// Restore data from last data 0: LEVEL
    {
        DataReader data = new DataReader(R.get(R.UN) + '0');
        
        // The offsets are rebuilt by multiplying by d, so 2 becomes 10 + 2 * 20 = 50.
        data.load(1000, 1);
        
        LEVEL = data.getChar();
        
        data.release();
        
        data = null;
        
        // The level record is removed once it is read, and isUN is cleared.
        delete0();
        
        // This must come after LEVEL is set, so W and H match the saved board.
        setWH();
    }
    
    /**
     * Restore data from last data and setting a new game screen 
     * via the data from the rms the screen would be with the calculate data that done.
     */
    public void reset()// Restore data from last data: game screen.
    {
        DataReader data = new DataReader(R.get(R.UN));
        
        data.load(1000, 1);
        
        int i, j;
        
        P temp = new P();
        temp.x = data.getChar();
        // The cursor is read into a temporary object and applied after all the pieces.
        temp.y = data.getChar();
        
        // The loops take the size of the current board. It must have the W and H of the saved
        // game, or the record is read out of step.
        for(i = 0; i < gameCanvas.e.pic.mix.length; i++)
        {
            for(j = 0; j < gameCanvas.e.pic.mix[0].length; j++)
            {
                gameCanvas.e.pic.mix[i][j].x = data.getChar();
                gameCanvas.e.pic.mix[i][j].y = data.getChar();
                gameCanvas.e.pic.mix[i][j].w = gameCanvas.e.pic.puzzle.x+data.getChar() * gameCanvas.e.pic.d;
                gameCanvas.e.pic.mix[i][j].h = gameCanvas.e.pic.puzzle.y+data.getChar() * gameCanvas.e.pic.d;
                gameCanvas.e.pic.mix[i][j].r = data.getChar();
                // Any stored value other than 1 reads back as false.
                gameCanvas.e.pic.mix[i][j].on = data.getChar() == 1 ? true : false;
            }
        }
        
        gameCanvas.e.pic.c.x = temp.x;
        gameCanvas.e.pic.c.y = temp.y;
        
        data.release();
        
        data = null;
    }
    
    /**
     * Restore data from last data: time / steps
     */
    public void restoreCounters()// Restore data from last data: time/steps
    {
        DataReader data = new DataReader(R.get(R.ST));
        
        data.load(1000, 1);
        
        // Same order as save: steps first, then seconds.
        STEPS = data.getInt();
        SECONDS = data.getInt();
        
        data.release();
        
        data = null;
        
        // After restoring the counters, the game counts as one in progress, so exit will save it
        // again.
        NEW = false;
    }
    
    /**
     * Return the string resource at the given index.
     * 
     * @param i
     * @return
     */
    public String getString(int i)
    {
        return R.get(i);
    }
    
    /**
     * Method that sets the default volume, which is 50.
     */
    public void setDefault()
    {
        VOLUME = 50;
    }
    
    /**
     * Turns on and off sound volume.
     */
    public void soundOnOff()
    {
        // For example, at volume 70 one call sets lastVOL to 70 and VOLUME to 0, and a second call
        // restores 70.
        int oldV = VOLUME;
        // If sound is off, the last non-zero volume is restored, or the default 50 if there was
        // none. If sound is on, the volume is remembered and then set to 0.
        if(VOLUME == 0)
        {
            if(lastVOL == 0)
            {
                setDefault();
            }
            else
            {
                VOLUME = lastVOL;
            }
        }
        else
        {
            lastVOL = VOLUME;
            VOLUME = 0;
        }
        
        // The player is updated only when the level actually changed.
        if(VOLUME != oldV)
        {
            setVolume();
        }
        // The music is only stopped or started when the volume crosses zero.
        if(VOLUME == 0 && oldV > 0)
        {
            stop();
        }
        else if(oldV == 0 && VOLUME > 0)
        {
            play();
        }
    }
    
    /**
     * Plays the game sound.
     */
    public void play()
    {
        // At volume 0 nothing plays, so the music stays silent until sound is turned on.
        if(VOLUME > 0)
        {
            sound.p();
        }
    }
    
    /**
     * Stopping the game sound.
     */
    public void stop()
    {
        if(sound != null)
        {
            sound.s();
        }
    }
    
    /**
     * Set the volume as we specified by variable.
     */
    public void setVolume()
    {
        sound.setVolume();
    }
    
    /**
     * Close sound stream by destroying the object.
     */
    private void kill()
    {
        if(sound != null)
        {
            sound.close();
        }
        // Cleared so that initSound can build a new player later.
        sound = null;
    }
    
    /**
     * Get the media time of the sound object.
     *
     * @return
     */
    public long getMediaTime()
    {
        return sound.getTime();
    }
    
    /**
     * Initialize a timer; mode 0 also resets the seconds counter, 
     * mode 1 keeps the continued time.
     *
     * @param mode
     */
    public void prepareTimer(int mode)
    {
        // Modes other than 0 and 1 leave both the timer and SECONDS untouched.
        if(mode == 0)// Set 0
        {
            initTimer();
            SECONDS = 0;
        }
        else if(mode == 1)// Don't set zero (0)
        {
            initTimer();
        }
    }
    
    /**
     * Starting the timer of the application.
     */
    public void startT()
    {
        // SECONDS is left alone here. Time from earlier runs stays in it, and stopT adds to it.
        initTimer();
        timer.start();
    }
    
    /**
     * stop the timer.
     */
    public void stopT()
    {
        // Elapsed time is added only while the timer runs, so a second stop does not count the
        // time twice.
        if(!timer.stop)
        {
            // stop returns the seconds since the last start.
            SECONDS += timer.stop();
        }
    }
    
    /**
     * Format the given seconds as mm:ss.
     * 
     * @param sec
     * @return
     */
    public String getStTime(int sec)
    {
        // Formats as two-digit fields, for example 125 gives "02:05". Minutes over 99 print all
        // their digits.
        int s = sec % 60;
        int m = sec / 60;
        String st = "";
        
        if(m == 0)// 00:
        {
            st += "00:";
        }
        else if(m > 9)
        {
            // Two or more digits are printed as they are, so 100 minutes shows as 100.
            st += m + ":";
        }
        else
        {
            st += "0" + m + ":";
        }
        
        if(s == 0)// 00
        {
            st += "00";
        }
        else if(s > 9)
        {
            st += s;
        }
        else
        {
            st += "0" + s;
        }
        
        return st;
    }
    
    /**
     * Get the elapsed game time as a string.
     * 
     * @return
     */
    public String getTime()// Return string of the time.
    {
        if(timer.stop)
        {
            return getStTime(SECONDS);
        }
        // While running, the live count is added to the stored seconds without changing them.
        return getStTime(SECONDS+timer.getSeconds());
    }
    
    /**
     * Save the game state and settings, release the resources and destroy the midlet.
     */
    void exit()
    {
        // This guard stops destroyApp from running the shutdown a second time after the exit menu
        // entry.
        if(!EXIT)
        {
            // Stored data is cleared first, so that only the current unfinished game, if any, is
            // written back.
            delete();
            // Only a game in progress is stored. A new or finished game leaves the cleared stores
            // empty.
            if(!NEW && !FINISH)
            {
                save();
            }
            // The chosen level is written on every exit, so the next start opens on it.
            setLevel();
            if(VOLUME != oldVolume)
            {
                setVDB();
            }
            // Sound is closed before the canvas is released and the midlet is destroyed.
            kill();
            
            if(gameCanvas != null)
            {
                gameCanvas.kill();
                gameCanvas = null;
            }
            menu = null;
            
            EXIT = true;
            
            notifyDestroyed();
        }
    }    
}
