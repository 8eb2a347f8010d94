package unnamed;

import java.util.Vector;

/**
 * The local slots of one printed method, made on first use.
 */
public final class MethodLocals {
    // LocalSlot by slot number
    private Vector slots;
    MethodPrinter printer;
    // names from the class file, null when the code has none
    LocalVariableTable table;

    public MethodLocals(Vector slots, MethodPrinter printer) {
        this.slots = slots;
        this.printer = printer;
    }

    public final LocalSlot getSlot(int index, String type) {
        if (slots.size() <= index) {
            slots.setSize(index + 1);
        }
        LocalSlot slot = (LocalSlot) slots.elementAt(index);
        if (slot == null) {
            slot = new LocalSlot(index, new LocalVariable(type), this);
            slots.setElementAt(slot, index);
        }
        return slot;
    }
}
