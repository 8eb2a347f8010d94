package unnamed;

import java.util.Vector;

public final class LocalTableFactory {

    /**
     * Slots named from table, or by type when table is null.
     */
    public static MethodLocals create(LocalVariableTable table, MethodPrinter printer) {
        MethodLocals locals = new MethodLocals(new Vector(), printer);
        locals.table = table;
        return locals;
    }
}
