/*
 * Reads the local variable attribute into entries of code range, name, descriptor and slot, and
 * findEntry looks up the entry that describes a slot at a given bytecode offset. Names and
 * descriptors are taken from the class's constant pool while reading, so the pool must already be
 * loaded.
 */
package unnamed;

import java.io.IOException;

public final class LocalVariableTable extends Attribute {
  
  private LocalVariableEntry[] entries;
  
  public LocalVariableTable(Utf8Constant entry, ClassFile file) {
    super(entry, file);
  }
  
  public final void read(DataReader reader) throws IOException, ClassFormatException {
    super.length = (int) reader.readU4();
    
    int localVarCount = reader.readU2();
    entries = new LocalVariableEntry[localVarCount];
    
    for(int i = 0; i < localVarCount; i++) {
      entries[i] = new LocalVariableEntry();
      entries[i].startPc = reader.readU2();
      // length counts bytes from startPc, so an entry covers startPc up to startPc + length - 1.
      entries[i].length = reader.readU2();
      int nameIndex = reader.readU2();
      // Pool indices are used directly as slots, so an index to a non-Utf8Constant item
      // throws ClassCastException here.
      entries[i].name = (Utf8Constant) classFile.constantPool[nameIndex];
      int descriptorIndex = reader.readU2();
      entries[i].descriptor = (Utf8Constant) classFile.constantPool[descriptorIndex];
      // slot is the local variable index that findEntry compares against.
      entries[i].slot = reader.readU2();
    }
  }
  
  /**
   * Returns the entry for slot whose range holds index; failing that, the last entry in table
   * order for that slot that starts after index; otherwise null. E.g. with one slot-1 entry at
   * startPc 10 and length 5, index 12 matches it, index 3 returns it as a later entry, and index
   * 20 returns null.
   */
  public final LocalVariableEntry findEntry(int slot, int index) {
    int previous = -1;
    
    for(int i = 0; i < entries.length; i++) {
      if(entries[i].slot == slot) {
        if((index >= entries[i].startPc) && (index < entries[i].startPc + entries[i].length)) {
          return entries[i];
        } else if(index < entries[i].startPc) {
          previous = i;
        }
      }
    }
    
    return previous != -1 ? entries[previous] : null;
  }
  
  @Override
  public final String toString() {
    StringBuffer buffer = new StringBuffer("@");
    buffer.append("LocalVariableTable: \n");
    
    for(int i = 0; i < entries.length; i++) {
      LocalVariableEntry entry = entries[i];
      buffer.append("    ").append(entry.startPc).append("+").append(entry.length).append(": ");
      // Each entry prints as "start+length: name (descriptor), slot".
      buffer.append(entry.name.value).append(" (").append(entry.descriptor.value).append("), ").append(entry.slot);
      
      if(i < entries.length - 1) {
        buffer.append("\n");
      }
    }
    
    return buffer.toString();
  }
  
  public static final class LocalVariableEntry {
    public int startPc;
    public int length;
    public Utf8Constant name;
    public Utf8Constant descriptor;
    public int slot;
  }
  
}
