/*
 * Parses a class signature left to right: optional type parameters inside '<' and '>', then the
 * superclass, then every remaining reference type as an interface, each parser consuming its part
 * of one shared buffer.
 */
package unnamed;

import java.util.Vector;

public final class GenericSignature {
  
  public TypeParameter[] typeParameters;
  
  public ReferenceType superclass;
  public ReferenceType[] interfaces;
  
  public GenericSignature(String signature) {
    StringBuffer buffer = new StringBuffer(signature);
    
    // Without a leading '<', typeParameters stays null; an empty signature throws here.
    if(signature.charAt(0) == '<') {
      buffer.deleteCharAt(0);
      Vector params = new Vector();
      
      while(buffer.charAt(0) != '>') {
        params.addElement(TypeParameter.parse(buffer));
      }
      
      typeParameters = new TypeParameter[params.size()];
      params.copyInto(typeParameters);
      
      buffer.deleteCharAt(0);
    }
    
    if(buffer.length() > 0) {
      superclass = ReferenceType.parse(buffer);
    }
    
    Vector interfaces = new Vector();
    
    // Interfaces are parsed until the buffer is empty, so a signature with none gives a
    // zero-length array.
    while(buffer.length() > 0) {
      interfaces.addElement(ReferenceType.parse(buffer));
    }
    
    this.interfaces = new ReferenceType[interfaces.size()];
    interfaces.copyInto(this.interfaces);
  }
  
}
