/*
 * Lays out a vertical stack of centered lines. setBox sets each LineItem's y and centered x and
 * sizes the box, setXY places the box, and setPO copies the rectangle into the polygon's four
 * corners. Call setBox and setXY before the no-argument setPO.
 */
package p.c.te;

import p.c.Polygon;
import p.c.R;

public class LineBox extends R {
	public LineItem[] lines;
	public boolean enabled=false;
	public Polygon polygon;
	public LineBox(int length) {
		polygon = new Polygon();
		initLines(length);
	}
	public void initLines(int length) {
		lines = null;
		lines = new LineItem[length];
		for(int i=0;i<lines.length;i++) {
			lines[i] = new LineItem();
		}
	}
	/**
	 * which must be below the length passed to initLines.
	 */
	public void setStyle(int which, int style) {
		lines[which].style = style;
	}
	public void setColor(int which, int R, int G, int B) {
		lines[which].color.r = R;
		lines[which].color.g = G;
		lines[which].color.b = B;
	}
	public void setLineWH(int which, int ww, int hh) {
		lines[which].w = ww;
		lines[which].h = hh;
	}
	public void setBox() {
		// set lines and box coordinates
		h = 0;
		w = 0;
		// After every line except the last, a gap equal to that line's height is added; heights
		// 10, 12, 8 give y 0, 20, 44 and a box height of 52.
		for(int i=0;i<lines.length;i++) {
			lines[i].y = h;
			if(lines[i].w>w) w=lines[i].w;
			h += lines[i].h+((i<lines.length-1) ? lines[i].h : 0);
		}
		// horiz align
		for(int i=0;i<lines.length;i++) {
			// Integer division centers each line and rounds to the left; a line of width 7 in a
			// box of width 10 gets x 1.
			lines[i].x = (w-lines[i].w)/2;
		}
	}
	public void setXY(int xx, int yy) {
		x = xx;
		y = yy;
	}
	public void setPO() {
		// Corners run top-left, top-right, bottom-right, bottom-left.
		polygon.X[0] = polygon.X[3] = x;
		polygon.X[1] = polygon.X[2] = x+w;
		polygon.Y[0] = polygon.Y[1] = y;
		polygon.Y[2] = polygon.Y[3] = y+h;
	}
	public void setPO(int xx, int yy, int ww, int hh) {
		polygon.X[0] = polygon.X[3] = xx;
		polygon.X[1] = polygon.X[2] = xx+ww;
		polygon.Y[0] = polygon.Y[1] = yy;
		polygon.Y[2] = polygon.Y[3] = yy+hh;
	}

}
