package unnamed;

/**
 * Common base for SwitchInstruction, whose operand count varies. It adds nothing to Instruction.
 */
public abstract class VariableLengthInstruction extends Instruction {

    public VariableLengthInstruction(int opcode, long address, CodeAttribute code) {
        super(opcode, address, code);
    }
}
