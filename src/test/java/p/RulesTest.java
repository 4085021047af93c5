/*
 * Checks, through Phone, the rules that play depends on but that are not part of the board. These
 * rules are which record stores closing writes, how the splash ends, the volume range, time
 * formatting, board size per level, help contents, record store reads and the timer. Most tests
 * start the MIDlet with Phone.menu, which first empties the record-store directory, so the files
 * seen afterwards come only from that run. The CP static fields and the record-store files outlive
 * each test, so closePhone ends the MIDlet after every one. The class-loader and timer tests never
 * start the phone at all.
 */
package p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static p.Phone.choose;
import static p.Phone.current;
import static p.Phone.key;
import static p.Phone.until;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.Test;

import p.d.LevelStore;
import p.d.DataReader;
import p.d.DataStore;
import p.s.Sound;
import p.s.SS;
import p.t.Timer;

/** The rules that play rests on, outside the board. */
public class RulesTest {
    /**
     * This is safe to run after tests that never started the MIDlet, because Phone.stop does
     * nothing while Phone.midlet is null.
     */
    @After
    public void closePhone() throws Exception {
        Phone.stop();
    }

    /**
     * Returns the file names in the directory where MicroEmulator's "file" RMS option keeps record
     * stores, one name.rs file per store, as the assertions expect.
     */
    private static Set<String> stores() {
        return new HashSet<String>(Arrays.asList(
            new File(System.getProperty("user.home"), ".microemulator/suite-null").list()));
    }

    @Test
    public void closingSavesOnlyAGameInProgressAndAChangedVolume() throws Exception {
        // The first close comes during play with the volume untouched, so it must write the game
        // stores but not vo.rs.
        Phone.menu();
        Phone.play(1);
        Phone.stop();
        Set<String> saved = stores();
        assertTrue(saved.containsAll(Arrays.asList("un.rs", "un0.rs", "st.rs", "le.rs")));
        assertFalse(saved.contains("vo.rs"));
        Phone.menu();
        choose("Sound");
        until("sound", () -> current() instanceof SS);
        // On the sound screen, key -2 lowers the volume by one step of 5, from the starting 50 to
        // 45.
        key(-2);
        until("volume 45", () -> CP.VOLUME == 45);
        key(-7);
        until("menu", () -> current() instanceof MenuList);
        // This menu call emptied the directory again, so le.rs reappears only because this close
        // writes it, while un.rs stays absent because no game was started.
        Phone.stop();
        saved = stores();
        assertTrue(saved.containsAll(Arrays.asList("le.rs", "vo.rs")));
        assertFalse(saved.contains("un.rs"));
    }

    /**
     * No key is pressed here, so the menu can appear only when the splash's sound ends. With the
     * silent Manager player, that is its END_OF_MEDIA after the clip's length, which must come
     * within the 15 s that until allows.
     */
    @Test
    public void theEndOfTheSoundLeavesTheSplash() throws Exception {
        Phone.clean();
        Phone.start();
        until("menu", () -> current() instanceof MenuList);
    }

    @Test
    public void withoutItsSoundClipThePlayerIsSilent() throws Exception {
        // Defines a second copy of Sound from the same code location. All other classes come from
        // the parent, so this copy shares CP's statics while only its own resource lookups are
        // changed.
        ClassLoader noClip = new URLClassLoader(
            new URL[] {Sound.class.getProtectionDomain().getCodeSource().getLocation()}, Sound.class.getClassLoader()) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                Class<?> loaded = findLoadedClass(name);
                // Loading is child-first for Sound alone. findLoadedClass returns the copy already
                // defined, so repeated loads of Sound do not try to define it twice.
                return loaded != null ? loaded : name.equals(Sound.class.getName()) ? findClass(name) : super.loadClass(name, resolve);
            }

            public URL getResource(String name) {
                // Only the exact name s.1 is hidden. Every other resource is looked up as usual.
                return name.equals("s.1") ? null : super.getResource(name);
            }
        };
        // Reflection is needed because this Sound class differs from the compiled one, so casting
        // the instance to Sound would throw ClassCastException.
        Object sound = noClip.loadClass(Sound.class.getName()).newInstance();
        sound.getClass().getMethod("setVolume").invoke(sound);
        // getTime returns a long, which is boxed as Long, so the expected value must be 0L. An
        // Integer 0 would not be equal to it.
        assertEquals(0L, sound.getClass().getMethod("getTime").invoke(sound));
    }

    @Test
    public void volumeStaysWithin0And100AndOffThenOnGivesTheLastVolume() throws Exception {
        Phone.menu();
        choose("Sound");
        until("sound", () -> current() instanceof SS);
        // Eleven presses of key -1 in steps of 5 would take 50 to 105, so reaching exactly 100
        // shows the upper cap.
        for (int i = 0; i < 11; i++) {
            key(-1);
        }
        until("volume 100", () -> CP.VOLUME == 100);
        key(-6);
        until("sound off", () -> CP.VOLUME == 0);
        // Key -6 turned the sound off, and key 48 turns it back on at the volume held before, 100.
        key(48);
        until("volume 100 again", () -> CP.VOLUME == 100);
        key(-5);
        until("volume 50", () -> CP.VOLUME == 50);
        // Eleven presses of key -2 from 50 would reach -5, so reaching exactly 0 shows the lower
        // floor.
        for (int i = 0; i < 11; i++) {
            key(-2);
        }
        until("volume 0", () -> CP.VOLUME == 0);
        // With no remembered volume, turning the sound on falls back to 50.
        CP.lastVOL = 0;
        Phone.midlet.soundOnOff();
        assertEquals(50, CP.VOLUME);
        CP.VOLUME = 70;
        Phone.midlet.soundOnOff();
        Phone.midlet.soundOnOff();
        assertEquals(70, CP.VOLUME);
    }

    @Test
    public void timeIsShownAsMinutesAndSeconds() throws Exception {
        CP midlet = Phone.menu();
        // Minutes are padded to two digits but not capped. 65 s gives 01:05, and 6015 s is 100 ×
        // 60 + 15, so it gives 100:15.
        assertEquals("00:00", midlet.getStTime(0));
        assertEquals("01:05", midlet.getStTime(65));
        assertEquals("100:15", midlet.getStTime(6015));
    }

    @Test
    public void eachLevelHasItsBoardSize() throws Exception {
        CP midlet = Phone.menu();
        // The pairs are {W, H} for levels 1 to 5. For example, level 4 gives 4 columns and 5 rows.
        int[][] sizes = {{3, 3}, {3, 4}, {4, 4}, {4, 5}, {5, 5}};
        for (int level = 1; level <= 5; level++) {
            CP.LEVEL = level;
            midlet.setWH();
            assertEquals(sizes[level - 1][0], CP.W);
            assertEquals(sizes[level - 1][1], CP.H);
        }
        // Any level past 5 keeps the level-5 size of 5 by 5.
        CP.LEVEL = 6;
        midlet.setWH();
        assertEquals(5, CP.W);
        assertEquals(5, CP.H);
    }

    @Test
    public void helpShowsThePartOfEachScreen() throws Exception {
        CP midlet = Phone.menu();
        // screen, lines, first line
        Object[][] parts = {
            {0, 38, "The game includes 3 screens:\n"}, {1, 38, "The game includes 3 screens:\n"},
            {2, 38, "The game includes 3 screens:\n"}, {10, 49, "Objectives:\n"},
            {11, 5, "Sound Volume Screen\n"}, {12, 5, "Sound Volume Screen\n"}, {99, 1, "Objectives:\n"}};
        for (Object[] part : parts) {
            HelpForm help = new HelpForm("Help", midlet, (Integer) part[0]);
            assertEquals(part[1], help.size());
            assertEquals(part[2], ((StringItem) help.get(0)).getText());
        }
    }

    @Test
    public void recordStoresReadZeroWhenEmptyAndAReadConsumesTheStore() throws Exception {
        Phone.menu();
        LevelStore level = new LevelStore("x");
        // A store with no records reads as level 0 rather than failing.
        assertTrue(level.EMPTY());
        assertEquals(0, level.getLevel());
        level.setLevel(4);
        // A fresh LevelStore of the same name reads 4, so setLevel persists the value and not just
        // its own field.
        assertEquals(4, new LevelStore("x").getLevel());
        DataStore store = new DataStore("y");
        assertTrue(store.isEmpty());
        // Constructing a DataStore and asking whether it is empty creates no y.rs file.
        assertFalse(stores().contains("y.rs"));
        store.initAdd();
        store.addInt(1234);
        store.addChar('q');
        store.endAdd();
        assertFalse(store.isEmpty());
        // DataReader must read the values back in the order they were added, the int and then the
        // char.
        DataReader data = new DataReader("y");
        data.load(1000, 1);
        assertEquals(1234, data.getInt());
        assertEquals('q', data.getChar());
        data.release();
        // After release, a new DataStore("y") is empty again, so reading through release consumes
        // the store.
        assertTrue(new DataStore("y").isEmpty());
    }

    /**
     * Sets Timer's private h0, m0 and s0 fields to the hour, minute and second of now minus the
     * given seconds, so the timer acts as if it had started that long ago. Only the time of day is
     * stored.
     */
    private static void startedAgo(Timer timer, int seconds) throws Exception {
        Calendar then = Calendar.getInstance();
        then.add(Calendar.SECOND, -seconds);
        String[] names = {"h0", "m0", "s0"};
        int[] fields = {then.get(Calendar.HOUR_OF_DAY), then.get(Calendar.MINUTE), then.get(Calendar.SECOND)};
        for (int i = 0; i < 3; i++) {
            Field f = Timer.class.getDeclaredField(names[i]);
            f.setAccessible(true);
            f.setInt(timer, fields[i]);
        }
    }

    @Test
    public void timerCountsOverAnHourAndPastMidnight() throws Exception {
        Timer timer = new Timer();
        timer.start();
        startedAgo(timer, 70 * 60);
        // Seventy minutes crosses an hour, so minutes must carry into hours. The delta of 1 allows
        // for a clock tick between setting the fields and reading them.
        assertEquals(70 * 60, timer.getSeconds(), 1);
        Calendar now = Calendar.getInstance();
        int sinceMidnight = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
        // A start 600 s before the last midnight has a later time of day than now. For example, at
        // 00:05:00 it is 23:50:00, which is 900 s earlier, so stop must add a day.
        startedAgo(timer, sinceMidnight + 600);
        assertEquals(sinceMidnight + 600, timer.stop(), 1);
    }
}
