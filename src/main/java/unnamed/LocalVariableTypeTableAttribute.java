package unnamed;

import java.io.IOException;

/**
 * LocalVariableTypeTable: a u2 count, then five u2 values per entry (start, length, name,
 * signature, slot), read past.
 */
public final class LocalVariableTypeTableAttribute extends Attribute {
  
  public LocalVariableTypeTableAttribute(Utf8Constant entry, ClassFile file) {
    super(entry, file);
  }
  
  public final void read(DataReader reader) throws IOException {
    length = (int) reader.readU4();
    reader.readFully(new byte[reader.readU2() * 10]);
  }
  
}
