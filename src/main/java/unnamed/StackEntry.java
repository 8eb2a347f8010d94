/*
 * Reads one StackMapTable frame. readFrame takes the u1 frame type, picks a subclass by the type's
 * range, and has that object read the rest of the frame from the same reader. describe and
 * frameHeader turn a frame's stored type back into a label for display.
 */
package unnamed;

import java.io.IOException;

/**
 * One StackMapTable frame. readFrame reads the u1 frame type and lets the frame read its body.
 */
public abstract class StackEntry {
  
  public int frameType;
  
  public StackEntry(int frameType) {
    this.frameType = frameType;
  }
  
  public abstract void read(DataReader reader, ClassFile file) throws IOException, ClassFormatException;
  
  public static StackEntry readFrame(DataReader reader, ClassFile file) throws IOException, ClassFormatException {
    int type = reader.readU1();
    StackEntry frame;
    
    // Types 128 to 246 are rejected before any object is made.
    if(type >= 128 && type < 247) {
      throw new ClassFormatException("Invalid stack frame type: " + type);
    } else if(type == 247) {
      frame = new StackItem(type);
    } else if(type >= 248 && type <= 250) {
      frame = new ChopFrame(type);
    } else if(type >= 252 && type <= 254) {
      frame = new AppendFrame(type);
    } else {
      // same (0-63), same_locals_1_stack_item (64-127), same_frame_extended (251), full (255)
      frame = new FullFrame(type);
    }
    
    // The body is read only after the type byte is consumed, so each subclass starts at its own
    // fields.
    frame.read(reader, file);
    return frame;
  }
  
  /**
   * E.g. "frame 247: ".
   */
  public static String describe(StackEntry frame) {
    return "frame " + frame.frameType + ": ";
  }
  
  /**
   * describe() and the frame kind, e.g. "frame 253: append, ".
   */
  public static String frameHeader(StackEntry frame) {
    int type = frame.frameType;
    // Ranges are tested in rising order, so each test needs only an upper bound. For example, 250
    // is past 247 and below 251, giving "chop".
    return describe(frame) + (type < 64 ? "same" : type < 128 ? "same_locals_1_stack_item"
        : type == 247 ? "same_locals_1_stack_item_extended" : type < 251 ? "chop"
        : type == 251 ? "same_frame_extended" : type < 255 ? "append" : "full_frame") + ", ";
  }
  
}
