package unnamed;

import java.io.IOException;

/**
 * InnerClasses: a u2 count, then four u2 values per class: inner class, outer class, simple name
 * and access flags.
 */
public final class InnerClassesAttribute extends Attribute {
  
  public InnerClassEntry[] classes;
  
  public InnerClassesAttribute(Utf8Constant entry, ClassFile file) {
    super(entry, file);
  }
  
  public final void read(DataReader reader) throws IOException {
    length = (int) reader.readU4();
    classes = new InnerClassEntry[reader.readU2()];
    ConstantItem[] pool = classFile.constantPool;
    
    for(int i = 0; i < classes.length; i++) {
      classes[i] = new InnerClassEntry();
      classes[i].innerClass = (ClassConstant) pool[reader.readU2()];
      classes[i].outerClass = (ClassConstant) pool[reader.readU2()];
      classes[i].nameRef = (Utf8Constant) pool[reader.readU2()];
      classes[i].accessFlags = reader.readU2();
    }
  }
  
}
