package unnamed;

import java.io.IOException;

/**
 * The frames with locals and stack given whole: same (0-63) and same_frame_extended (251) keep the
 * locals with an empty stack, same_locals_1_stack_item (64-127) adds one stack item, full_frame
 * (255) lists both.
 */
public final class FullFrame extends StackEntry {
  
  private int offsetDelta;
  private VerificationType[] locals = new VerificationType[0];
  private VerificationType[] stack;
  
  public FullFrame(int frameType) {
    super(frameType);
  }
  
  public final void read(DataReader reader, ClassFile file) throws IOException {
    // types below 128 hold the offset delta themselves
    offsetDelta = frameType < 64 ? frameType : frameType < 128 ? frameType - 64 : reader.readU2();
    
    if(frameType == 255) {
      locals = readTypes(reader, file, reader.readU2());
    }
    stack = readTypes(reader, file, frameType == 255 ? reader.readU2() : frameType >= 64 && frameType < 128 ? 1 : 0);
  }
  
  private static VerificationType[] readTypes(DataReader reader, ClassFile file, int count) throws IOException {
    VerificationType[] types = new VerificationType[count];
    
    for(int i = 0; i < count; i++) {
      types[i] = new VerificationType();
      types[i].read(reader, file);
    }
    return types;
  }
  
  public final String toString() {
    StringBuffer buffer = new StringBuffer(frameHeader(this)).append("offset ").append(offsetDelta).append(", locals -");
    
    for(int i = 0; i < locals.length; i++) {
      buffer.append(' ').append(locals[i]);
    }
    buffer.append(", stack -");
    for(int i = 0; i < stack.length; i++) {
      buffer.append(' ').append(stack[i]);
    }
    return buffer.toString();
  }
  
}
