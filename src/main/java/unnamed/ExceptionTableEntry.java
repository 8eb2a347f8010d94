package unnamed;

/**
 * One exception-table entry of a Code attribute. CodeAttribute reads its four u2 values (start,
 * end, handler, catch type) past.
 */
public final class ExceptionTableEntry {
}
