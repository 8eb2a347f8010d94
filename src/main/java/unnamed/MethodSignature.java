/*
 * Parses a generic method signature by consuming a StringBuffer from the front, collecting type
 * parameters, parameter types, the return type, thrown types and thrown type variables into
 * arrays.
 */
package unnamed;

import java.util.Vector;

public final class MethodSignature {
    public TypeParameter[] typeParameters;
    public TypeSignature[] parameterTypes;
    public boolean returnsVoid;
    public TypeSignature returnType;
    private ReferenceType[] thrownTypes;
    private String[] typeVariables;

    // Parses a generic method signature: [<type params>](params)return{^thrown}
    public MethodSignature(String signature) {
        StringBuffer buffer = new StringBuffer(signature);
        // Type parameters are optional. After the '<' is dropped, each TypeParameter.parse call
        // removes one parameter until '>' is at the front.
        if (signature.charAt(0) == '<') {
            buffer.deleteCharAt(0);
            Vector params = new Vector();
            while (buffer.charAt(0) != '>') {
                params.addElement(TypeParameter.parse(buffer));
            }
            this.typeParameters = new TypeParameter[params.size()];
            params.copyInto(this.typeParameters);
            buffer.deleteCharAt(0);
        }
        Vector params = new Vector();
        // Drops the '(' that opens the parameter list. Each TypeSignature.parse call removes one
        // parameter until ')' is reached.
        buffer.deleteCharAt(0);
        while (buffer.charAt(0) != ')') {
            params.addElement(TypeSignature.parse(buffer));
        }
        this.parameterTypes = new TypeSignature[params.size()];
        params.copyInto(this.parameterTypes);
        buffer.deleteCharAt(0);
        // 'V' marks a void return, which leaves returnType null.
        if (buffer.charAt(0) == 'V') {
            this.returnsVoid = true;
            buffer.deleteCharAt(0);
        } else {
            this.returnsVoid = false;
            this.returnType = TypeSignature.parse(buffer);
        }
        Vector thrown = new Vector();
        Vector variables = new Vector();
        // Each remaining clause loses its first character, the '^'. A clause of the form T name ;
        // is kept as a bare variable name, so "^TX;" adds "X". Any other clause is parsed as a
        // reference type.
        while (buffer.length() > 0) {
            buffer.deleteCharAt(0);
            if (buffer.charAt(0) == 'T') {
                buffer.deleteCharAt(0);
                String name = buffer.toString().substring(0, buffer.toString().indexOf(";"));
                buffer.delete(0, buffer.toString().indexOf(";"));
                variables.addElement(name);
                buffer.deleteCharAt(0);
                continue;
            }
            thrown.addElement(ReferenceType.parse(buffer));
        }
        this.thrownTypes = new ReferenceType[thrown.size()];
        thrown.copyInto(this.thrownTypes);
        this.typeVariables = new String[variables.size()];
        variables.copyInto(this.typeVariables);
    }
}
