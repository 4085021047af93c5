/*
 * Wraps one named record store and tracks whether it is open. close deletes the store when it has
 * no records, so opening and closing an empty store leaves nothing behind. isEmpty counts any
 * error as empty.
 */
package p.d;

import javax.microedition.rms.RecordStore;

class RecordBase {

	RecordStore recordStore = null;
	private String recordName;
	private int dataLength = 0;
	public boolean open = false;

	RecordBase(String name) {
		initName(name);
	}
	void initName(String name) {
		recordName = name;
	}
	private void openStore() {
		try { 
			recordStore = RecordStore.openRecordStore(recordName,true); // true = create it if not already existing
			open = true;
		}
		catch (Exception e) {
			open = false; 
		}
	}
	boolean openFile() {
		openStore();
		return isEmpty();
	}
	boolean close() {
		boolean deleteIfEmpty = isEmpty();
		try {
			// RecordStoreNotOpenException must be caught before its parent RecordStoreException;
			// any other store error leaves open true.
			recordStore.closeRecordStore();open=false;
		}
		catch (javax.microedition.rms.RecordStoreNotOpenException ee) {
			open = false;
		}
		catch (javax.microedition.rms.RecordStoreException e) {
			open = true;
		}
		
		if (deleteIfEmpty) deleteRS();
		return deleteIfEmpty;
	}
	private boolean isEmpty() {
		try {return ( recordStore.getNumRecords()==0 );}
		catch (Exception e) {return true;}
	}
	boolean deleteRS() {
		try { RecordStore.deleteRecordStore(recordName); open = false; return true;}
		catch (javax.microedition.rms.RecordStoreNotFoundException ee) {return false;}
		catch (javax.microedition.rms.RecordStoreException e) {return false;}
	}
	void write( byte[] data) {
		// is ignored even if the record store is closed since it just ignores it if it did not work anyway.
		try {recordStore.addRecord(data,0,data.length);}
		catch (Exception e) { }
	}
	byte[] getRecord () {
	  // Only record id 1 is read, into a fixed 100-byte buffer; dataLength keeps the byte count so
	  // callers can ignore the unused tail.
	  byte[] data = new byte[100];
	  try {
		 dataLength = recordStore.getRecord(1,data,0);
	  }
	  catch (Exception e) { }
	  return data;
	}
	int getDataLength() {
		return dataLength;
	}
	/**
	 * Opening creates the store if it is missing, and close deletes it again when empty, so the
	 * check itself leaves no empty store.
	 */
	public boolean EMPTY() {
		openStore();
		return close();
	}
}
