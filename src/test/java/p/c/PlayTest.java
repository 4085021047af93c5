/*
 * Tests play two ways: on the phone through key presses, and on an E board built directly with
 * board, where act feeds one action at a time to u. On the phone it checks moves, turns, screen
 * switching, finishing and the best-result rules. Off the phone it checks edge limits, when a
 * piece is placed, the finish, the shuffle and ImageProcessor's turns, flips and recolouring.
 * piece and target locate the current piece and the spot a piece belongs on. CP's statics are
 * shared with the game, so each test sets the W, H, STEPS, FINISH or best values it relies on.
 */
package p.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static p.Phone.current;
import static p.Phone.key;
import static p.Phone.until;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

import p.CP;
import p.MenuList;
import p.Phone;
import p.d.LevelStore;

/** Play and finish on the phone, and the rules of the board under them. */
public class PlayTest {
    @After
    public void closePhone() throws Exception {
        Phone.stop();
    }

    private static Piece piece(E e) {
        // mix is indexed by row and then column, so the cursor's y picks the row and its x the
        // column.
        return e.pic.mix[e.pic.c.y][e.pic.c.x];
    }

    private static R target(E e, int i, int j) {
        // Gives the cell of pi where the piece held in mix[i][j] belongs, through targetRow and
        // targetCol.
        return e.pic.pi[e.pic.targetRow(i, j)][e.pic.targetCol(i, j)];
    }

    @Test
    public void arrowsMoveSelectTurnsAndTheSoftKeysSwitchScreens() throws Exception {
        Phone.menu();
        E e = Phone.play(1).e;
        Piece piece = piece(e);
        // The piece is turned and placed at the puzzle's left edge, so a move to the right has
        // room and cannot put it in place.
        piece.r = 1;
        piece.w = e.pic.puzzle.x;
        key(-4);
        until("a step", () -> CP.STEPS == 1);
        // Key -4 moves the piece right by one unit d, adding to w, and counts one step.
        assertEquals(e.pic.puzzle.x + e.pic.d, piece.w);
        key(-5);
        until("a turn", () -> CP.STEPS == 2);
        // Key -5 turns the piece from r 1 to r 2, which is a second step.
        assertEquals(2, piece.r);
        key(51);
        until("picture hidden", () -> !e.sc.on);
        key(-6);
        until("picture screen", () -> e.s.screen == 0);
        key(-6);
        until("pieces screen", () -> e.s.screen == 1);
        // On the pieces screen, arrows move the cursor to another piece instead of moving the
        // piece, so the cursor's cell must change.
        P before = new P(e.pic.c.x, e.pic.c.y);
        key(-4);
        key(-2);
        until("another piece", () -> e.pic.c.x != before.x || e.pic.c.y != before.y);
        key(-5);
        until("puzzle screen", () -> e.s.screen == 2);
        key(48);
        until("sound off", () -> CP.VOLUME == 0);
        key(-7);
        until("menu", () -> current() instanceof MenuList);
    }

    /** Fixes every piece but the current one, which waits one unit right of its spot, unturned. */
    private static void lastPieceLeft(E e) {
        // All pieces are set unturned on their own spot, with every one but the current piece
        // marked on.
        for (int i = 0; i < e.pic.mix.length; i++) {
            for (int j = 0; j < e.pic.mix[0].length; j++) {
                Piece m = e.pic.mix[i][j];
                m.r = 0;
                m.w = target(e, i, j).x;
                m.h = target(e, i, j).y;
                m.on = m != piece(e);
            }
        }
        // One unit right of its spot, the current piece needs only a single left move, key -3 or
        // action 3, to be placed.
        piece(e).w += e.pic.d;
    }

    @Test
    public void aNewSizeBeforeTheBoardIsBuiltLaysOutOnlyTheGauge() throws Exception {
        C c = new C(Phone.menu());
        // Shrinking the gauge's width before paint shows that painting a canvas that has no board
        // yet lays out only the gauge, back to the canvas width.
        CP.sc.w--;
        c.paint(Image.createImage(c.getWidth(), c.getHeight()).getGraphics());
        assertEquals(c.getWidth(), CP.sc.w);
    }

    @Test
    public void theLastPieceFinishesStoresTheResultAndReturnsToTheMenu() throws Exception {
        Phone.menu();
        E e = Phone.play(1).e;
        lastPieceLeft(e);
        key(-3);
        until("done", () -> CP.FINISH && e.sb.enabled && e.sb.lines[1].style == 23);
        // The style values are only compared, not explained here.
        assertEquals(10, e.sb.lines[0].style);
        // Finishing level 1 advances CP.LEVEL to 2 and stores level 1 with 1 step as the last
        // result and level 1 as the best.
        assertEquals(2, CP.LEVEL);
        assertEquals(1, new LevelStore("l").getLevel());
        assertEquals(1, new LevelStore("lS").getLevel());
        assertEquals(1, new LevelStore("b").getLevel());
        until("menu", () -> current() instanceof MenuList);
    }

    @Test
    public void bestResultsFollowTheLevelThenStepsAndTimeEachOnItsOwn() throws Exception {
        Phone.menu();
        // level; best level, steps, seconds before; steps, seconds of the game; best after
        int[][] games = {
            {2, 1, 5, 5, 30, 100, 2, 30, 100},
            {1, 1, 100, 5, 30, 100, 1, 30, 5},
            {1, 1, 10, 500, 30, 100, 1, 10, 100},
            {1, 3, 10, 10, 30, 100, 3, 10, 10}};
        for (int[] g : games) {
            E e = Phone.play(g[0]).e;
            CP.bestL = g[1];
            CP.bestS = g[2];
            CP.bestSEC = g[3];
            // The placing move adds one step, so starting at g[4] − 1 ends the game at g[4].
            CP.STEPS = g[4] - 1;
            CP.SECONDS = g[5];
            lastPieceLeft(e);
            key(-3);
            until("done", () -> CP.FINISH && !e.doFinish);
            assertEquals(g[6], CP.bestL);
            assertEquals(g[7], CP.bestS);
            // A delta of 2 allows for seconds that pass while the game finishes.
            assertEquals(g[8], CP.bestSEC, 2);
            // Key -7 returns to the menu, so the next Phone.play can start from there.
            key(-7);
        }
    }

    /**
     * Builds an E without the phone. W and H are set first because setMix reads the board size
     * from them, and FINISH and STEPS are reset because the statics persist between tests.
     */
    private static E board(int w, int h) {
        CP.W = w;
        CP.H = h;
        CP.FINISH = false;
        CP.STEPS = 0;
        E e = new E(0, 0, 176, 208, 176, 208, 10);
        e.setMix();
        return e;
    }

    /**
     * In these tests, action 1 moves up (h by −d), 3 moves left, 4 moves right (w by +d), 2 is the
     * opposite of 1, and 5 turns. k is cleared before the single call to u.
     */
    private static void act(E e, int action) {
        e.u.a = action;
        e.u.k = 0;
        e.u();
    }

    @Test
    public void aPieceStopsAtTheEdgesOfTheBoard() {
        E e = board(3, 3);
        Piece m = piece(e);
        m.r = 1;
        m.w = e.pic.puzzle.x;
        m.h = e.pic.puzzle.y;
        // At the top-left edge, left and up moves leave the piece where it is.
        act(e, 3);
        act(e, 1);
        assertEquals(e.pic.puzzle.x, m.w);
        assertEquals(e.pic.puzzle.y, m.h);
        // The far limit in both directions is 3 units of d short of the puzzle's right and bottom
        // edges.
        m.w = e.pic.puzzle.x + e.pic.puzzle.w - 3 * e.pic.d;
        m.h = e.pic.puzzle.y + e.pic.puzzle.h - 3 * e.pic.d;
        act(e, 4);
        act(e, 2);
        assertEquals(e.pic.puzzle.x + e.pic.puzzle.w - 3 * e.pic.d, m.w);
        assertEquals(e.pic.puzzle.y + e.pic.puzzle.h - 3 * e.pic.d, m.h);
        // Blocked moves count no steps.
        assertEquals(0, CP.STEPS);
        act(e, 1);
        // Moving up from the bottom limit succeeds, taking h down by d and counting one step.
        assertEquals(e.pic.puzzle.y + e.pic.puzzle.h - 4 * e.pic.d, m.h);
        assertEquals(1, CP.STEPS);
    }

    @Test
    public void aPieceIsFixedOnlyUnturnedOnItsOwnSpot() {
        E e = board(4, 4);
        Piece m = piece(e);
        R own = target(e, e.pic.c.y, e.pic.c.x);
        // Picks a cell of row 1 that is not the piece's own spot.
        R other = e.pic.pi[1][1] == own ? e.pic.pi[1][2] : e.pic.pi[1][1];
        m.r = 0;
        m.w = other.x - e.pic.d;
        m.h = other.y;
        act(e, 4);
        assertEquals(other.x, m.w);
        // Landing on another piece's spot moves the piece but does not place it.
        assertFalse(m.on);
        m.r = 3;
        m.w = own.x - e.pic.d;
        m.h = own.y;
        act(e, 4);
        // On its own spot but turned with r 3, the piece stays unplaced.
        assertFalse(m.on);
        act(e, 5);
        // Turning from r 3 gives r 0, which places the piece. The cursor then moves to a piece
        // that is not on, and the game is not finished while others remain.
        assertTrue(m.on);
        assertFalse(piece(e).on);
        assertFalse(CP.FINISH);
    }

    @Test
    public void placingTheLastPieceFinishesTheGame() {
        E e = board(5, 5);
        lastPieceLeft(e);
        act(e, 3);
        // Placing the last unplaced piece sets both FINISH and doFinish in the same action.
        assertTrue(CP.FINISH);
        assertTrue(e.doFinish);
    }

    @Test
    public void theShuffleNeverStartsAPieceInPlace() {
        int[][] sizes = {{3, 3}, {3, 4}, {4, 4}, {4, 5}, {5, 5}};
        for (int[] size : sizes) {
            E e = board(size[0], size[1]);
            for (int n = 0; n < 200; n++) {
                e.pic.mix();
                // Each piece's x and y name the cell it came from. Marking them shows that every
                // cell appears, so the shuffle keeps one piece per cell.
                boolean[][] targeted = new boolean[size[1]][size[0]];
                for (int i = 0; i < size[1]; i++) {
                    for (int j = 0; j < size[0]; j++) {
                        Piece m = e.pic.mix[i][j];
                        R t = target(e, i, j);
                        // No piece may start unturned at its own spot's position.
                        assertFalse(m.r == 0 && m.w == t.x && m.h == t.y);
                        targeted[m.y][m.x] = true;
                    }
                }
                for (boolean[] row : targeted) {
                    for (boolean t : row) {
                        assertTrue(t);
                    }
                }
            }
        }
    }

    private static int[] pixels(Image im) {
        int[] all = new int[im.getWidth() * im.getHeight()];
        // The scan length equals the width, so pixels come out row by row.
        im.getRGB(all, 0, im.getWidth(), 0, 0, im.getWidth(), im.getHeight());
        return all;
    }

    @Test
    public void imageTurnsFlipsAndRecolours() throws Exception {
        Phone.menu();
        // The colours are opaque and differ only in their low bits, so each pixel can be traced
        // through a turn.
        int a = 0xff000001, b = 0xff000002, c = 0xff000003, d = 0xff000004, e = 0xff000005, f = 0xff000006;
        // two wide, three high: a b / c d / e f
        Image im = Image.createRGBImage(new int[] {a, b, c, d, e, f}, 2, 3, true);
        ImageProcessor ip = new ImageProcessor();
        // Rotation 1 gives 3 wide by 2 high with b d f on top, a quarter turn counter-clockwise.
        // Rotation 2 is a half turn, 3 is a quarter turn clockwise, 4 mirrors left and right, and
        // 5 flips top and bottom.
        assertArrayEquals(new int[] {b, d, f, a, c, e}, pixels(ip.rotation(im, 1)));
        assertEquals(3, ip.rotation(im, 1).getWidth());
        assertArrayEquals(new int[] {f, e, d, c, b, a}, pixels(ip.rotation(im, 2)));
        assertArrayEquals(new int[] {e, c, a, f, d, b}, pixels(ip.rotation(im, 3)));
        assertArrayEquals(new int[] {b, a, d, c, f, e}, pixels(ip.rotation(im, 4)));
        assertArrayEquals(new int[] {e, f, c, d, a, b}, pixels(ip.rotation(im, 5)));
        // changeColor replaces every pixel of colour a with 0 and leaves the others unchanged.
        assertArrayEquals(new int[] {0, b, c, d, e, f}, pixels(ip.changeColor(im, a, 0)));
    }
}
