/*
 * Keeps the body of an unrecognized attribute as unsigned byte values, so it can be printed but
 * not interpreted.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Describes an attribute that is not recognized by the attribute reader
 */
public final class UnknownAttribute extends Attribute {
	private int[] data;
	
	public UnknownAttribute(Utf8Constant contentEntry, ClassFile classFile) {
		super(contentEntry, classFile);
	}
	
	public final void read(DataReader in) throws IOException, ClassFormatException { 
		length = (int)in.readU4();
		if (length < 0)
			throw new IOException("Invalid attribute length: " + length);
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		for (int i = 0; i < length; i++)
			buf.write(in.readU1());
		byte[] b = buf.toByteArray();
		// Masking with 0xff maps signed bytes to 0–255, so a stored byte 0xFF becomes 255 rather
		// than -1.
		data = new int[b.length];
		for (int i = 0; i < b.length; i++)
			data[i] = b[i] & 0xff;
	}
	public final String toString() {
		StringBuffer s = new StringBuffer("@");
		s.append("(GEN)");
		s.append(constantEntry.value).append(": ");
		// A zero length leaves data empty and prints "empty"; otherwise each value is followed by
		// a space, so {1, 255} prints "1 255 " after constantEntry's value.
		if (data.length > 0) {
			for (int i = 0; i < data.length; i++) 
				s.append(data[i]).append(" ");
		} else {
			s.append("empty");
		}
		return s.toString();
	}
  
}
