/*
 * Reads bytes one at a time from the bundled resource "/n.1" into a memory buffer and turns them
 * into an Image. The one stream stays open across open() calls, so blocks are read in sequence:
 * open(id) clears the buffer and sets total from a fixed size table, the caller calls readByte
 * total times, then createImage, then close.
 */
package p.c.t;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public class ImageBuffer {
    private ByteArrayOutputStream buffer = null;
    InputStream stream = null;
    byte[] oneByte = null;
    public int total = 0, index = 0, chunk = 0;

   public ImageBuffer() {
       buffer = new ByteArrayOutputStream();
       stream = getClass().getResourceAsStream("/n.1");
       oneByte = new byte[1];
    }

    public void close() {
        buffer = null;
        oneByte = null;
        try {
            stream.close();
        }
        catch (IOException ie) {
        }
    }

    public void open(int id) {
        buffer = null;
        buffer = new ByteArrayOutputStream();
        total = 0;
        total = sizeOf(id);
    }

    public void readByte() {
        try {
            stream.read(oneByte, 0, 1);
        }
        catch (IOException ie) {
        }
        buffer.write(oneByte[0]);
    }

    public Image createImage(int id) {
        // Only ids above 1 give an image; reading block 1 just moves the shared stream past it.
        return id > 1 ? Image.createImage(buffer.toByteArray(), 0, buffer.size()) : null;
    }

    private int sizeOf(int id) {
        switch (id) {
            case 1:
                return 238;
            case 2:
                return 22117;
            default:
                return 0;
        }
    }
}
