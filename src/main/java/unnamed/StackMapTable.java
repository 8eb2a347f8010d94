/*
 * Reads the stack map attribute: a 4-byte length, a 2-byte frame count, then each frame through
 * StackEntry.readFrame, which picks the frame kind; toString prints each frame on its own indented
 * line.
 */
package unnamed;

import java.io.IOException;

public final class StackMapTable extends Attribute {
  
  private StackEntry[] frames;
  
  public StackMapTable(Utf8Constant entry, ClassFile file) {
    super(entry, file);
  }
  
  public final void read(DataReader reader) throws IOException, ClassFormatException {
    super.length = (int) reader.readU4();
    
    int numberOfEntries = reader.readU2();
    frames = new StackEntry[numberOfEntries];
    
    for(int i = 0; i < numberOfEntries; i++) {
      frames[i] = StackEntry.readFrame(reader, classFile);
    }
  }
  
  @Override
  public final String toString() {
    StringBuffer buffer = new StringBuffer("@");
    buffer.append("StackMapTable: \n");
    
    for(int i = 0; i < frames.length; i++) {
      // Every frame line ends with a newline, including the last.
      buffer.append("    ").append(frames[i].toString()).append("\n");
    }
    
    return buffer.toString();
  }
  
}
