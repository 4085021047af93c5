/*
 * Full-screen start screen that reads a picture from a bundled resource in stages while drawing a
 * progress bar, then shows it behind a box of three text lines styled p.R.VENDOR_NAME, NAME and
 * VER whose black shade fades out, and finally hands over to CP.MENU. showNotify starts a thread
 * whose run loop calls tick every sleep milliseconds; tick advances loadStage until
 * midlet.uploaded is set, then calls fade, and requests a repaint. paint compares the canvas size
 * with the shared static rect CP.sc and, on a change, redoes layout instead of drawing. exitApp
 * ends the loop and switches screens; hideNotify calls it unless it already ran.
 */
package p.c.t;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import p.CP;
import p.c.CO;
import p.c.ProgressBar;
import p.c.te.LineBox;

public class SplashCanvas
    extends FullCanvas
    implements Runnable {
    private CP midlet = null;
    private boolean running = true;
    /**
     * Delay between ticks in milliseconds: 40 while loading, 30 once loading ends, 1 when shown
     * after loading, 40 again once alpha bottoms out, and 100 on exit.
     */
    public long sleep = 1;

    private final int pad = 20;
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    private int stage = 0;
    private ImageBuffer loader = null;
    private ProgressBar gauge = null;
    private LineBox text;
    private CO colors;
    private boolean ready;
    /**
     * Alpha of the box shade; starts opaque at 255 and drops by one each tick after upload,
     * reaching 0 on the 255th fading tick.
     */
    private int alpha = 255;
    /**
     * Set by exitApp so hideNotify does not run it a second time.
     */
    private boolean finished = false;

    public SplashCanvas(CP midlet) {
        this.midlet = midlet;
        // midlet.sc below is this same static rect, the size checkSize compares against.
        CP.sc = new p.c.R(0, 0, getWidth(), getHeight());
        colors = new CO(0, 255, 255, 255);
        // place offset data
        initOffsets();
        // place text, compute its dimensions and initialize gauge
        initText();

        ready = false;
    }

    private void initText() {
        // The gauge sits 4 px in from each side, its top 40 px above the bottom, one font line
        // tall.
        gauge = new ProgressBar(4, CP.sc.h - 40, CP.sc.w - 8, textHeight(font));
        text = new LineBox(3);
        text.setStyle(0, p.R.VENDOR_NAME);
        text.setStyle(1, p.R.NAME);
        text.setStyle(2, p.R.VER);
        text.setColor(0, 255, 0, 0);
        text.setColor(1, 255, 0, 0);
        text.setColor(2, 255, 0, 0);
        text.polygon.bC = colors.getARGB(alpha, 0, 0, 0);
        // Lines must be measured before layoutDefault, which centres the box from its width and
        // height.
        fitBoxes();
        layoutDefault();
        text.enabled = true;
    }

    private void fitBoxes() {
        for (int i = 0; i < text.lines.length; i++) {
            text.setLineWH(i, textWidth(font, p.R.get(text.lines[i].style)),
                           textHeight(font));
        }
        text.setBox();
    }

    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        // After a size change checkSize redoes layout and returns false, so that frame shows only
        // the black fill.
        boolean screen = checkSize(getWidth(), getHeight());
        if (screen) {
            DirectGraphics direct = DirectUtils.getDirectGraphics(g);
            // paint picture
            if (midlet.uploaded) {
                g.drawImage(midlet.pic, midlet.pi.x, midlet.pi.y, Graphics.TOP | Graphics.LEFT);
                g.setColor(255, 0, 255);
                // pi.w and pi.h are one less than the image size and drawRect spans w+1 by h+1
                // pixels, so this frame lies on the image's outer pixels.
                g.drawRect(midlet.pi.x, midlet.pi.y, midlet.pi.w,
                           midlet.pi.h);
            }
            // paint shadow
            direct.fillPolygon(text.polygon.X, 0, text.polygon.Y, 0, text.polygon.Y.length,
                               text.polygon.bC);
            // paint text rows
            for (int i = 0; i < text.lines.length; i++) {
                g.setColor(text.lines[i].color.r,
                           text.lines[i].color.g,
                           text.lines[i].color.b);
                g.setFont(font);
                g.drawString(p.R.get(text.lines[i].style), text.x + text.lines[i].x,
                             text.y + text.lines[i].y, Graphics.TOP | Graphics.LEFT);
            }
            // paint PBar
            if (!midlet.uploaded) {
                g.setColor(255, 255, 0);
                // The filled part is gauge.t wide inside the full-width outline.
                g.fillRect(gauge.x, gauge.y, gauge.t, gauge.h);
                g.setColor(0, 255, 0);
                g.drawRect(gauge.x, gauge.y, gauge.w, gauge.h);
            }
        }
    }

    protected void keyPressed(int key) {
        // Key 0 toggles sound at any stage; other keys exit only when ready, which tick sets only
        // after the picture is loaded.
        if (key == KEY_NUM0) {
            midlet.soundOnOff();
        }
        else if (ready) {
            exitApp();
        }
    }

    public void run() {
        while (running) {
            try {
                Thread.sleep(sleep);
            }
            catch (InterruptedException ie) {}
            tick();
        }
    }

    private void tick() {
        // Cleared each tick so keys are ignored while loading; set again below only in the
        // uploaded branch.
        ready = false;
        if (midlet.uploaded) {
            gauge = null;
            fade();
            // Leave once the shade is fully faded and VOLUME is 0, or at once when outON is set.
            if (alpha == 0 && midlet.VOLUME == 0) {
                exitApp();
            }
            else if (midlet.outON) {
                exitApp();
            }
            ready = true; // from now on key input is taken into account
        }
        else {
            loadStage();
        }
        // leave once the media time limit is passed
        long time = midlet.getMediaTime();
        // This check runs in every stage, loading included.
        if (time > 20100000L) {
            exitApp();
        }
        repaint();
    }

    private void fade() {
        // The tick after alpha reaches 0 would make it -1, so it is held at 0 and the loop slows
        // to 40 ms.
        if (--alpha < 0) {
            alpha = 0;
            sleep = 40;
        }
        text.polygon.bC = colors.getARGB(alpha, 0, 0, 0);
    }

    private void soundOnOff() {}

    private int textWidth(Font font, String text) {
        return font.stringWidth(text);
    }

    private int textHeight(Font font) {
        return font.getHeight();
    }

    private boolean checkSize(int sw, int sh) {
        // True only when the size is unchanged; otherwise the new size is stored and layout
        // redone.
        if (sw == midlet.sc.w && sh == midlet.sc.h) {
            return true;
        }
        else {
            midlet.sc.w = sw;
            midlet.sc.h = sh;
            // After upload the box wraps the picture, so the picture is centred again; before it,
            // text is centred and the gauge resized.
            if (midlet.uploaded) {
                centerPicture();
                fitBoxes();
                layoutPicture();
            }
            else {
                fitBoxes();
                layoutDefault();
            }
        }
        return false;
    }

    private void layoutDefault() {
        // text
        text.setXY( (midlet.sc.w - text.w) / 2,
                   (midlet.sc.h - text.h) / 2);
        text.setPO();
        // info
        gauge.change(4, midlet.sc.h - 40, midlet.sc.w - 8, textHeight(font));
        // D is the gauge width per step, e.g. w 168 with DD 6 gives 28.
        gauge.D = gauge.w / gauge.DD;
    }

    private void layoutPicture() {
        // text
        text.setXY( (midlet.sc.w - text.w) / 2,
                   (midlet.sc.h - text.h) / 2);
        // polygon
        text.setPO(midlet.pi.x, midlet.pi.y, midlet.pi.w, midlet.pi.h);
    }

    private void initOffsets() {
        // The constructor fills CP.oc from its resource; the object itself is not kept.
        new OffsetLoader();
    }

    private void loadStage() {
        // One stage per tick: 0 reads block 1, 1 prepares block 2, 2 reads a chunk per tick and
        // then builds the picture and sets stage 3; uploaded then stops calls here.
        if (stage == 0) {
            // read and discard the first block of the resource
            loader = null;
            loader = new ImageBuffer();
            loader.open(1);
            readAll();
            loader.createImage(1);
            stage = 1;
        }
        else if (stage == 1) {
            // prepare reading of the image data in chunks, activate PBar
            loader.open(2);
            gauge.DD = 6;
            // E.g. total 22117 over 6 steps gives a chunk of 3686.
            loader.chunk = loader.total / gauge.DD;
            gauge.D = gauge.w / gauge.DD;
            loader.index = 0;
            stage = 2;
        }
        else if (stage == 2) {
            if (loader.index < loader.total) {
                int local = 0;
                // read the next chunk
                for (int j = loader.index; j < loader.total && local <= loader.chunk;
                     j++) {
                    loader.readByte();
                    loader.index++;
                    local++;
                }
                gauge.setT();
            }
            else {
                // The image is built before close drops the buffer.
                midlet.pic = loader.createImage(2);
                loader.close();
                loader = null;
                setPicture();
                stage = 3;
                sleep = 30;
                // Set last, so tick starts fading only once the picture is in place.
                midlet.uploaded = true;
                gauge = null;
            }
        }

    }

    /**
     * Reads all total bytes in one call, without yielding, after resetting index.
     */
    void readAll() { // sequential file read emulation
        loader.index = 0;
        while (loader.index < loader.total) {
            loader.readByte();
            loader.index++;
        }
    }

    /**
     * A larger picture is cut to a screen-sized window on each axis: it starts at 0 when oc is
     * within half a screen of the near edge, ends at the far edge when within half a screen of
     * that edge, and otherwise centres on oc. E.g. screen 176, picture 400 wide: oc.x 300 gives dx
     * 212, oc.x 350 gives dx 224.
     */
    private void setPicture() { // if the picture is larger than the screen,
        // it is cropped to the screen around the offset point
        if (midlet.sc.w >= midlet.pic.getWidth() &&
            midlet.sc.h >= midlet.pic.getHeight()) {}
        else {
            int X0 = midlet.sc.w < midlet.pic.getWidth() ? midlet.sc.w :
                midlet.pic.getWidth(),
                Y0 = midlet.sc.h < midlet.pic.getHeight() ? midlet.sc.h :
                midlet.pic.getHeight();
            Image temp = Image.createImage(X0, Y0);
            Graphics g = temp.getGraphics();
            int dx = 0, dy = 0;
            if (midlet.sc.w < midlet.pic.getWidth()) {
                dx = midlet.oc.x < midlet.sc.w / 2 ? 0 :
                    midlet.pic.getWidth() - midlet.oc.x < midlet.sc.w / 2 ?
                    midlet.pic.getWidth() - midlet.sc.w :
                    midlet.oc.x - midlet.sc.w / 2;
            }
            if (midlet.sc.h < midlet.pic.getHeight()) {
                dy = midlet.oc.y < midlet.sc.h / 2 ? 0 :
                    midlet.pic.getHeight() - midlet.oc.y < midlet.sc.h / 2 ?
                    midlet.pic.getHeight() - midlet.sc.h :
                    midlet.oc.y - midlet.sc.h / 2;
            }
            // Shifting by -dx, -dy puts the window's corner at temp's origin.
            g.drawImage(midlet.pic, -dx, -dy, Graphics.TOP | Graphics.LEFT);
            midlet.pic = null;
            midlet.pic = temp;
            temp = null;
        }
        // record final PI values
        midlet.pi.w = midlet.pic.getWidth() - 1;
        midlet.pi.h = midlet.pic.getHeight() - 1;
        // place and setup picture
        centerPicture();
        fitBoxes();
        layoutPicture();
    }

    private void centerPicture() {
        // E.g. screen 176 wide and picture 176 wide give pi.w 175 and x 0.
        midlet.pi.x = (midlet.sc.w - midlet.pi.w) / 2;
        midlet.pi.y = (midlet.sc.h - midlet.pi.h) / 2;
    }

    private void exitApp() {
        // finished and running are set first so hideNotify does not re-enter and the run loop ends
        // after this tick.
        finished = true;
        running = false;
        sleep = 100;
        midlet.OUT = false;
        if (midlet.outON) {
            midlet.outON = false;
            midlet.play();
        }
        midlet.stop();
        midlet.display(CP.MENU);
    }

    protected void showNotify() {
        // Ticks every 1 ms to fade when the picture is already loaded, every 40 ms while loading.
        if (midlet.uploaded) {
            sleep = 1;
        }
        else {
            sleep = 40;
        }
        running = true;
        midlet.play();
        // Each show starts a new thread; running is set true first so its loop runs.
        new Thread(this).start();
    }

    protected void hideNotify() {
        // Leaving the screen before exitApp ran still stops playback and switches to the menu.
        if (!finished) {
            exitApp();
        }
    }
}
