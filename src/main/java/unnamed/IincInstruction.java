package unnamed;

/**
 * iinc: a local index and a signed constant.
 */
public final class IincInstruction extends Instruction {
    public IincInstruction(int opcode, long address, CodeAttribute code) {
        super(opcode, address, code);
    }

    /**
     * Position and code attribute come from start; the opcode is fixed.
     */
    public IincInstruction(CodePosition start) {
        super(132, start.position, start.codeAttribute, false);
    }
}
