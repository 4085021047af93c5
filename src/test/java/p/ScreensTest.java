/*
 * Walks through each screen the way a player would, with keys and list choices sent through Phone,
 * and checks what each screen shows and where it returns. Most tests begin at the menu from
 * emptied record stores and end with closePhone. The Exit tests instead start a second MIDlet
 * without emptying the stores, so that what the first one saved is read back. The game tests keep
 * the C canvas returned by Phone.play and compare the current screen to it by identity, to prove
 * that the same game resumed.
 */
package p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static p.Phone.back;
import static p.Phone.choose;
import static p.Phone.current;
import static p.Phone.entries;
import static p.Phone.key;
import static p.Phone.until;

import java.util.Arrays;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.Test;

import p.c.C;
import p.c.t.SplashCanvas;
import p.d.LevelStore;
import p.s.SS;

/** One test for each thing the player does, on the phone. */
public class ScreensTest {
    @After
    public void closePhone() throws Exception {
        Phone.stop();
    }

    /**
     * Assumes item i of the form is a StringItem.
     */
    private static String text(Form form, int i) {
        return ((StringItem) form.get(i)).getText();
    }

    @Test
    public void splashLoadsThePictureAndAKeyOpensTheMenu() throws Exception {
        Phone.clean();
        Phone.start();
        until("picture loaded", () -> current() instanceof SplashCanvas && CP.uploaded && CP.pic != null);
        // On the splash, key 48 only switches the sound off and on again, at 50. Only another key,
        // 53 here, leaves for the menu.
        key(48);
        until("sound off", () -> CP.VOLUME == 0);
        key(48);
        until("sound on", () -> CP.VOLUME == 50);
        key(53);
        until("menu", () -> current() instanceof MenuList);
    }

    @Test
    public void menuOffersContinueOnlyForAGameInProgress() throws Exception {
        Phone.menu();
        assertEquals(Arrays.asList("New game", "Sound", "Help", "Certification", "About", "Exit"), entries());
        // Continue appears only once a game has been started in this run, and key -7 during play
        // returns to the menu.
        Phone.play(1);
        key(-7);
        until("menu", () -> current() instanceof MenuList);
        assertEquals(Arrays.asList("Continue", "New game", "Sound", "Help", "Certification", "About", "Exit"), entries());
    }

    @Test
    public void newGameListsTheLevelsWithTheLastChosenAndBuildsTheBoard() throws Exception {
        Phone.menu();
        CP.LEVEL = 3;
        choose("New game");
        until("levels", () -> current() instanceof LevelList);
        assertEquals(Arrays.asList("Level 1", "Level 2", "Level 3", "Level 4", "Level 5"), entries());
        // CP.LEVEL is 1-based and list indices are 0-based, so level 3 preselects index 2.
        assertEquals(2, ((List) current()).getSelectedIndex());
        back();
        until("menu", () -> current() instanceof MenuList);
        C game = Phone.play(4);
        // mix is indexed by row and then column, so level 4's 4 by 5 board has 5 rows of 4 pieces.
        assertEquals(5, game.e.pic.mix.length);
        assertEquals(4, game.e.pic.mix[0].length);
    }

    @Test
    public void continueReturnsToTheGameWithItsStepsAndTime() throws Exception {
        Phone.menu();
        C game = Phone.play(1);
        CP.STEPS = 7;
        CP.SECONDS = 75;
        key(-7);
        choose("Continue");
        until("game", () -> current() == game);
        assertEquals(7, CP.STEPS);
        // 75 s is shown as 01:15, and the prefix still matches if the clock has run a few seconds
        // since.
        assertTrue(Phone.midlet.getTime().startsWith("01:1"));
    }

    @Test
    public void exitSavesTheGameAndContinueLastRebuildsIt() throws Exception {
        Phone.menu();
        C game = Phone.play(2);
        // Level 2 is 3 columns by 4 rows, so row 1, column 2 and row 2, column 1 are both inside
        // the board.
        game.e.pic.mix[1][2].r = 3;
        game.e.pic.mix[2][1].on = true;
        game.e.pic.c.x = 1;
        CP.STEPS = 12;
        CP.SECONDS = 90;
        // The board is captured before Exit, so the rebuilt game must reproduce these edited
        // values and not a new shuffle.
        String before = board(game);
        key(-7);
        choose("Exit");
        // Exit has already ended the MIDlet. start runs a fresh one over the same record stores,
        // without clean, so Continue last has a saved game to rebuild.
        Phone.midlet = null;
        Phone.start();
        Phone.pastSplash();
        choose("Continue last");
        until("game", () -> current() instanceof C && ((C) current()).cut);
        assertEquals(2, CP.LEVEL);
        assertEquals(before, board((C) current()));
        assertEquals(12, CP.STEPS);
        // At least 90, because the clock may add time between saving and reading.
        assertTrue(CP.SECONDS >= 90);
    }

    /**
     * Encodes the cursor and then every piece's x, y, w, h, r and on, row by row. Equal strings
     * mean the same cursor and the same pieces in the same cells.
     */
    private static String board(C game) {
        StringBuilder all = new StringBuilder(game.e.pic.c.x + "," + game.e.pic.c.y);
        for (int i = 0; i < game.e.pic.mix.length; i++) {
            for (int j = 0; j < game.e.pic.mix[0].length; j++) {
                p.c.Piece m = game.e.pic.mix[i][j];
                all.append(" " + m.x + "," + m.y + "," + m.w + "," + m.h + "," + m.r + "," + m.on);
            }
        }
        return all.toString();
    }

    @Test
    public void soundScreenFromTheMenuAndFromPlay() throws Exception {
        Phone.menu();
        choose("Sound");
        until("sound", () -> current() instanceof SS);
        // Key -1 raises the volume by 5, from 50 to 55.
        key(-1);
        until("volume 55", () -> CP.VOLUME == 55);
        // Key 49 opens help from the sound screen, and Back returns to the sound screen rather
        // than the menu.
        key(49);
        until("help", () -> current() instanceof HelpForm);
        back();
        until("sound", () -> current() instanceof SS);
        key(-7);
        until("menu", () -> current() instanceof MenuList);
        C game = Phone.play(1);
        // During play, key 50 opens the sound screen, and key -7 there returns to the same game.
        key(50);
        until("sound", () -> current() instanceof SS);
        key(-7);
        until("game", () -> current() == game);
    }

    @Test
    public void highScoresShowTheStoredBestAndLastResults() throws Exception {
        Phone.menu();
        // These are best level, steps and seconds, then last level, steps and seconds, paired with
        // the names below. For example, b is 3 and bT is 125, which is shown as Level 3 and 02:05.
        int[] results = {3, 40, 125, 2, 50, 61};
        String[] names = {"b", "bS", "bT", "l", "lS", "lT"};
        for (int i = 0; i < names.length; i++) {
            new LevelStore(names[i]).setLevel(results[i]);
        }
        // The results are written directly to the stores, so the MIDlet is restarted for a fresh
        // start to show them, along with the High scores entry the menu otherwise lacks.
        choose("Exit");
        Phone.midlet = null;
        Phone.start();
        Phone.pastSplash();
        choose("High scores");
        until("high scores", () -> current() instanceof HighScoresForm);
        Form form = (Form) current();
        String[] shown = {"Best result:\n", "Level 3\n", "steps: 40\n", "Time: 02:05\n", "--------------\n",
            "Last result:\n", "Level 2\n", "steps: 50\n", "Time: 01:01\n"};
        assertEquals(shown.length, form.size());
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], text(form, i));
        }
        back();
        until("menu", () -> current() instanceof MenuList);
    }

    @Test
    public void helpFromTheMenuAndFromPlayReturnsWhereItCameFrom() throws Exception {
        Phone.menu();
        choose("Help");
        until("help", () -> current() instanceof HelpForm);
        // The menu's help is the 49-item part, while the first line checked during play belongs to
        // the play part.
        assertEquals(49, ((Form) current()).size());
        back();
        until("menu", () -> current() instanceof MenuList);
        C game = Phone.play(1);
        key(49);
        until("help", () -> current() instanceof HelpForm);
        assertEquals("The game includes 3 screens:\n", text((Form) current(), 0));
        back();
        until("game", () -> current() == game);
    }

    @Test
    public void certificationShowsTheLogoUntilAKey() throws Exception {
        Phone.menu();
        choose("Certification");
        until("certification", () -> current() instanceof CertificateCanvas);
        // Any key leaves the logo. 53 is used here.
        key(53);
        until("menu", () -> current() instanceof MenuList);
    }

    @Test
    public void aboutShowsNameVersionVendorAndMail() throws Exception {
        Phone.menu();
        choose("About");
        until("about", () -> current() instanceof AboutForm);
        Form form = (Form) current();
        // Item 1 is not checked, only items 0, 2, 3 and 4.
        assertEquals("Classic Puzzle\n", text(form, 0));
        assertEquals("Ver: 10.60.01\n", text(form, 2));
        assertEquals("Vendor: Sample Games\n", text(form, 3));
        assertEquals("E-Mail: info@samplegames.example\n", text(form, 4));
        back();
        until("menu", () -> current() instanceof MenuList);
    }
}
