/*
 * Reads two ints from the bundled resource "/d.0" into CP.oc.x and CP.oc.y when constructed; an
 * IOException is printed and leaves any value not yet read unchanged.
 */
package p.c.t;

import java.io.DataInputStream;
import java.io.IOException;

import p.CP;

public class OffsetLoader {
    public OffsetLoader() {
        loadOffset();
    }

    private void loadOffset() {
        try {
            DataInputStream os = new DataInputStream(getClass().
                                                     getResourceAsStream("/d.0"));
            CP.oc.x = os.readInt();
            CP.oc.y = os.readInt();
            os.close();
        }
        catch (IOException ie) {
            System.out.println(ie.toString());
        }
    }
}
