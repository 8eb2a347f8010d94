package unnamed;

/**
 * One InnerClasses entry. Index 0 leaves outerClass or nameRef null (pool slot 0 is null).
 */
public final class InnerClassEntry {
  
  public ClassConstant innerClass;
  public ClassConstant outerClass;
  public Utf8Constant nameRef;
  public int accessFlags;
  
}
