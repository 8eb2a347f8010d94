/*
 * Interface method reference whose descriptor is parsed from its name-and-type entry only after
 * MemberRef's own resolve has run.
 */
package unnamed;

public final class InterfaceMethodRef extends MemberRef {
  
  private MemberDescriptor descriptor;
  
  public InterfaceMethodRef(int index, int type, ClassFile file) {
    super(index, type, file);
  }
  
  public final void resolve() throws ClassFormatException {
    super.resolve();
    descriptor = new MemberDescriptor(nameAndType.getDescriptor());
  }
  
}
