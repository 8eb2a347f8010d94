/*
 * Holds a name-and-type entry in two steps: read stores the two pool indices, and resolve later
 * turns them into strings, since the Utf8 entries they point to may sit later in the pool. Until
 * resolve runs, the getters return null.
 */
package unnamed;

import java.io.IOException;

/**
 * CONSTANT_NameAndType (tag 12): u2 indices of a member name and its descriptor.
 */
public final class NameAndType extends ConstantItem {
  
  private int nameIndex;
  private int descriptorIndex;
  private String name;
  private String descriptor;
  
  public NameAndType(int index, int type, ClassFile file) {
    super(index, type, file);
  }
  
  public final void read(DataReader reader) throws IOException {
    nameIndex = reader.readU2();
    descriptorIndex = reader.readU2();
  }
  
  /**
   * Throws ClassCastException if either index names an entry that is not a Utf8Constant.
   */
  public final void resolve() throws ClassFormatException {
    name = ((Utf8Constant) classFile.constantPool[nameIndex]).value;
    descriptor = ((Utf8Constant) classFile.constantPool[descriptorIndex]).value;
  }
  
  public final String getName() {
    return name;
  }
  
  public final String getDescriptor() {
    return descriptor;
  }
  
  /**
   * E.g. "getDisplay:(Ljavax/microedition/midlet/MIDlet;)Ljavax/microedition/lcdui/Display;".
   */
  public final String getQualifiedName() {
    return name + ":" + descriptor;
  }
  
}
