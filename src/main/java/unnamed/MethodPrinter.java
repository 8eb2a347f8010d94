package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The MethodPrinter is responsible for composing the output for a MethodInfo
 * and ClassInfo object.
 */
public class MethodPrinter extends BasePrinter {

    /**
     * Constructor argument, used through the constructor and by every write method.
     */
    public MethodInfo method;
    public ClassInfo classInfo;
    public MethodLocals locals;
    public TypeWriter typeWriter;
    /**
     * Static, so it is shared by every printer. 1 gives the whole lowercased class name, 2 gives
     * only the lowercased capitals, and any other value keeps the class name as is.
     */
    public static int namingStyle = 1;
    /**
     * Maps a base name to the last numbered name handed out by this printer, so numbering restarts
     * for each method printer.
     */
    private Hashtable usedNames = new Hashtable();

    public MethodPrinter(MethodInfo method, ClassInfo classInfo) {
        this.method = method;
        this.classInfo = classInfo;
        typeWriter = new TypeWriter(method);
        // Only static synthetic methods whose name starts with "access$" are examined.
        if (method.isSynthetic() && method.isStatic() && method.getName().startsWith("access$")) {
            // it's a synthetic accessor, let's check if it can be translated
            // to something a bit more readable
            Vector parameters = method.signature.parameters;
            Vector instructions = method.instructions;

            // This pattern needs exactly one parameter, of this class's own type, and exactly
            // three instructions.
            if (parameters.size() == 1
                    && ((LocalVariable) parameters.elementAt(0)).getType().equals(classInfo.classFile.thisClass.getTypeName())
                    && instructions != null
                    && instructions.size() == 3) {
                int instruction1 = ((Instruction) instructions.elementAt(0)).format.code;
                int instruction2 = ((Instruction) instructions.elementAt(1)).format.code;
                int instruction3 = ((Instruction) instructions.elementAt(2)).format.code;
                // aload_0, getfield, followed by one of the value returns
                if (instruction1 == 42
                        && instruction2 == 180
                        && instruction3 >= 172
                        && instruction3 <= 176) {
                    instructions.elementAt(1);
                }
            }
            if (instructions != null) {
                int count = 0;
                int instruction1;
                // skip the leading load instructions
                do {
                    instruction1 = ((Instruction) instructions.elementAt(count)).format.code;
                    count++;
                } while (instruction1 >= 21
                        && instruction1 <= 53
                        && count < instructions.size());
                // After the loop, count is the index just past the instruction that stopped it.
                // This holds only when exactly one instruction follows that one.
                if (count + 1 == instructions.size()) {
                    // check the last two instructions
                    int instruction2 = instruction1;
                    instruction1 = ((Instruction) instructions.elementAt(count)).format.code;
                    // invokespecial, followed by any return
                    if (instruction2 == 183
                            && instruction1 >= 172
                            && instruction1 <= 177) {
                        instructions.elementAt((count - 1));
                    }
                }
            }
        }
        // Runs after the accessor check, whatever it found.
        initialize();
    }

    public final ClassInfo getClassInfo() {
        return classInfo;
    }

    public final void writeDeclaration() {
        // Synthetic methods produce no declaration at all.
        if (method.isSynthetic()) {
            return;
        }
        if (method.code != null) {
            locals = LocalTableFactory.create(method.code.localVariableTable, this);
        } else {
            locals = new MethodLocals(new Vector(), this);
        }

        output = new Vector();
        if (method.typeSignature != null) {
            append(GenericDeclaration.headerText(method.typeSignature, method, classInfo));
        } else if (!"<init>".equals(method.getName()) && !"<clinit>".equals(method.getName())) {
            append(formatType(method.signature.returnType.getType()));
            append(" ");
        }
        // For an inner class only the part after the last '$' is printed as the constructor name,
        // so "Outer$Inner" becomes "Inner".
        if ("<init>".equals(method.getName())) {
            String className = classInfo.classFile.thisClass.name;
            if (classInfo.inner) {
                className = className.substring(className.lastIndexOf('$') + 1);
            }
            append(className);
        } else if (!"<clinit>".equals(method.getName())) {
            append(method.getName());
        }

        // Slot 0 holds "this" for instance methods. That is why parameter slots start at 1 in
        // writeParameterList.
        if (!method.isStatic()) {
            // don't forget the "this" pointer
            LocalSlot slot = locals.getSlot(0, null);
            slot.declareThis();
        }
        writeSignature();
        append("\n");
    }

    public final void writeSignature() {
        // A generic type signature takes precedence over the plain descriptor parameters.
        if (method.typeSignature == null) {
            writeParameterList();
        } else {
            writeGenericParameterList();
        }
    }

    public final void writeParameterList() {
        // Parameter slots are shifted by one for the implicit "this".
        int localCorrection = method.isStatic() ? 0 : 1;
        if (!"<clinit>".equals(method.getName())) {
            append("(");
            Vector parameters = method.signature.parameters;
            // the first constructor parameter of an inner class is the outer instance
            if (classInfo.inner
                    && "<init>".equals(method.getName())
                    && (!parameters.isEmpty())
                    && classInfo.outer.classFile.thisClass.getTypeName().equals(((LocalVariable) parameters.elementAt(0)).getType())) {
                localCorrection++;
                // This removes the entry from method.signature.parameters itself, so the outer
                // instance is gone for every later reader of that vector.
                parameters.removeElementAt(0);
            }
            int currentLocalIndex = 0;
            // All but the last parameter get a trailing ", ". The last one is handled below so
            // varargs can be rendered.
            for (int param = 0; param < parameters.size() - 1; param++) {
                LocalVariable localVariable = (LocalVariable) parameters.elementAt(param);
                String type = localVariable.getType();
                LocalSlot slot = locals.getSlot(currentLocalIndex + localCorrection, type);
                slot.declareAt(0);
                appendVariable(slot.variable);
                String varName = formatType(localVariable.getType());
                slot.parameter = true;
                slot.variable.typeName = varName;
                // long and double take two local slots. For (long, int) on an instance method, the
                // int is read from slot 3.
                if ("long".equals(type) || "double".equals(type)) {
                    currentLocalIndex += 2;
                } else {
                    currentLocalIndex++;
                }
                append(", ");
            }
            if (parameters.size() > 0) {
                LocalVariable localVariable = (LocalVariable) parameters.elementAt(parameters.size() - 1);
                LocalSlot slot = locals.getSlot(currentLocalIndex + localCorrection, localVariable.getType());
                slot.declareAt(0);
                String varName = formatType(localVariable.getType());
                if (!method.isVarArgs()) {
                    appendVariable(slot.variable);
                } else {
                    // The last two characters of the array type are replaced by "...", so
                    // "String[]" becomes "String...".
                    varName = varName.substring(0, varName.length() - 2) + "...";
                    appendVariable(slot.variable);
                }
                slot.variable.typeName = varName;
                slot.parameter = true;
            }
            append(")");
        }
    }

    public final void writeGenericParameterList() {

        append(GenericDeclaration.parametersText(method.typeSignature, this, classInfo));
    }

    // returns a unique variable name derived from a classname
    public final String toVariableName(String className) {
        // first strip off the package path, if any
        int dot = className.lastIndexOf('.');
        if (dot != -1) {
            className = className.substring(dot + 1);
        }

        // now determine based on the namingStyle how to determine the variable names
        String baseVariableName;
        String lower;
        switch (namingStyle) {
            case 1:
                baseVariableName = className.toLowerCase();
                break;
            case 2:
                baseVariableName = "";
                lower = className.toLowerCase();
                // Keeps each character that changes when lowercased, so "StringBuffer" becomes
                // "sb".
                for (int i = 0; i < className.length(); i++) {
                    if (className.charAt(i) != lower.charAt(i)) {
                        baseVariableName += lower.charAt(i);
                    }
                }
                // if there were no uppercase characters in className, just use it as
                // a variable name
                if ("".equals(baseVariableName)) {
                    baseVariableName = className.toLowerCase();
                }
                break;
            default:
                baseVariableName = className;
        }

        // if it's an array, just append an 's' at the end (seems easiest solution)
        int braket;
        for (; (braket = baseVariableName.indexOf("[")) != -1; ) {
            // Each '[' and the character after it become "s", so "int[]" becomes "ints" and
            // "int[][]" becomes "intss".
            baseVariableName = baseVariableName.substring(0, braket) + "s" + baseVariableName.substring(braket + 2);
        }

        // check if we already used that name
        String variableName = (String) usedNames.get(baseVariableName);
        if (variableName == null) {
            // if not, create the first numbered name
            variableName = baseVariableName + "_1";
        } else {
            // if we already used that name, get the last used number
            int lastIndex = variableName.lastIndexOf('_');
            // The number after the last '_' of the stored name is the count reached so far. A
            // repeated "sb" yields "sb_1", then "sb_2".
            int last = Integer.valueOf(variableName.substring(lastIndex + 1)).intValue();
            // increase the number to get a new name
            variableName = baseVariableName + "_" + (last + 1);
        }

        // finally, put the base class name as the key and the last used name as the value
        // in the usedNames hashtable
        usedNames.put(baseVariableName, variableName);
        return variableName;
    }
}
