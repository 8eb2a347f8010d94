package unnamed;

/**
 * Base of the instructions on one value kind: constant loads, local loads and stores, conversions.
 */
public abstract class SimpleInstruction extends Instruction {
  
  public SimpleInstruction(int opcode, long address, CodeAttribute code) {
    super(opcode, address, code);
  }
  
}
