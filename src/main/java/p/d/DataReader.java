/*
 * Reads one record of a named record store back as ints, chars and bytes. load copies the record
 * into a buffer that a DataInputStream already wraps. The getters read values in the order they
 * were written. release closes everything and deletes the store, so the data can be read only
 * once.
 */
package p.d;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class DataReader extends RecordBase {
	private byte[] data;
	private ByteArrayInputStream bytesIn;
	private DataInputStream dataIn;

	public DataReader(String name) {super(name);}

	public void load(int tempLength, int tempRecord)
	{
		openFile();
		data = new byte[tempLength];
		bytesIn = new ByteArrayInputStream(data);
		dataIn = new DataInputStream(bytesIn);
	    // The stream wraps data before it is filled, but it reads that same array, so the copied
	    // bytes are seen; a failed read leaves zeros.
	    try { recordStore.getRecord(tempRecord,data,0); }
	    catch (Exception e) { }
	}

    public int getInt() {
    	// Reading past the buffer end throws EOFException, so a short record yields 0 here.
    	try { return dataIn.readInt(); }
		catch (IOException e) { return 0; }
    }

    public char getChar() {
    	try { return dataIn.readChar(); }
    	catch (IOException e) { return 0; }
    }

    public byte getByte() {
    	try { return dataIn.readByte(); }
    	catch (IOException e) { return 0; }
    }

    public void release() {
    	try {dataIn.close();} catch (IOException e) {}
    	data = null;
    	bytesIn = null;
    	dataIn = null;
    	close();
    	deleteRS();
    }
}
