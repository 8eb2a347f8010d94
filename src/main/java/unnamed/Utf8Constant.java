package unnamed;

import java.io.IOException;

/**
 * CONSTANT_Utf8 (tag 1): a u2 length and modified UTF-8 bytes, as readUTF reads them.
 */
public final class Utf8Constant extends ConstantItem {
  
  public String value;
  
  public Utf8Constant(int index, int type, ClassFile file) {
    super(index, type, file);
  }
  
  public final void read(DataReader reader) throws IOException {
    value = reader.readUTF();
  }
  
}
