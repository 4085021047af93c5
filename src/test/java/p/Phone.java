package p;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import p.c.C;

/**
 * Starts p.CP in MicroEmulator's headless phone, with its record stores in files under the JVM's
 * user.home, and drives the screens as the player does: keys and commands reach the current one.
 */
public class Phone {
    /**
     * The midlet of the latest start, or null after stop.
     */
    public static CP midlet;

    /** Empty record stores, then the MIDlet started and past its splash, on the menu. */
    public static CP menu() throws Exception {
        clean();
        start();
        return pastSplash();
    }

    public static void clean() {
        // Removes the record files that --rms file writes, so getDB finds no level, scores or
        // volume. A missing folder gives null, and then nothing is deleted.
        File[] files = new File(System.getProperty("user.home"), ".microemulator/suite-null").listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }

    /** Any key once the picture is loaded. */
    public static CP pastSplash() throws Exception {
        until("picture loaded", () -> CP.uploaded);
        until("menu", () -> {
            // The key is sent on every poll until the menu shows, because the splash may not react
            // to the first one.
            key(53);
            return current() instanceof MenuList;
        });
        return midlet;
    }

    /**
     * Starts the MIDlet as a new start of the phone does: its static fields hold what the class
     * declares, because the JVM, unlike the phone's, stays between starts.
     */
    public static CP start() throws Exception {
        CP.NEW = true;
        CP.FINISH = false;
        CP.lastL = CP.bestL = CP.lastS = CP.bestS = CP.lastSEC = CP.bestSEC = CP.SECONDS = CP.STEPS = 0;
        CP.isUN = CP.doUN = CP.uploaded = CP.outON = false;
        CP.OUT = true;
        CP.W = CP.H = 3;
        CP.LEVEL = 1;
        CP.oc = new p.c.P();
        CP.sc = null;
        CP.pi = new p.c.R();
        CP.pic = null;
        // --rms file keeps the record stores on disk, where clean finds them.
        Headless.main(new String[] {"--quiet", "--usesystemclassloader", "--rms", "file", "p.CP"});
        midlet = (CP) MIDletBridge.getCurrentMIDlet();
        return midlet;
    }

    /** Closes the MIDlet as the phone does. */
    public static void stop() throws Exception {
        if (midlet != null) {
            // This goes through CP.destroyApp, so exit writes the level and any unfinished game
            // unless it already ran.
            MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
            midlet = null;
        }
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    public static Displayable current() {
        return display().getCurrent();
    }

    public static void key(int code) {
        display().keyPressed(code);
    }

    /** Selects the entry of the list on screen. */
    public static void choose(String label) throws Exception {
        until(label, () -> current() instanceof List && entries().contains(label));
        List list = (List) current();
        // Selecting the entry and then sending SELECT_COMMAND is what an implicit list does on a
        // press.
        list.setSelectedIndex(entries().indexOf(label), true);
        display().commandAction(List.SELECT_COMMAND, list);
    }

    public static java.util.List<String> entries() {
        List list = (List) current();
        java.util.List<String> all = new java.util.ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            all.add(list.getString(i));
        }
        return all;
    }

    /** The current screen's own command (Back). */
    public static void back() throws Exception {
        // getCommands is not public, so it is reached by reflection. The first command added is
        // the one used.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        Displayable screen = current();
        display().commandAction((Command) ((Vector) commands.invoke(screen)).elementAt(0), screen);
    }

    /** New game, the level chosen, and the board built. */
    public static C play(int level) throws Exception {
        choose(R.get(R.NEW_GAME));
        // Level labels have consecutive indexes from R.LEVEL1, so level counts from 1.
        choose(R.get(R.LEVEL1 + level - 1));
        until("play", () -> current() instanceof C && ((C) current()).cut);
        return (C) current();
    }

    public static void until(String what, BooleanSupplier done) throws InterruptedException {
        // 300 polls of 50 ms give the 15 s in the message.
        for (int i = 0; i < 300; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + what + " within 15 s");
    }
}
