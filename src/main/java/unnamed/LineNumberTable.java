/*
 * Reads the line number attribute: a 4-byte length, a 2-byte count, then pairs of bytecode start
 * offset and source line, 2 bytes each; toString prints one indented pair per line.
 */
package unnamed;

import java.io.IOException;

public final class LineNumberTable extends Attribute {
  
  private LineNumberEntry[] entries;
  
  public LineNumberTable(Utf8Constant entry, ClassFile file) {
    super(entry, file);
  }
  
  public final void read(DataReader reader) throws IOException, ClassFormatException {
    super.length = (int) reader.readU4();
    
    int tableSize = reader.readU2();
    entries = new LineNumberEntry[tableSize];
    
    for(int i = 0; i < tableSize; i++) {
      entries[i] = new LineNumberEntry();
      entries[i].startPc = reader.readU2();
      entries[i].lineNumber = reader.readU2();
    }
  }
  
  @Override
  public final String toString() {
    StringBuffer buffer = new StringBuffer("@");
    buffer.append("LineNumberTable:\n");
    
    for(int i = 0; i < entries.length; i++) {
      LineNumberEntry entry = entries[i];
      buffer.append("    ").append(entry.startPc).append(": line ").append(entry.lineNumber);
      
      if(i < entries.length - 1) {
        buffer.append("\n");
      }
    }
    
    return buffer.toString();
  }
  
  /**
   * Plain holder whose fields read sets directly.
   */
  public static final class LineNumberEntry {
    public int startPc;
    public int lineNumber;
  }
  
}
