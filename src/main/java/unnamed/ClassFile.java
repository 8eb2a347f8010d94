/*
 * Parses one class file from disk in the fixed order the format lays out: magic number, version,
 * constant pool, access flags, this and super class, interfaces, fields, methods and class
 * attributes. Every step reads the same DataReader sequentially, so the steps cannot be reordered.
 * The constant pool is read and resolved first because later indices are looked up in it. The
 * field and method arrays are sized before their read helpers fill them. Class attributes then set
 * sourceFile and innerClasses and may replace accessFlags.
 */
package unnamed;

import java.io.IOException;

public final class ClassFile {
  
  private String path;
  
  private int minorVersion;
  private int majorVersion;
  
  public ConstantItem[] constantPool;
  
  private int accessFlags;
  public ClassConstant thisClass;
  private ClassConstant[] interfaces;
  
  public FieldInfo[] fields;
  public MethodInfo[] methods;
  private Attribute[] attributes;
  
  public String sourceFile;
  public InnerClassEntry[] innerClasses;
  
  public ClassFile(String pathToClassFile) throws ClassFormatException, Exception {
    DataReader reader;
    // The suffix is added only when missing, so "Foo" and "Foo.clazz" both open "Foo.clazz".
    path = pathToClassFile.endsWith(".clazz") ? pathToClassFile : pathToClassFile + ".clazz";
    
    // The reader is created inside the condition; its first 4 bytes must equal the class file
    // magic number or parsing stops.
    if((reader = new DataReader(path)).readU4() != 0xCAFEBABEL) {
      throw new ClassFormatException("Magic number is wrong");
    }
    
    minorVersion = reader.readU2();
    majorVersion = reader.readU2();
    
    // resolveConstantPool runs only after the table is stored in constantPool, so every entry
    // exists before any of them resolves.
    constantPool = ConstantPoolReader.readConstantPool(reader, this);
    ConstantPoolReader.resolveConstantPool(constantPool);
    
    accessFlags = reader.readU2();
    // An index pointing to anything other than a ClassConstant throws ClassCastException here.
    thisClass = (ClassConstant) constantPool[reader.readU2()];
    int superClass = reader.readU2();
    
    int interfaceCount = reader.readU2();
    interfaces = new ClassConstant[interfaceCount];
    
    for(int i = 0; i < interfaceCount; i++) {
      int interfaceIndex = reader.readU2();
      interfaces[i] = (ClassConstant) constantPool[interfaceIndex];
    }
    
    int fieldCount = reader.readU2();
    // The arrays are created at their final size here because readFields and readMethods loop over
    // their length.
    fields = new FieldInfo[fieldCount];
    readFields(reader);
    
    int methodCount = reader.readU2();
    methods = new MethodInfo[methodCount];
    readMethods(reader);
    
    int attributeCount = reader.readU2();
    attributes = readAttributes(reader, attributeCount);
    
    for(int i = 0; i < attributeCount; i++) {
      // Deprecated and Synthetic attributes are skipped without effect.
      if(attributes[i] instanceof DeprecatedAttribute) continue;
      if(attributes[i] instanceof SyntheticAttribute) continue;
      
      if(attributes[i] instanceof SignatureAttribute) {
        // the signature is parsed, but the result is not kept
        new GenericSignature(((SignatureAttribute) attributes[i]).getSignature());
      } else if(attributes[i] instanceof EmptyMarkerAttribute) {
        // marker attribute, nothing to read
      } else if(attributes[i] instanceof SourceFileAttribute) {
        sourceFile = ((SourceFileAttribute) attributes[i]).getSourceFile();
      } else if(attributes[i] instanceof InnerClassesAttribute) {
        innerClasses = ((InnerClassesAttribute) attributes[i]).classes;
        
        for(int j = 0; j < innerClasses.length; j++) {
          // If more than one entry matches by name, the flags of the last match remain.
          if(thisClass.getName().equals(innerClasses[j].innerClass.getName())) {
            // take the access flags from this class's own inner class entry
            accessFlags = innerClasses[j].accessFlags;
          }
        }
      } else {
        // Any other attribute type is reported on standard output rather than rejected.
        System.out.println("Clazz: unknown class attribute: " + attributes[i].getClass() + " - " + attributes[i].toString());
      }
    }
    
    describeClass();
    reader.close();
  }
  
  private String describeClass() {
    // Without a SourceFile attribute, sourceFile is null and string concatenation starts the text
    // with "null".
    String classDesc = sourceFile;
    
    classDesc += "\n" + "Version: " + getVersion();
    
    classDesc += "\n" + "Fields {\n";
    
    for(int i = 0; i < fields.length; i++) {
      // A field line gets " : value" only when getValue() is non-null.
      classDesc += fields[i].describe() + (fields[i].getValue() == null ? "" : " : " + fields[i].getValue()) + "\n";
    }
    
    classDesc += "}" + "\n" + "Methods {\n";
    
    for(int i = 0; i < methods.length; i++) {
      classDesc += methods[i].describe() + "\n";
    }
    
    classDesc += "}";
    return classDesc;
  }
  
  private void readFields(DataReader reader) throws ClassFormatException, IOException {
    for(int i = 0; i < fields.length; i++) {
      fields[i] = new FieldInfo();
      fields[i].read(reader, this);
    }
  }
  
  private void readMethods(DataReader reader) throws ClassFormatException, IOException {
    for(int i = 0; i < methods.length; i++) {
      methods[i] = new MethodInfo();
      methods[i].read(reader, this);
    }
  }
  
  private Attribute[] readAttributes(DataReader reader, int count) throws ClassFormatException, IOException {
    Attribute[] attributes = new Attribute[count];
    
    for(int i = 0; i < count; i++) {
      attributes[i] = AttributeReader.readAttribute(reader, this, null);
    }
    
    return attributes;
  }
  
  public final String getVersion() {
    // Major comes first, e.g. major 52 and minor 0 give "52.0".
    return String.valueOf(majorVersion) + "." + minorVersion;
  }
  
  public final boolean isEnum() {
    // 0x4000 is the enum access flag in the class file format; accessFlags may have been replaced
    // from the inner class entry, so nested enums are detected too.
    if((accessFlags & 0x4000) > 0) {
      return true;
    }
    return false;
  }
  
}
