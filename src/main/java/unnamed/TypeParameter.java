package unnamed;

/**
 * A formal type parameter "T:classBound:interfaceBound...", printed as "T extends A & B". A bound of
 * java.lang.Object is left out.
 */
public final class TypeParameter {
    private String text;

    public static TypeParameter parse(StringBuffer buffer) {
        int colon = buffer.toString().indexOf(':');
        StringBuffer text = new StringBuffer(buffer.toString().substring(0, colon));
        buffer.delete(0, colon);
        String separator = " extends ";
        while (buffer.charAt(0) == ':') {
            buffer.deleteCharAt(0);
            // an empty class bound is followed at once by the next ':'
            if (buffer.charAt(0) != ':') {
                String bound = ReferenceType.parse(buffer).toString();
                if (!"java.lang.Object".equals(bound)) {
                    text.append(separator).append(bound);
                    separator = " & ";
                }
            }
        }
        TypeParameter parameter = new TypeParameter();
        parameter.text = text.toString();
        return parameter;
    }

    public String toString() {
        return text;
    }
}
