package unnamed;

/**
 * A method parameter or local variable. Printed as "typeName name", read when the output is joined,
 * so a printer may set typeName after appending it.
 */
public final class LocalVariable {
    // Java type name, e.g. "java.lang.String[]"
    private String type;
    public String typeName;
    public String name;

    public LocalVariable(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }

    public final String toString() {
        return typeName + " " + name;
    }
}
