/*
 * Front for DataWriter keyed by a record store name: initAdd, then any add calls, then endAdd
 * write the values as one new record. isEmpty opens the store, creating it if needed, then closes
 * it; closing deletes the store when it holds no records.
 */
package p.d;

public class DataStore {
	private String recordName;
	private DataWriter writer;
	public DataStore(String name) {
		recordName = name;
	}
	public void deleteRS() {
		writer = new DataWriter(recordName);
		if (writer.open) writer.close();
		writer.deleteRS();
		writer = null;
	}
	public void initAdd() {
		writer = new DataWriter(recordName);
		writer.openFile();
		writer.beginWrite();
	}
	public void addInt(int in) {
		writer.addInt(in);
	}
	public void addChar(char ch) {
		writer.addChar(ch);
	}
	public void addByte(byte by) {
		writer.addByte(by);
	}
	public void endAdd() {
		writer.endWrite();
		writer.close();
		writer = null;
	}
	public boolean isEmpty() {
		writer = new DataWriter(recordName);
		writer.openFile();
		boolean isEmpty = writer.close();
		writer = null;
		return isEmpty;
	}
}
