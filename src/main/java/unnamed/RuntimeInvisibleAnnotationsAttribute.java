package unnamed;

import java.io.IOException;

/**
 * RuntimeInvisibleAnnotations: a u2 count and the annotations, read through ElementValue.
 */
public final class RuntimeInvisibleAnnotationsAttribute extends Attribute {
  
  public RuntimeInvisibleAnnotationsAttribute(Utf8Constant entry, ClassFile file) {
    super(entry, file);
  }
  
  public final void read(DataReader reader) throws IOException {
    length = (int) reader.readU4();
    ElementValue.readAnnotations(reader, classFile);
  }
  
}
