package p.c.te;

import p.c.PO;
import p.c.R;

public class T extends R {
	public TE[] t;
	public boolean on=false;
	public PO po;
	/**
	 * The polygon is created once and reused; initLines can resize the line list without replacing
	 * it.
	 */
	public T(int length) {
		po = new PO();
		initLines(length);
	}
	public void initLines(int length) {
		t = null;
		t = new TE[length];
		for(int i=0;i<t.length;i++) {
			t[i] = new TE();
		}
	}
	public void setST(int which, int style) {
		t[which].st = style;
	}
	public void setColor(int which, int R, int G, int B) {
		t[which].c.r = R;
		t[which].c.g = G;
		t[which].c.b = B;
	}
	public void setLineWH(int which, int ww, int hh) {
		t[which].w = ww;
		t[which].h = hh;
	}
	public void setBox() {
		// set lines and box coordinates
		h = 0;
		w = 0;
		for(int i=0;i<t.length;i++) {
			t[i].y = h;
			if(t[i].w>w) w=t[i].w;
			// Each line except the last adds its own height again as a gap, so heights 10, 10, 10
			// give a box 50 high.
			h += t[i].h+((i<t.length-1) ? t[i].h : 0);
		}
		// horiz align
		for(int i=0;i<t.length;i++) {
			// Centres each line in the widest line's width; odd differences round down toward the
			// left.
			t[i].x = (w-t[i].w)/2;
		}
	}
	public void setXY(int xx, int yy) {
		x = xx;
		y = yy;
	}
	public void setPO() {
		// Corners run clockwise from the top left, using the box set by setXY and setBox.
		po.X[0] = po.X[3] = x;
		po.X[1] = po.X[2] = x+w;
		po.Y[0] = po.Y[1] = y;
		po.Y[2] = po.Y[3] = y+h;
	}
	public void setPO(int xx, int yy, int ww, int hh) {
		po.X[0] = po.X[3] = xx;
		po.X[1] = po.X[2] = xx+ww;
		po.Y[0] = po.Y[1] = yy;
		po.Y[2] = po.Y[3] = yy+hh;
	}

}
