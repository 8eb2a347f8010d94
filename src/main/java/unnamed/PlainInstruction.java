/*
 * Instruction with no decoding beyond what Instruction does.
 */
package unnamed;

public final class PlainInstruction extends Instruction {
  
  public PlainInstruction(int opcode, long address, CodeAttribute code) {
    super(opcode, address, code);
  }
  
}
