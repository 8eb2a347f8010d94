package unnamed;

import java.io.IOException;

/**
 * CONSTANT_Double (tag 6): eight bytes, high first. It takes two pool slots.
 */
public final class DoubleConstant extends ConstantItem {
  
  private double value;
  
  public DoubleConstant(int index, int type, ClassFile file) {
    super(index, type, file);
  }
  
  public final void read(DataReader reader) throws IOException {
    value = reader.readDouble();
  }
  
  public final String describe() {
    return String.valueOf(value);
  }
  
}
