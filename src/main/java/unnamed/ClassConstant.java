package unnamed;

import java.io.IOException;

/**
 * CONSTANT_Class (tag 7): a u2 index of the internal name, e.g. "javax/microedition/lcdui/Display"
 * or, for arrays, a descriptor such as "[Ljava/lang/String;".
 */
public final class ClassConstant extends ConstantItem {
  
  private int nameIndex;
  private String internalName;
  /** Simple name: the text after the last '/', e.g. "Display" or "Outer$Inner". */
  public String name;
  
  public ClassConstant(int index, int type, ClassFile file) {
    super(index, type, file);
  }
  
  public final void read(DataReader reader) throws IOException {
    nameIndex = reader.readU2();
  }
  
  public final void resolve() throws ClassFormatException {
    internalName = ((Utf8Constant) classFile.constantPool[nameIndex]).value;
    name = internalName.substring(internalName.lastIndexOf('/') + 1);
  }
  
  /**
   * Dotted name, e.g. "javax.microedition.lcdui.Display".
   */
  public final String getName() {
    return internalName.replace('/', '.');
  }
  
  /**
   * Java type name: the dotted name, or for an array descriptor e.g. "java.lang.String[]".
   */
  public final String getTypeName() {
    return internalName.charAt(0) != '[' ? getName() : new MemberDescriptor("()" + internalName).returnType.getType();
  }
  
}
