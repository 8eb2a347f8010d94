/*
 * Holds a 4-byte float pool entry that refers to no other entries, so resolve has nothing to do;
 * describe appends "f", e.g. 1.5 gives "1.5f".
 */
package unnamed;

import java.io.IOException;

public final class FloatConstant extends ConstantItem {
  
  private float value;
  
  public FloatConstant(int index, int type, ClassFile file) {
    super(index, type, file);
  }

  @Override
  public final void read(DataReader reader) throws IOException {
    value = reader.readFloat();
  }

  @Override
  public final void resolve() throws ClassFormatException {
  }

  @Override
  public final String describe() {
    return String.valueOf(value) + "f";
  }

}
