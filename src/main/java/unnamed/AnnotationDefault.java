/*
 * Reads an annotation-default attribute body: the 4-byte length, then a one-byte tag that picks
 * the kind of ElementValue, which reads its own remaining bytes and supplies the text for
 * toString.
 */
package unnamed;

import java.io.IOException;

public final class AnnotationDefault extends Attribute {
  
  private ElementValue defaultValue;
  
  public AnnotationDefault(Utf8Constant entry, ClassFile file) {
    super(entry, file);
  }
  
  public final void read(DataReader reader) throws IOException, ClassFormatException {
    super.length = (int) reader.readU4();
    
    defaultValue = new ElementValue(null, (char) reader.readU1());
    defaultValue.read(reader, classFile);
  }
  
  @Override
  public final String toString() {
    return "@AnnotationDefault: " + defaultValue.toString();
  }
  
}
