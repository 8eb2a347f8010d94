package unnamed;

/**
 * Common base for LongConstant. It adds nothing to Instruction.
 */
public abstract class WideConstant extends Instruction {

    public WideConstant(int i, long j, CodeAttribute codeAttribute) {
        super(i, j, codeAttribute);
    }
}
