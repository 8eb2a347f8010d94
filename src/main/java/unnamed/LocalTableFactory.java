package unnamed;

import java.util.Vector;

public final class LocalTableFactory {

    /**
     * Slots named from table, or by type when table is null.
     */
    public static LocalVariableTable2 create(LocalVariableTable table, MethodPrinter printer) {
        LocalVariableTable2 locals = new LocalVariableTable2(new Vector(), printer);
        locals.table = table;
        return locals;
    }
}
