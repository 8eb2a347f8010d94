/*
 * Decodes the operand of a constant-pushing instruction: a pool index for ldc, ldc_w and ldc2_w,
 * or an immediate value for bipush and sipush, with class constants rendered as Name.class.
 */
package unnamed;

public final class ConstantLoadInstruction extends SimpleInstruction {
  
  public ConstantLoadInstruction(int opcode, long address, CodeAttribute code) {
    super(opcode, address, code);
    
    switch(opcode) {
      case 0x12: // ldc
        // ldc has a single-byte pool index.
        ConstantItem constant = code.classFile.constantPool[operands[0]];
        String constStr = constant instanceof ClassConstant ? ((ClassConstant) constant).getName() + ".class" : constant.describe();
        break;
      case 0x13: // ldc_w
        // Two-byte operands are big-endian, e.g. bytes 0x01 0x02 give index 258.
        constant = code.classFile.constantPool[operands[0] << 8 | operands[1]];
        constStr = constant instanceof ClassConstant ? ((ClassConstant) constant).getName() + ".class" : constant.describe();
        break;
      case 0x10: // bipush
        String intStr = String.valueOf(operands[0]);
        break;
      case 0x11: // sipush
        intStr = String.valueOf(operands[0] << 8 | operands[1]);
        break;
      case 0x14: // ldc2_w
        constant = code.classFile.constantPool[operands[0] << 8 | operands[1]];
        constStr = constant instanceof ClassConstant ? ((ClassConstant) constant).getName() + ".class" : constant.describe();
        break;
      default:
        // aconst_null, iconst_<i>, lconst_<l>, fconst_<f> and dconst_<d> have no operands
        break;
    }
  }
  
}
