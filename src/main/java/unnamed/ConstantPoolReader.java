/*
 * Builds the constant pool in two passes: readConstantPool reads each tagged entry from the stream
 * in order, and resolveConstantPool lets each entry resolve its references once the whole table
 * exists.
 */
package unnamed;

import java.io.IOException;

public final class ConstantPoolReader {
  
  private static ConstantItem readConstant(int index, DataReader reader, ClassFile file) throws ClassFormatException, IOException {
    ConstantItem item = null;
    int typeId;
    
    // The one-byte tag chooses the class; tags 15 to 18 share DynamicConstant, and any unlisted
    // tag, such as 2, throws ClassFormatException.
    switch(typeId = reader.readU1()) {
      case 1:
        item = new Utf8Constant(index, typeId, file);
        break;
      case 3:
        item = new IntConstant(index, typeId, file);
        break;
      case 4:
        item = new FloatConstant(index, typeId, file);
        break;
      case 5:
        item = new LongConstant(index, typeId, file);
        break;
      case 6:
        item = new DoubleConstant(index, typeId, file);
        break;
      case 7:
        item = new ClassConstant(index, typeId, file);
        break;
      case 8:
        item = new StringConstant(index, typeId, file);
        break;
      case 9:
        item = new FieldRefConstant(index, typeId, file);
        break;
      case 10:
        item = new MethodRef(index, typeId, file);
        break;
      case 11:
        item = new InterfaceMethodRef(index, typeId, file);
        break;
      case 12:
        item = new NameAndType(index, typeId, file);
        break;
      case 15:
      case 16:
      case 17:
      case 18:
        item = new DynamicConstant(index, typeId, file);
        break;
      default:
        throw new ClassFormatException("Invalid constant pool item type: " + typeId);
    }
    
    // The tag is already consumed, so read() starts at the entry body.
    item.read(reader);
    return item;
  }
  
  public static final ConstantItem[] readConstantPool(DataReader reader, ClassFile file) throws IOException, ClassFormatException {
    // The stored count is one more than the last usable index; slot 0 is never read.
    int count = reader.readU2();
    ConstantItem[] constantPool = new ConstantItem[count];
    
    constantPool[0] = null; // shall not be referenced by anything
    
    for(int i = 1; i < count; i++) {
      constantPool[i] = readConstant(i, reader, file);
      
      // Long and double entries occupy two slots, so the second stays null, e.g. a long at index 2
      // sends the next entry to index 4 and leaves 3 empty.
      if(constantPool[i] instanceof LongConstant || constantPool[i] instanceof DoubleConstant) {
        // two table entries
        ++i;
      }
    }
    
    return constantPool;
  }
  
  public static final void resolveConstantPool(ConstantItem[] constantPool) throws ClassFormatException {
    // Null slots, index 0 and the second half of each long or double, are skipped.
    for(int i = 0; i < constantPool.length; i++) {
      if(constantPool[i] != null) {
        constantPool[i].resolve();
      }
    }
  }
  
}
