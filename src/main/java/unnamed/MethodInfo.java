package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * A method_info of the class file.
 */
public final class MethodInfo {
    public int accessFlags;
    private String name;
    private ClassFile classFile;
    private String descriptor;
    public MemberDescriptor signature;
    // null without a Signature attribute
    public MethodSignature typeSignature;
    // null for abstract and native methods
    public CodeAttribute code;
    public Vector instructions;

    public final void read(DataReader in, ClassFile classFile) throws ClassFormatException, IOException {
        this.classFile = classFile;
        accessFlags = in.readU2();
        name = ((Utf8Constant) classFile.constantPool[in.readU2()]).value;
        descriptor = ((Utf8Constant) classFile.constantPool[in.readU2()]).value;
        signature = new MemberDescriptor(descriptor);
        for (int i = in.readU2(); i > 0; i--) {
            Attribute attribute = AttributeReader.readAttribute(in, classFile, this);
            if (attribute instanceof CodeAttribute) {
                code = (CodeAttribute) attribute;
                instructions = code.instructions;
            } else if (attribute instanceof SignatureAttribute) {
                typeSignature = new MethodSignature(((SignatureAttribute) attribute).getSignature());
            } else if (attribute instanceof SyntheticAttribute) {
                accessFlags |= 0x1000;
            }
        }
    }

    public final String getName() {
        return name;
    }

    public final boolean isSynthetic() {
        return (accessFlags & 0x1000) != 0;
    }

    public final boolean isStatic() {
        return (accessFlags & 0x8) != 0;
    }

    public final boolean isVarArgs() {
        return (accessFlags & 0x80) != 0;
    }

    /**
     * The declaration MethodPrinter writes, as one line, e.g. "Display getDisplay(MIDlet m)". Empty
     * for synthetic methods.
     */
    public final String describe() {
        // the printer drops an inner class constructor's outer instance from signature.parameters
        signature = new MemberDescriptor(descriptor);
        MethodPrinter printer = new MethodPrinter(this, new ClassInfo(classFile));
        printer.writeDeclaration();
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < printer.output.size(); i++) {
            text.append(printer.output.elementAt(i));
        }
        // drop the closing "\n"
        return text.length() > 0 ? text.toString().substring(0, text.length() - 1) : "";
    }
}
