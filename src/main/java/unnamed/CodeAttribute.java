package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * Represents code attribute
 */
public final class CodeAttribute extends Attribute {

	/** Method that owns the code */
	public MethodInfo methodInfo;

	/** Exception table entries */
	private ExceptionTableEntry[] exceptionTable;

	/** Attributes of the code */
	private Attribute[] attributes;

	/** Local variable table -- null, if doesn't exist */
	public LocalVariableTable localVariableTable = null;

	/** Byte-code */
	private int[] code;

	/** Position of current code */
	private int codePos;

	/** Array of instructions */
	public Vector instructions;

	public CodeAttribute(Utf8Constant contentEntry, ClassFile classFile, MethodInfo methodInfo) {
		super(contentEntry, classFile);
		this.methodInfo = methodInfo;
	}
	/**
	 * Reads data from class-file and parses it into instructions
	 * @param in        Data input
	 */
	public final void read(DataReader in) throws ClassFormatException, IOException {
		/* Read length of attribute */
		length = (int)in.readU4();

		// Both values are read only to move the stream past them to the code length.
		@SuppressWarnings("unused")
		int maxStack = in.readU2(), maxLocals = in.readU2();

		/* Read byte-codes; the class-file format limits code to fewer than 65536 bytes */
		long codeLength = in.readU4();
		if (codeLength < 0 || codeLength >= 65536)
			throw new IOException("Invalid code length: " + codeLength);
		code = new int[(int)codeLength];
		in.readInts(code);

		/* Read exception table entries */
		int tableLength = in.readU2();
		// Each entry holds four u2 values; all four are read so the stream stays on the next
		// field.
		exceptionTable = new ExceptionTableEntry[tableLength];
		for (int i = 0; i < tableLength; i++) {
			exceptionTable[i] = new ExceptionTableEntry();
			@SuppressWarnings("unused")
			int startPc = in.readU2(),
			endPc = in.readU2(),
			handlerPc = in.readU2(),
			catchType = in.readU2();
		}

		/* Read attributes of the code itself */
		int count = in.readU2();
		attributes = new Attribute[count];
		for (int i = 0; i < count; i++) {
			// Nested attributes go through the same reader; if several LocalVariableTable
			// attributes appear, the last one is kept.
			attributes[i] = AttributeReader.readAttribute(in, classFile, methodInfo);
			if (attributes[i] instanceof LineNumberTable) {
			} else if (attributes[i] instanceof LocalVariableTable) {
				localVariableTable = (LocalVariableTable)attributes[i];
			}
		}

		// Instructions are collected here and published only after the whole code parses, so a
		// failure leaves the field unchanged.
		Vector temp = new Vector();
		InstructionFactory factory = InstructionFactory.getInstance();
		// codePos starts at -1 because nextCode increments before reading. Arguments run left to
		// right, so the opcode's offset is passed. Empty code gives no instructions. A skip past
		// the end ends the loop quietly.
		for (codePos = -1; codePos < code.length - 1;) {
			/* Read instruction and place into array */
			temp.addElement(factory.readInstruction(nextCode(), codePos, this));
		}
		instructions = temp;
	}

	/**
	 * Returns next byte-code
	 */
	public final int nextCode() {
		// Incrementing first keeps codePos on the byte just returned.
		codePos++;
		if (codePos >= code.length)
			throw new RuntimeException("End of code is reached");
		return code[codePos];
	}

	/**
	 * Skip count byte-codes
	 */
	public final void skip(int count) {
		// No bound check here; a later nextCode throws if codePos has passed the end.
		codePos += count;
	}

	/**
	 * Returns string representation of the code
	 * @return  String representation of the code
	 */
	public final String toString() {
		return "@Code...";
	}
}
