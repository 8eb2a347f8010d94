package unnamed;

import java.io.IOException;

/**
 * ConstantValue of a field: a u2 index of the constant.
 */
public final class ConstantValueAttribute extends Attribute {
  
  private ConstantItem constant;
  
  public ConstantValueAttribute(Utf8Constant entry, ClassFile file) {
    super(entry, file);
  }
  
  public final void read(DataReader reader) throws IOException {
    length = (int) reader.readU4();
    constant = classFile.constantPool[reader.readU2()];
  }
  
  /**
   * The constant's text, e.g. "5", "1.5f" or "\"text\"".
   */
  public final String getValue() {
    return constant.describe();
  }
  
}
