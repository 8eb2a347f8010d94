package unnamed;

import java.util.Vector;

/**
 * Parsed member descriptor, e.g. "(I[Ljava/lang/String;)V". A field descriptor gives no parameters
 * and its type as returnType.
 */
public final class MemberDescriptor {
    public Vector parameters = new Vector();
    public LocalVariable returnType;

    public MemberDescriptor(String descriptor) {
        // descriptors are signatures without generics, so the signature parser reads them
        StringBuffer buffer = new StringBuffer(descriptor);
        if (buffer.charAt(0) == '(') {
            buffer.deleteCharAt(0);
            while (buffer.charAt(0) != ')') {
                parameters.addElement(new LocalVariable(TypeSignature.parse(buffer).toString()));
            }
            buffer.deleteCharAt(0);
        }
        returnType = new LocalVariable(TypeSignature.parse(buffer).toString());
    }
}
