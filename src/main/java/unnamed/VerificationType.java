package unnamed;

import java.io.IOException;

/**
 * A verification type of a stack map frame: a u1 tag (0-8); Object adds a u2 class index and
 * Uninitialized a u2 code offset.
 */
public final class VerificationType {
  
  /** Names by tag; Object (7) shows its class instead. */
  private static final String[] NAMES = {"top", "int", "float", "double", "long", "null", "uninitializedThis",
      null, "uninitialized "};
  
  private int tag;
  private ClassConstant objectClass;
  private int offset;
  
  public final void read(DataReader reader, ClassFile file) throws IOException {
    tag = reader.readU1();
    
    if(tag == 7) {
      objectClass = (ClassConstant) file.constantPool[reader.readU2()];
    } else if(tag == 8) {
      offset = reader.readU2();
    }
  }
  
  public final String toString() {
    return tag == 7 ? objectClass.getTypeName() : tag == 8 ? NAMES[8] + offset : NAMES[tag];
  }
  
}
