package unnamed;

public final class StringConstant2 extends Instruction {
    public StringConstant2(int i, long j, CodeAttribute codeAttribute) {
        super(i, j, codeAttribute);
    }

    /**
     * Position and code attribute come from tagInfo; the first argument is fixed.
     */
    public StringConstant2(TagInfo tagInfo) {
        super(132, tagInfo.position, tagInfo.codeAttribute, false);
    }
}
