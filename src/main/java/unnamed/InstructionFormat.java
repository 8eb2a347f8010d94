package unnamed;

/**
 * What the opcode table knows of an opcode, e.g. 42 "aload_0" with no operand bytes.
 */
public final class InstructionFormat {
  
  public int code;
  public String mnemonic;
  /** Operand bytes after the opcode; -1 when the length varies. */
  public int operandBytes;
  
  public InstructionFormat(int code, String mnemonic, int operandBytes) {
    this.code = code;
    this.mnemonic = mnemonic;
    this.operandBytes = operandBytes;
  }
  
}
