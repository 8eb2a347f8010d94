package unnamed;

/**
 * CONSTANT_Fieldref (tag 9): class and name-and-type indices, read by MemberRef.
 */
public final class FieldRefConstant extends MemberRef {
  
  public FieldRefConstant(int index, int type, ClassFile file) {
    super(index, type, file);
  }
  
}
