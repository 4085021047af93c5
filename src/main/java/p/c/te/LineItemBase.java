/*
 * Holds a line's style, 0 by default, and its own color object, whose r, g and b LineBox.setColor
 * fills in.
 */
package p.c.te;

import p.c.CL;
import p.c.P;

public class LineItemBase extends P {
	public int style;
	public CL color;
	public LineItemBase() {
		style=0;
		color = new CL();
	}
}
