package unnamed;

import java.io.IOException;

/**
 * CONSTANT_String (tag 8): a u2 index of the Utf8 text.
 */
public final class StringConstant extends ConstantItem {
  
  private int stringIndex;
  private String value;
  
  public StringConstant(int index, int type, ClassFile file) {
    super(index, type, file);
  }
  
  public final void read(DataReader reader) throws IOException {
    stringIndex = reader.readU2();
  }
  
  public final void resolve() throws ClassFormatException {
    value = ((Utf8Constant) classFile.constantPool[stringIndex]).value;
  }
  
  /**
   * The text in double quotes.
   */
  public final String describe() {
    return "\"" + value + "\"";
  }
  
}
