/*
 * Reads one field from the stream: access flags, u2 constant-pool indices of its name and
 * descriptor, then its attributes, keeping a ConstantValue and letting a Signature replace the
 * descriptor's type. read must run first; the other methods only return or format what it stored.
 */
package unnamed;

import java.io.IOException;

/**
 * A field_info of the class file.
 */
public final class FieldInfo {
    public int accessFlags;
    private String name;
    // Java type, generic when a Signature attribute gives it
    private String type;
    private ConstantValueAttribute constantValue;

    public final void read(DataReader in, ClassFile classFile) throws ClassFormatException, IOException {
        accessFlags = in.readU2();
        name = ((Utf8Constant) classFile.constantPool[in.readU2()]).value;
        // A field descriptor has no parentheses, so MemberDescriptor puts the whole type in
        // returnType.
        type = new MemberDescriptor(((Utf8Constant) classFile.constantPool[in.readU2()]).value).returnType.getType();
        for (int i = in.readU2(); i > 0; i--) {
            Attribute attribute = AttributeReader.readAttribute(in, classFile, null);
            if (attribute instanceof ConstantValueAttribute) {
                constantValue = (ConstantValueAttribute) attribute;
            } else if (attribute instanceof SignatureAttribute) {
                // The type was already set from the descriptor before the loop, so a Signature
                // wins in any attribute order.
                type = TypeSignature.parse(new StringBuffer(((SignatureAttribute) attribute).getSignature())).toString();
            }
        }
    }

    public final String getName() {
        return name;
    }

    // e.g. "int FOREVER"
    public final String describe() {
        return BasePrinter.formatType(type) + " " + name;
    }

    public final String getValue() {
        return constantValue == null ? null : constantValue.getValue();
    }
}
