/*
 * Stand-in for the phone maker's com.nokia.mid.ui.DirectGraphics, which no registry serves:
 * only the member the game calls.
 */
package com.nokia.mid.ui;

public interface DirectGraphics {
    /**
     * Fills the polygon of the n points (xs[i] + xOff, ys[i] + yOff) in the colour argb
     * (0xAARRGGBB), blended with what is below it by its alpha.
     */
    void fillPolygon(int[] xs, int xOff, int[] ys, int yOff, int n, int argb);
}
