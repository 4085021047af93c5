package p.c.te;

import p.c.CL;
import p.c.P;

public class LineItemBase extends P {
	public int st;
	public CL c;
	/**
	 * Each item gets its own colour object, so setColor on one line does not change another.
	 */
	public LineItemBase() {
		st=0;
		c = new CL();
	}
}
