/*
 * Parses one type argument off the front of the buffer, consuming it, and keeps its Java text for
 * toString.
 */
package unnamed;

/**
 * A type argument: "*" prints as "?", "+" and "-" as "? extends" and "? super" bounds.
 */
public final class TypeArgument {
    private String text;

    public static TypeArgument parse(StringBuffer buffer) {
        TypeArgument argument = new TypeArgument();
        char c = buffer.charAt(0);
        if (c == '*' || c == '+' || c == '-') {
            buffer.deleteCharAt(0);
        }
        // For "*" nothing more is parsed. For example, "+Ljava/lang/Number;" gives "? extends
        // java.lang.Number".
        argument.text = c == '*' ? "?" : (c == '+' ? "? extends " : c == '-' ? "? super " : "") + ReferenceType.parse(buffer);
        return argument;
    }

    public String toString() {
        return text;
    }
}
