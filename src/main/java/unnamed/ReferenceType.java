package unnamed;

/**
 * A class type ("L...;"), type variable ("T...;") or array ("[") signature. Nested class segments
 * are joined with '$', as in class names, e.g. "java.util.Map$Entry<K, V>".
 */
public final class ReferenceType extends TypeSignature {

    public static ReferenceType parse(StringBuffer buffer) {
        ReferenceType type = new ReferenceType();
        char c = buffer.charAt(0);
        buffer.deleteCharAt(0);
        if (c == '[') {
            type.text = TypeSignature.parse(buffer) + "[]";
        } else if (c == 'T') {
            int end = buffer.toString().indexOf(';');
            type.text = buffer.toString().substring(0, end);
            buffer.delete(0, end + 1);
        } else {
            StringBuffer text = new StringBuffer();
            // one segment per pass, until the closing ';'
            do {
                ClassTypeSignature segment = ClassTypeSignature.parse(buffer);
                text.append(segment.name.replace('/', '.'));
                for (int i = 0; i < segment.typeArguments.length; i++) {
                    text.append(i == 0 ? "<" : ", ").append(segment.typeArguments[i]);
                }
                if (segment.typeArguments.length > 0) {
                    text.append('>');
                }
                c = buffer.charAt(0);
                buffer.deleteCharAt(0);
                if (c == '.') {
                    text.append('$');
                }
            } while (c == '.');
            type.text = text.toString();
        }
        return type;
    }
}
