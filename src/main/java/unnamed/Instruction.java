package unnamed;

/**
 * One bytecode instruction. The constructor reads the operand bytes after the opcode through
 * code.nextCode(), so the code position ends on the instruction's last byte.
 */
public abstract class Instruction {
  
  public int opcode;
  public long address;
  public InstructionFormat format;
  /** Operand bytes (0..255) in code order. */
  public int[] operands;
  
  public Instruction(int opcode, long address, CodeAttribute code) {
    this(opcode, address, code, true);
  }
  
  /**
   * With readOperands false nothing more is read and operands stays null.
   */
  public Instruction(int opcode, long address, CodeAttribute code, boolean readOperands) {
    this.opcode = opcode;
    this.address = address;
    format = InstructionTable.lookup(opcode);
    
    if(!readOperands) {
      return;
    }
    if(opcode == 196) {
      // wide: the widened opcode, a u2 local index and, for iinc, a u2 constant
      int widened = code.nextCode();
      operands = read(code, widened == 132 ? 5 : 3, 1);
      operands[0] = widened;
    } else if(format.operandBytes < 0) {
      // tableswitch, lookupswitch: 0-3 padding bytes put the operands at a multiple of 4 from the
      // code start. Then default, low, high and high - low + 1 offsets, or default, a pair count
      // and the match-offset pairs, each four bytes.
      code.skip((int) (3 - address % 4));
      int[] head = read(code, opcode == 170 ? 12 : 8, 0);
      int rest = opcode == 170 ? (toInt(head, 8) - toInt(head, 4) + 1) * 4 : toInt(head, 4) * 8;
      operands = read(code, head.length + rest, head.length);
      System.arraycopy(head, 0, operands, 0, head.length);
    } else {
      operands = read(code, format.operandBytes, 0);
    }
  }
  
  /**
   * A new array of count bytes, filled from index start on.
   */
  private static int[] read(CodeAttribute code, int count, int start) {
    int[] bytes = new int[count];
    
    for(int i = start; i < count; i++) {
      bytes[i] = code.nextCode();
    }
    return bytes;
  }
  
  private static int toInt(int[] bytes, int i) {
    return bytes[i] << 24 | bytes[i + 1] << 16 | bytes[i + 2] << 8 | bytes[i + 3];
  }
  
}
