package unnamed;

/**
 * iinc: a local index and a signed constant.
 */
public final class IincInstruction extends Instruction {
    public IincInstruction(int opcode, long address, CodeAttribute code) {
        super(opcode, address, code);
    }

    /**
     * Position and code attribute come from tagInfo; the first argument is fixed.
     */
    public IincInstruction(TagInfo tagInfo) {
        super(132, tagInfo.position, tagInfo.codeAttribute, false);
    }
}
