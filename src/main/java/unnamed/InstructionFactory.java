package unnamed;

/**
 * Makes each opcode into its instruction class; the instruction reads its own operands.
 */
public final class InstructionFactory {
  
  private static InstructionFactory instance;
  
  public static InstructionFactory getInstance() {
    if(instance == null) {
      instance = new InstructionFactory();
    }
    return instance;
  }
  
  /**
   * position is the opcode's offset in the code.
   */
  public final Instruction readInstruction(int opcode, int position, CodeAttribute code) {
    if(opcode >= 1 && opcode <= 20) {
      // aconst_null .. ldc2_w
      return new ConstantLoadInstruction(opcode, position, code);
    } else if(opcode >= 21 && opcode <= 45 || opcode >= 54 && opcode <= 78) {
      // iload .. aload_3, istore .. astore_3
      return new IndexedLoadInstruction(opcode, position, code);
    } else if(opcode == 132) {
      return new IincInstruction(opcode, position, code);
    } else if(opcode >= 133 && opcode <= 147) {
      // i2l .. i2s
      return new ConversionInstruction(opcode, position, code);
    } else if(opcode == 167 || opcode == 200) {
      return new GotoInstruction(opcode, position, code);
    } else if(opcode == 170 || opcode == 171) {
      // tableswitch, lookupswitch
      return new SwitchInstruction(opcode, position, code);
    }
    return new PlainInstruction(opcode, position, code);
  }
  
}
