/*
 * Validates a conversion instruction by the last character of its mnemonic, e.g. "i2l" ends in
 * 'l', and throws for a mnemonic ending in any other character.
 */
package unnamed;

public final class ConversionInstruction extends SimpleInstruction {
  
  public ConversionInstruction(int opcode, long address, CodeAttribute code) {
    super(opcode, address, code);
    
    String mnemonic = format.mnemonic;
    
    switch(mnemonic.charAt(mnemonic.length() - 1)) {
      // target type of the conversion
      case 'i':
        break;
      case 'l':
        break;
      case 'f':
        break;
      case 'd':
        break;
      case 's':
        break;
      case 'b':
        break;
      case 'c':
        break;
      default:
        throw new RuntimeException("TypeConversion: invalid opcode");
    }
  }
  
}
