/*
 * Holds a constant-pool member reference as a class index and a name-and-type index. Name lookups
 * on it work only after resolve has filled owner and nameAndType.
 */
package unnamed;

import java.io.IOException;

/**
 * Constant-pool member reference. read stores two pool indexes, and resolve turns them into
 * links.
 */
public class MemberRef extends ConstantItem {
    private int ownerIndex;
    private int nameIndex;
    /**
     * Set before the lookups, so a repeated or re-entrant call returns at once.
     */
    private boolean resolved = false;
    public ClassConstant owner;
    public NameAndType nameAndType;

    public MemberRef(int index, int type, ClassFile file) {
        super(index, type, file);
    }

    public final void read(DataReader input) throws IOException {
        this.ownerIndex = input.readUnsignedShort();
        this.nameIndex = input.readUnsignedShort();
    }

    public void resolve() throws ClassFormatException {
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        // The casts expect the indexes to point at class and name-and-type entries. Any other
        // entry throws ClassCastException.
        this.owner = (ClassConstant) this.classFile.constantPool[this.ownerIndex];
        this.owner.resolve();
        this.nameAndType = (NameAndType) this.classFile.constantPool[this.nameIndex];
        this.nameAndType.resolve();
    }

    public final String getName() {
        return this.nameAndType.getName();
    }

    public String getQualifiedName() {
        return String.valueOf(this.owner.getName()) + "." + this.nameAndType.getQualifiedName();
    }
}
