package unnamed;

import java.io.IOException;

/**
 * One constant-pool entry. read() takes the body after the tag; resolve() runs once the whole pool
 * is read and links the indices it holds.
 */
public abstract class ConstantItem {
  
  public int index;
  public int type;
  public ClassFile classFile;
  
  public ConstantItem(int index, int type, ClassFile file) {
    this.index = index;
    this.type = type;
    this.classFile = file;
  }
  
  public abstract void read(DataReader reader) throws IOException, ClassFormatException;
  
  public void resolve() throws ClassFormatException {
  }
  
  /**
   * The constant as source text; entries that are no values give their pool slot, e.g. "#5".
   */
  public String describe() {
    return "#" + index;
  }
  
}
