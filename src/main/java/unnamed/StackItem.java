package unnamed;

import java.io.IOException;

public final class StackItem extends StackEntry {
    private int offsetDelta;
    private VerificationType value;

    public StackItem(int frameType) {
        super(frameType);
    }

    /**
     * Reads the unsigned 16-bit offset delta first, then the value from the same input; the order must match
     * the data.
     */
    public final void read(DataReader input, ClassFile classFile) throws IOException, ClassFormatException {
        this.offsetDelta = input.readUnsignedShort();
        this.value = new VerificationType();
        this.value.read(input, classFile);
    }

    public final int getOffsetDelta() {
        return this.offsetDelta;
    }

    public final String toString() {
        return StackEntry.describe(this) + "stack item = " + this.value.toString();
    }
}
