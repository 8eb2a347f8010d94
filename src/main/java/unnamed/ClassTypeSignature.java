/*
 * Parses one class name with optional type arguments from the front of a signature buffer,
 * removing what it reads so the caller can continue with the rest.
 */
package unnamed;

import java.util.Vector;

public final class ClassTypeSignature {

  // identifier up to the next '.', ';' or '<'
  public String name;
  // type arguments given between '<' and '>'
  public TypeArgument[] typeArguments;
  
  private ClassTypeSignature(String name, Vector typeArguments) {
    this.name = name;
    
    this.typeArguments = new TypeArgument[typeArguments.size()];
    typeArguments.copyInto(this.typeArguments);
  }
  
  public static final ClassTypeSignature parse(StringBuffer buffer) {
    // A missing character becomes Integer.MAX_VALUE so the comparisons below treat it as farthest
    // away; if none of '.', ';' or '<' occurs, the substring call throws.
    int firstDot = (firstDot = buffer.toString().indexOf(".")) != -1 ? firstDot : Integer.MAX_VALUE;
    int firstSemicolon = (firstSemicolon = buffer.toString().indexOf(";")) != -1 ? firstSemicolon : Integer.MAX_VALUE;
    int firstLeftAngle = (firstLeftAngle = buffer.toString().indexOf("<")) != -1 ? firstLeftAngle : Integer.MAX_VALUE;
    String name;
    
    Vector currentArguments = new Vector();
    
    // Type arguments apply only when '<' comes before any '.' or ';'; each TypeArgument.parse
    // consumes one argument until '>' is at the front.
    if((firstLeftAngle < firstDot) && (firstLeftAngle < firstSemicolon)) {
      name = buffer.toString().substring(0, firstLeftAngle);
      buffer.delete(0, firstLeftAngle);
      buffer.deleteCharAt(0);
      
      while(buffer.charAt(0) != '>') {
        currentArguments.addElement(TypeArgument.parse(buffer));
      }
      
      buffer.deleteCharAt(0);
    } else {
      // Only the name is removed and the '.' or ';' stays, e.g. "Outer.Inner;" yields name "Outer"
      // and leaves ".Inner;".
      name = buffer.toString().substring(0, firstDot < firstSemicolon ? firstDot : firstSemicolon);
      buffer.delete(0, firstDot < firstSemicolon ? firstDot : firstSemicolon);
    }
    
    return new ClassTypeSignature(name, currentArguments);
  }
  
}
