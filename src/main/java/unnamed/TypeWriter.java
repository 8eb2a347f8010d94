package unnamed;

/**
 * Writes the types of one method's values.
 */
public final class TypeWriter {
    private MethodInfo method;

    public TypeWriter(MethodInfo method) {
        this.method = method;
    }
}
