/*
 * Reads a Deprecated attribute, which has no body, so only its u4 length is taken from the stream.
 */
package unnamed;

import java.io.IOException;

/**
 * Deprecated marker: length 0, no body.
 */
public final class DeprecatedAttribute extends Attribute {
  
  public DeprecatedAttribute(Utf8Constant entry, ClassFile file) {
    super(entry, file);
  }
  
  public final void read(DataReader reader) throws IOException {
    length = (int) reader.readU4();
  }
  
}
