/*
 * Reads a SourceFile attribute: the u4 length, then a u2 constant pool index whose Utf8 text
 * getSourceFile returns afterwards.
 */
package unnamed;

import java.io.IOException;

/**
 * SourceFile: a u2 index of the file name, e.g. "Display.java".
 */
public final class SourceFileAttribute extends Attribute {
  
  private String sourceFile;
  
  public SourceFileAttribute(Utf8Constant entry, ClassFile file) {
    super(entry, file);
  }
  
  public final void read(DataReader reader) throws IOException {
    length = (int) reader.readU4();
    // The entry at that index must be a Utf8Constant, or the cast throws.
    sourceFile = ((Utf8Constant) classFile.constantPool[reader.readU2()]).value;
  }
  
  public final String getSourceFile() {
    return sourceFile;
  }
  
}
