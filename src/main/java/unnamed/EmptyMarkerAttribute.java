package unnamed;

import java.io.IOException;

/**
 * An attribute kept for no content (EnclosingMethod): its length bytes are read past.
 */
public final class EmptyMarkerAttribute extends Attribute {
  
  public EmptyMarkerAttribute(Utf8Constant entry, ClassFile file) {
    super(entry, file);
  }
  
  public final void read(DataReader reader) throws IOException {
    length = (int) reader.readU4();
    reader.readFully(new byte[length]);
  }
  
}
