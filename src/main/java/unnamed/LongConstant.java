package unnamed;

/**
 * Adds nothing to WideConstant; the arguments pass unchanged to Instruction.
 */
public final class LongConstant extends WideConstant {

    public LongConstant(int i, long j, CodeAttribute codeAttribute) {
        super(i, j, codeAttribute);
    }
}
