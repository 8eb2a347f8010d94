package unnamed;

import java.io.IOException;

/**
 * RuntimeInvisibleParameterAnnotations: a u1 parameter count, then a u2 count and the annotations
 * per parameter, read through ElementValue.
 */
public final class RuntimeInvisibleParameterAnnotationsAttribute extends Attribute {
  
  public RuntimeInvisibleParameterAnnotationsAttribute(Utf8Constant entry, ClassFile file) {
    super(entry, file);
  }
  
  public final void read(DataReader reader) throws IOException {
    length = (int) reader.readU4();
    
    for(int i = reader.readU1(); i > 0; i--) {
      ElementValue.readAnnotations(reader, classFile);
    }
  }
  
}
