/*
 * Adds a width and height, both starting at zero, that LineBox.setBox uses to stack and center the
 * line.
 */
package p.c.te;

public class LineItem extends LineItemBase {
	public int w;
	public int h;
	public LineItem() {
		w = 0;h = 0;
	}
}
