package p.c.te;

public class TE extends LineItemBase {
	public int w;
	public int h;
	/**
	 * Sizes start at zero and are set via T.setLineWH before setBox lays them out.
	 */
	public TE() {
		w = 0;h = 0;
	}
}
