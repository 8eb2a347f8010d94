package unnamed;

/**
 * One local variable slot and the variable declared in it.
 */
public final class LocalSlot {
    public LocalVariable variable;
    public boolean parameter;
    private int index;
    private MethodLocals locals;

    LocalSlot(int index, LocalVariable variable, MethodLocals locals) {
        this.index = index;
        this.variable = variable;
        this.locals = locals;
    }

    public final void declareThis() {
        variable.name = "this";
    }

    /**
     * Names the variable from the table entry live at pc, else from its type.
     */
    public final void declareAt(int pc) {
        LocalVariableTable.LocalVariableEntry entry = locals.table == null ? null : locals.table.findEntry(index, pc);
        variable.name = entry != null ? entry.name.value : locals.printer.toVariableName(variable.getType());
    }
}
