/*
 * Stand-in for the phone maker's com.nokia.mid.ui.DirectUtils, which no registry serves.
 * Its DirectGraphics draws through the MIDP Graphics that it wraps.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DirectUtils {
    public static DirectGraphics getDirectGraphics(final Graphics g) {
        return new DirectGraphics() {
            public void fillPolygon(int[] xs, int xOff, int[] ys, int yOff, int n, int argb) {
                int x0 = Integer.MAX_VALUE, y0 = Integer.MAX_VALUE, x1 = Integer.MIN_VALUE, y1 = Integer.MIN_VALUE;
                for (int i = 0; i < n; i++) {
                    x0 = Math.min(x0, xs[i] + xOff);
                    x1 = Math.max(x1, xs[i] + xOff);
                    y0 = Math.min(y0, ys[i] + yOff);
                    y1 = Math.max(y1, ys[i] + yOff);
                }
                if (x1 <= x0 || y1 <= y0) {
                    return;
                }
                int w = x1 - x0, h = y1 - y0;
                int[] rgb = new int[w * h];
                // Even-odd rule, sampled at the centre of each pixel.
                for (int y = 0; y < h; y++) {
                    double sy = y0 + y + 0.5;
                    for (int x = 0; x < w; x++) {
                        double sx = x0 + x + 0.5;
                        boolean inside = false;
                        for (int i = 0, j = n - 1; i < n; j = i++) {
                            double yi = ys[i] + yOff, yj = ys[j] + yOff;
                            if ((yi > sy) != (yj > sy)
                                && sx < (xs[j] - xs[i]) * (sy - yi) / (yj - yi) + xs[i] + xOff) {
                                inside = !inside;
                            }
                        }
                        if (inside) {
                            rgb[y * w + x] = argb;
                        }
                    }
                }
                // An image with alpha blends when drawn; drawRGB would not.
                g.drawImage(Image.createRGBImage(rgb, w, h, true), x0, y0, Graphics.TOP | Graphics.LEFT);
            }
        };
    }
}
