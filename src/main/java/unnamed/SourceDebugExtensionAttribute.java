/*
 * Holds a SourceDebugExtension attribute body as text: read takes the four-byte length, copies
 * exactly that many bytes, and decodes them as UTF-8.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class SourceDebugExtensionAttribute extends Attribute {
	private String sourceDebugExtension;
	
	public SourceDebugExtensionAttribute(Utf8Constant contentEntry, ClassFile classFile) {
		super(contentEntry, classFile);
	}
	public final void read(DataReader in) throws IOException, ClassFormatException { 
		length = (int)in.readU4();
		// The cast from the four-byte length wraps values above Integer.MAX_VALUE to negative
		// ones, which are rejected here.
		if (length < 0)
			throw new IOException("Invalid attribute length: " + length);
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		for (int i = 0; i < length; i++) 
			buf.write(in.readU1());
		sourceDebugExtension = new String(buf.toByteArray(), "UTF-8");
	}
	public final String toString() {
		return "@SourceDebugExtension: " + sourceDebugExtension;
	}
}
