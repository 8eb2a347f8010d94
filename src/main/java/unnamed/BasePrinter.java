package unnamed;

import java.util.Vector;

/**
 * Collects printed text in output: Strings and variables, joined by their toString().
 */
public class BasePrinter {
    public Vector output;

    public final void initialize() {
        output = new Vector();
    }

    public final void append(String text) {
        output.addElement(text);
    }

    public final void appendVariable(LocalVariable variable) {
        output.addElement(variable);
    }

    /**
     * Drops the package of every name in type and writes a nested class's '$' as '.', e.g.
     * "java.util.Map$Entry<java.lang.String, T>[]" gives "Map.Entry<String, T>[]".
     */
    public static String formatType(String type) {
        StringBuffer buffer = new StringBuffer();
        // where the current name starts in buffer
        int start = 0;
        for (int i = 0; i < type.length(); i++) {
            char c = type.charAt(i);
            if (c == '.') {
                buffer.setLength(start);
            } else {
                buffer.append(c == '$' ? '.' : c);
                if ("<>,[] &?".indexOf(c) != -1) {
                    start = buffer.length();
                }
            }
        }
        return buffer.toString();
    }
}
