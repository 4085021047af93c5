package p;

import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Certificate canvas shows the Java Powered logo.
 */
class CertificateCanvas extends FullCanvas
{
    /**
     * Keeps the midlet so that any key press can switch back to the menu.
     */
    private CP midlet = null;
    private final int anchor = Graphics.TOP | Graphics.LEFT;
    private Image image;
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    
    /**
     * Construct certificate canvas and load the logo image
     *
     * @param midlet
     */
    CertificateCanvas(CP midlet)
    {
        this.midlet = midlet;
        
        try
        {
            // If the resource cannot be loaded, the exception is swallowed and the image stays
            // null.
            image = Image.createImage("/JavaPowered.png");
        }
        catch(IOException e)
        {
        }
    }
    
    /**
     * Paint certificate screen with white background, the logo and the quit hint.
     *
     * @param g
     */
    protected void paint(Graphics g)
    {
        // draw white background
        g.setColor(255, 255, 255);
        // The whole canvas is cleared first, since a full canvas has no system background to paint
        // over.
        g.fillRect(0, 0, getWidth(), getHeight());
        
        // draw logo in center
        g.drawImage(image, (getWidth()-image.getWidth()) / 2, (getHeight()-image.getHeight()) / 2 - 10, anchor);

        // The same small font is used to measure the hint and to draw it, so the centring
        // calculation is right.
        g.setFont(font);
        
        // set font color
        g.setColor(100, 100, 100);
        
        // draw text of "Press any key to quit"
        g.drawString(R.get(R.PRESS_KEY), (getWidth()-textWidth(font, R.get(R.PRESS_KEY))) / 2, getHeight()-fontHeight(font)-5, anchor);
    }
    
    /**
     * Return to the main menu
     *
     * @param keyCode
     */
    protected void keyPressed(int keyCode)
    {
        // Every key leaves the screen, whichever key code is pressed.
        goToMenu();
    }
    
    /**
     * Get width of a text
     *
     * @param font
     * @param st
     * @return
     */
    private int textWidth(Font font, String st)
    {
        return font.stringWidth(st);
    }
    
    /**
     * Get height of a font
     *
     * @param font
     * @return
     */
    private int fontHeight(Font font)
    {
        return font.getHeight();
    }
    
    /**
     * Free image and get to main menu
     */
    private void goToMenu()
    {
        // The logo is dropped before leaving, because each visit builds a new canvas that loads
        // the image again.
        image = null;
        midlet.display(CP.MENU);
    }
    
    protected void showNotify() {}    
    protected void hideNotify() {}    
}
