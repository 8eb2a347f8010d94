/*
 * Decodes an append stack-map frame: a 2-byte offset delta, then one verification type per added
 * local, with the count derived from the frame type; toString lists those locals after the shared
 * frame header.
 */
package unnamed;

import java.io.IOException;

public final class AppendFrame extends StackEntry {
  
  private int offsetDelta;
  private VerificationType[] appendedLocals;
  
  public AppendFrame(int frameType) {
    super(frameType);
  }
  
  @Override
  public final void read(DataReader reader, ClassFile file) throws IOException, ClassFormatException {
    offsetDelta = reader.readU2();
    
    // The array is sized from the frame type before the loop, e.g. frame type 253 gives 2 entries,
    // read in stream order.
    appendedLocals = new VerificationType[getAppendedCount()];
    
    for(int i = 0; i < appendedLocals.length; i++) {
      appendedLocals[i] = new VerificationType();
      appendedLocals[i].read(reader, file);
    }
  }
  
  public final int getOffsetDelta() {
    return offsetDelta;
  }
  
  public final int getAppendedCount() {
    // append frames (252..254) add frameType - 251 new locals
    return frameType - 251;
  }
  
  @Override
  public final String toString() {
    StringBuffer buffer = new StringBuffer(frameHeader(this));
    buffer.append("additional locals - ");
    
    for(int i = 0; i < appendedLocals.length; i++) {
      buffer.append(appendedLocals[i].toString());
      
      // A space goes only between items, so the text has no trailing blank.
      if(i < appendedLocals.length - 1) {
        buffer.append(" ");
      }
    }
    
    return buffer.toString();
  }
  
}
