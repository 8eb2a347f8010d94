package unnamed;

import java.io.IOException;

/**
 * Exceptions of a method: a u2 count, then a u2 class index per thrown exception.
 */
public final class ExceptionsAttribute extends Attribute {
  
  public ExceptionsAttribute(Utf8Constant entry, ClassFile file) {
    super(entry, file);
  }
  
  public final void read(DataReader reader) throws IOException {
    length = (int) reader.readU4();
    
    for(int i = reader.readU2(); i > 0; i--) {
      reader.readU2();
    }
  }
  
}
