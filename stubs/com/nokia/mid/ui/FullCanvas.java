/*
 * Stand-in for the phone maker's com.nokia.mid.ui.FullCanvas, which no registry serves:
 * a MIDP Canvas that covers the whole screen.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
    protected FullCanvas() {
        // Unlike Nokia's FullCanvas, addCommand is not overridden, so it does not throw
        // IllegalStateException.
        setFullScreenMode(true);
    }
}
