/*
 * Decodes a chop stack-map frame, whose only body is a 2-byte offset delta; the number of removed
 * locals comes from the frame type alone.
 */
package unnamed;

import java.io.IOException;

public final class ChopFrame extends StackEntry {
  
  private int offsetDelta;
  
  public ChopFrame(int frameType) {
    super(frameType);
  }
  
  @Override
  public final void read(DataReader reader, ClassFile file) throws IOException, ClassFormatException {
    offsetDelta = reader.readU2();
  }
  
  public final int getOffsetDelta() {
    return offsetDelta;
  }
  
  public final int getChopCount() {
    // chop frames (248..250) drop the last 251 - frameType local variables
    return 251 - frameType;
  }
  
  @Override
  public final String toString() {
    // E.g. frame type 249 prints the header followed by "2 last absent locals".
    return frameHeader(this) + getChopCount() + " last absent locals";
  }
  
}
