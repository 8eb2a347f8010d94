/*
 * Reads a Signature attribute: the u4 length, then a u2 constant pool index whose Utf8 text
 * getSignature returns afterwards.
 */
package unnamed;

import java.io.IOException;

/**
 * Signature: a u2 index of the generic signature text.
 */
public final class SignatureAttribute extends Attribute {
  
  private String signature;
  
  public SignatureAttribute(Utf8Constant entry, ClassFile file) {
    super(entry, file);
  }
  
  public final void read(DataReader reader) throws IOException {
    length = (int) reader.readU4();
    // The entry at that index must be a Utf8Constant, or the cast throws.
    signature = ((Utf8Constant) classFile.constantPool[reader.readU2()]).value;
  }
  
  public final String getSignature() {
    return signature;
  }
  
}
