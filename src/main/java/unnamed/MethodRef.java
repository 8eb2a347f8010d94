/*
 * A method reference that, after the usual resolution, also parses the name-and-type's descriptor
 * into a MemberDescriptor.
 */
package unnamed;

public final class MethodRef extends MemberRef {
    private MemberDescriptor descriptor;

    public MethodRef(int index, int type, ClassFile file) {
        super(index, type, file);
    }

    @Override
    public final void resolve() throws ClassFormatException {
        super.resolve();
        this.descriptor = new MemberDescriptor(this.nameAndType.getDescriptor());
    }
}
