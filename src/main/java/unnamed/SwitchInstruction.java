package unnamed;

/**
 * tableswitch and lookupswitch. Adds nothing to VariableLengthInstruction; the arguments pass
 * unchanged to Instruction.
 */
public final class SwitchInstruction extends VariableLengthInstruction {

    public SwitchInstruction(int opcode, long address, CodeAttribute code) {
        super(opcode, address, code);
    }
}
