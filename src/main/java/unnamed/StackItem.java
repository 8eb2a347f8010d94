package unnamed;

import java.io.IOException;

public final class StackItem extends StackEntry {
    private int typeTag;
    private VerificationType value;

    public StackItem(int position) {
        super(position);
    }

    /**
     * Reads an unsigned 16-bit tag first, then the value from the same input; the order must match
     * the data.
     */
    public final void read(DataReader input, ClassFile classFile) throws IOException, ClassFormatException {
        this.typeTag = input.readUnsignedShort();
        this.value = new VerificationType();
        this.value.read(input, classFile);
    }

    public final int getTypeTag() {
        return this.typeTag;
    }

    public final String toString() {
        return StackEntry.describe(this) + "stack item = " + this.value.toString();
    }
}
