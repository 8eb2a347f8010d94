package unnamed;

import java.io.IOException;

/**
 * CONSTANT_Long (tag 5): eight bytes, high first. It takes two pool slots.
 */
public final class LongConstant extends ConstantItem {
  
  private long value;
  
  public LongConstant(int index, int type, ClassFile file) {
    super(index, type, file);
  }
  
  public final void read(DataReader reader) throws IOException {
    value = reader.readLong();
  }
  
  public final String describe() {
    return value + "L";
  }
  
}
