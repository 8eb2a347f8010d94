/*
 * Reads a Synthetic attribute, which holds only its u4 length.
 */
package unnamed;

import java.io.IOException;

/**
 * Synthetic marker: length 0, no body.
 */
public final class SyntheticAttribute extends Attribute {
  
  public SyntheticAttribute(Utf8Constant entry, ClassFile file) {
    super(entry, file);
  }
  
  public final void read(DataReader reader) throws IOException {
    // Only the length is read, and no further bytes are consumed.
    length = (int) reader.readU4();
  }
  
}
