/*
 * Takes the local slot of a short-form load from its mnemonic when the instruction has no
 * operands.
 */
package unnamed;

public final class IndexedLoadInstruction extends SimpleInstruction {
  
  public IndexedLoadInstruction(int opcode, long address, CodeAttribute code) {
    super(opcode, address, code);
    String opFormat = super.format.mnemonic;
    
    if(operands == null || operands.length <= 0) {
      // The slot is the suffix after '_', e.g. "iload_2" gives 2; without '_' the whole mnemonic
      // is parsed and NumberFormatException is thrown.
      String indexStr = opFormat.substring(opFormat.indexOf('_') + 1);
      int index = Integer.valueOf(indexStr).intValue();
    }
  }
  
}
