package p.d;

public class D1 {
	private LevelRecord record=null;
	public D1(String name) {
		 record = new LevelRecord(name);
	}
	public void setL(int nr) {
		String levelString = "" + nr;
		record.setValue(levelString);
	}
	public int getL() {
		// An unstored level reads as 0, and that 0 is written as the initial value.
		return record.getValue(0);
	}
	public boolean EMPTY() {
		return record.EMPTY();
	}
}
