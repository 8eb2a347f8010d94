package unnamed;

import java.io.IOException;

/**
 * An attribute whose u2 name index AttributeReader has read. read() takes the u4 length and the
 * body, exactly its own bytes.
 */
public abstract class Attribute {
  
  public int length;
  public ClassFile classFile;
  public Utf8Constant constantEntry;
  
  public Attribute(Utf8Constant constantEntry, ClassFile classFile) {
    this.constantEntry = constantEntry;
    this.classFile = classFile;
  }
  
  public abstract void read(DataReader reader) throws IOException, ClassFormatException;
  
}
