package unnamed;

import java.io.IOException;

/**
 * An annotation element value, read after its one-byte tag. Also reads whole annotations for the
 * annotation attributes.
 */
public final class ElementValue {
  
  private String name;
  private char tag;
  private String value;
  
  /**
   * name is the element's name in an annotation, null for a default or an array item.
   */
  public ElementValue(String name, char tag) {
    this.name = name;
    this.tag = tag;
  }
  
  public final void read(DataReader reader, ClassFile file) throws IOException {
    switch(tag) {
      case 'e':
        // enum: type descriptor and constant name
        value = text(file, reader.readU2()) + "." + text(file, reader.readU2());
        break;
      case 'c':
        // class: a return descriptor, e.g. "Ljava/lang/Object;" or "V"
        value = text(file, reader.readU2()) + ".class";
        break;
      case '@':
        value = readAnnotation(reader, file);
        break;
      case '[':
        StringBuffer buffer = new StringBuffer("{");
        for(int i = reader.readU2(); i > 0; i--) {
          ElementValue item = new ElementValue(null, (char) reader.readU1());
          item.read(reader, file);
          buffer.append(item).append(i > 1 ? ", " : "");
        }
        value = buffer.append('}').toString();
        break;
      case 's':
        value = "\"" + text(file, reader.readU2()) + "\"";
        break;
      default:
        // B C D F I J S Z: a u2 index of an int, long, float or double constant
        value = file.constantPool[reader.readU2()].describe();
    }
  }
  
  /**
   * Reads a u2 count and that many annotations, as the annotation attributes hold them.
   */
  public static void readAnnotations(DataReader reader, ClassFile file) throws IOException {
    for(int i = reader.readU2(); i > 0; i--) {
      readAnnotation(reader, file);
    }
  }
  
  /**
   * An annotation: a u2 type index and a u2 pair count, then a u2 name index and a value per pair.
   */
  private static String readAnnotation(DataReader reader, ClassFile file) throws IOException {
    StringBuffer buffer = new StringBuffer("@").append(text(file, reader.readU2())).append('(');
    for(int i = reader.readU2(); i > 0; i--) {
      ElementValue pair = new ElementValue(text(file, reader.readU2()), (char) reader.readU1());
      pair.read(reader, file);
      buffer.append(pair).append(i > 1 ? ", " : "");
    }
    return buffer.append(')').toString();
  }
  
  private static String text(ClassFile file, int index) {
    return ((Utf8Constant) file.constantPool[index]).value;
  }
  
  public final String toString() {
    return name == null ? value : name + "=" + value;
  }
  
}
