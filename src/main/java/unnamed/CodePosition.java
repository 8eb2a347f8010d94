package unnamed;

/**
 * Where an instruction starts: its code offset and the code it is in.
 */
public final class CodePosition {
  
  public int position;
  public CodeAttribute codeAttribute;
  
  public CodePosition(int position, CodeAttribute codeAttribute) {
    this.position = position;
    this.codeAttribute = codeAttribute;
  }
  
}
