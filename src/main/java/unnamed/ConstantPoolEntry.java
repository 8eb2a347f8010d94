package unnamed;

import java.io.IOException;

/**
 * CONSTANT_Utf8 (tag 1): a u2 length and modified UTF-8 bytes, as readUTF reads them.
 */
public final class ConstantPoolEntry extends ConstantItem {
  
  public String name;
  public String value;
  
  public ConstantPoolEntry(int index, int type, ClassFile file) {
    super(index, type, file);
  }
  
  public final void read(DataReader reader) throws IOException {
    name = value = reader.readUTF();
  }
  
  public final String getName() {
    return name;
  }
  
}
