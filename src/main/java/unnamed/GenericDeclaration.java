package unnamed;

import java.util.Vector;

/**
 * Declaration parts of a method with a generic Signature attribute.
 */
public final class GenericDeclaration {

    /**
     * Type parameters and return type, e.g. "<T> List<T> "; constructors get no return type.
     */
    public static String headerText(MethodSignature signature, MethodInfo method, ClassInfo classInfo) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; signature.typeParameters != null && i < signature.typeParameters.length; i++) {
            text.append(i == 0 ? "<" : ", ").append(signature.typeParameters[i]);
        }
        if (signature.typeParameters != null) {
            text.append("> ");
        }
        if (!method.getName().startsWith("<")) {
            text.append(signature.returnsVoid ? "void" : signature.returnType.toString()).append(' ');
        }
        return BasePrinter.formatType(text.toString());
    }

    /**
     * The parameter list, e.g. "(T t, String... s)". Slots follow the descriptor, whose leading
     * parameters that the signature lacks (an inner class's outer instance) are skipped.
     */
    public static String parametersText(MethodSignature signature, MethodPrinter printer, ClassInfo classInfo) {
        Vector parameters = printer.method.signature.parameters;
        int skip = parameters.size() - signature.parameterTypes.length;
        int index = printer.method.isStatic() ? 0 : 1;
        StringBuffer text = new StringBuffer("(");
        for (int i = 0; i < parameters.size(); i++) {
            String type = ((LocalVariable) parameters.elementAt(i)).getType();
            if (i >= skip) {
                LocalSlot slot = printer.locals.getSlot(index, type);
                slot.declareAt(0);
                String typeName = BasePrinter.formatType(signature.parameterTypes[i - skip].toString());
                if (i == parameters.size() - 1 && printer.method.isVarArgs()) {
                    typeName = typeName.substring(0, typeName.length() - 2) + "...";
                }
                slot.variable.typeName = typeName;
                slot.parameter = true;
                text.append(i > skip ? ", " : "").append(slot.variable);
            }
            index += "long".equals(type) || "double".equals(type) ? 2 : 1;
        }
        return text.append(')').toString();
    }
}
