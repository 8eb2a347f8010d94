/*
 * Reads class-file data big-endian from a bundled resource, widening fields to unsigned values: u1
 * and u2 as int, u4 as long.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Big-endian reader of a class file kept as a resource, e.g.
 * "/javax/microedition/lcdui/Display.clazz".
 */
public final class DataReader extends DataInputStream {
  
  public DataReader(String resourcePath) throws IOException {
    super(DataReader.class.getResourceAsStream(resourcePath));
    // A missing resource gives a null stream; this reports it now, not on the first read.
    if(in == null) {
      throw new IOException("Resource not found: " + resourcePath);
    }
  }
  
  public final int readU1() throws IOException {
    return readUnsignedByte();
  }
  
  public final int readU2() throws IOException {
    return readUnsignedShort();
  }
  
  public final long readU4() throws IOException {
    // Bytes FF FF FF FF give 4294967295, not -1.
    return readInt() & 0xFFFFFFFFL;
  }
  
  /**
   * Fills values with unsigned bytes (0..255).
   */
  public final void readInts(int[] values) throws IOException {
    for(int i = 0; i < values.length; i++) {
      values[i] = readUnsignedByte();
    }
  }
  
}
