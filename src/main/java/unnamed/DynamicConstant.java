package unnamed;

import java.io.IOException;

/**
 * CONSTANT_MethodHandle (tag 15: u1 reference kind, u2 reference index), CONSTANT_MethodType (16:
 * u2 descriptor index), CONSTANT_Dynamic and CONSTANT_InvokeDynamic (17, 18: u2 bootstrap method
 * index, u2 name-and-type index). Their bytes are read so the pool stays aligned; describe() gives
 * the pool slot.
 */
public final class DynamicConstant extends ConstantItem {
  
  public DynamicConstant(int index, int type, ClassFile file) {
    super(index, type, file);
  }
  
  public final void read(DataReader reader) throws IOException {
    if(type == 15) {
      reader.readU1();
    } else if(type != 16) {
      reader.readU2();
    }
    reader.readU2();
  }
  
}
