/*
 * Keeps one level number as decimal text; getLevel writes and returns 0 when the store is empty.
 */
package p.d;

public class LevelStore {
	private LevelRecord record=null;
	public LevelStore(String name) {
		 record = new LevelRecord(name);
	}
	public void setLevel(int nr) {
		String levelString = "" + nr;
		record.setValue(levelString);
	}
	public int getLevel() {
		return record.getValue(0);
	}
	public boolean EMPTY() {
		return record.EMPTY();
	}
}
