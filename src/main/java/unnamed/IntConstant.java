package unnamed;

import java.io.IOException;

/**
 * <pre>
 *  CONSTANT_INTEGER_info {
 *      u1 tag;
 * u4 bytes;
 * }
 * Fields
 *             tag        The tag item has the value CONSTANT_INTEGER (3).
 *
 *             bytes      The bytes item of the CONSTANT_INTEGER_info
 *                        structure represents the value of the int
 *                        constant.
 * </pre>
 */
public final class IntConstant extends ConstantItem {

    private int value;

    public IntConstant(int index, int type, ClassFile file) {
        super(index, type, file);
    }

    public final void read(DataReader dataReader) throws IOException {
        // The u4 bytes item is kept as a signed int.
        this.value = dataReader.readInt();
    }

    /**
     * An integer constant refers to no other pool entry, so there is nothing to resolve.
     */
    public final void resolve() throws ClassFormatException {
    }

    public final String describe() {
        // The value is printed in decimal, with a minus sign when negative.
        return String.valueOf(this.value);
    }
}
