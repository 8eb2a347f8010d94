package unnamed;

/**
 * A Java type signature (JVM spec 4.7.9.1): a base type, or a reference type parsed by
 * ReferenceType. Prints as a Java type, e.g. "int" or "java.util.List<T>[]".
 */
public class TypeSignature {
    private static final String[] BASE_TYPES = {"byte", "char", "double", "float", "int", "long", "short", "boolean", "void"};
    // Java form of the type
    protected String text;

    public static TypeSignature parse(StringBuffer buffer) {
        char c = buffer.charAt(0);
        if (c == 'L' || c == 'T' || c == '[') {
            return ReferenceType.parse(buffer);
        }
        buffer.deleteCharAt(0);
        TypeSignature type = new TypeSignature();
        type.text = BASE_TYPES["BCDFIJSZV".indexOf(c)];
        return type;
    }

    public String toString() {
        return text;
    }
}
