/*
 * Collects values in memory through beginWrite and the add methods; endWrite then stores them as
 * one record in the open store.
 */
package p.d;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DataWriter extends RecordBase {
	private byte[] data;
	private ByteArrayOutputStream bytesOut;
	private DataOutputStream dataOut;

	public DataWriter(String name) {super(name);}

    void beginWrite() {
    	bytesOut = new ByteArrayOutputStream();
    	dataOut = new DataOutputStream(bytesOut);
    }

    void addInt(int in) {
    	try { dataOut.writeInt(in); } catch (Exception e) {}
    }
    void addChar(char ch) {
    	try { dataOut.writeChar(ch); } catch (IOException e) { }
    }
    void addByte(byte by) {
    	try { dataOut.writeByte(by); } catch (IOException e) { }
    }

    void endWrite() {
    	try {
    		dataOut.close();
    		data = bytesOut.toByteArray();
    		// addRecord appends a new record each time rather than replacing earlier ones.
    		recordStore.addRecord(data, 0, data.length);
        } catch (Exception e) {}
        // The buffers are cleared even when writing failed, so beginWrite must be called before
        // adding again.
        data = null;
        bytesOut = null;
        dataOut = null;
    }

}
