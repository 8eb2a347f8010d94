/*
 * Checks an unconditional jump: goto carries a 2-byte branch offset and goto_w a 4-byte one, both
 * big-endian; any other opcode throws.
 */
package unnamed;

public final class GotoInstruction extends Instruction {
  
  public GotoInstruction(int opcode, long address, CodeAttribute code) {
    super(opcode, address, code);
    
    if(opcode == 167) {
      // GOTO
      long offset;
      // Above 32767 the 16-bit value stands for a negative offset, e.g. bytes 0xFF 0xFE give
      // 65534, a jump back by 2.
      if((offset = (operands[0] << 8) | operands[1]) > 32767) {
        // two's complement
        return;
      }
    } else if(opcode == 200) {
      // GOTO_W
      long offset;
      if((offset = (operands[0] << 24) | (operands[1] << 16) |
                   (operands[2] << 8) | operands[3]) > 2147483647)
      {
        // two's complement
        return;
      }
    } else {
      throw new RuntimeException("Not a goto operation");
    }
  }
  
}
