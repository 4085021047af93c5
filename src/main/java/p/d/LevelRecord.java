package p.d;

class LevelRecord extends RecordBase {
	LevelRecord(String name) {super(name);}
	/**
	 * Deletes the old store first so the new value is the only record and lands at id 1.
	 */
	void setValue(String val) {
		// close this if was open and delete it then open new one
		if (open) close();
		deleteRS();
		openFile();
		write(val.getBytes());
		close();
	}
	int getValue(int number) {
		// open, check if empty. write if yes, read and return otherwise
		boolean isEmpty = openFile();
		// A missing value is stored as the given default and that default is returned.
		if (isEmpty) {
			String setup = "" + number;
			write(setup.getBytes());
		}
		else {
			byte[] levelData = getRecord();
			int dataLength = getDataLength();
			String numberString = new String( levelData , 0 , dataLength ); 
			// Throws NumberFormatException if the stored bytes are not a decimal integer.
			number = Integer.parseInt(numberString);
		}
		close();
		return number;
	}

}
