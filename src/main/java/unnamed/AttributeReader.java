/*
 * Turns one attribute record of a class file into a typed Attribute object. It reads the two-byte
 * name index, resolves it in the class's constant pool, and picks a subclass by comparing the name
 * against a fixed list. It then hands the same reader to that object's read method, which consumes
 * the rest of the record. CodeAttribute calls back into this method for each attribute nested in a
 * Code attribute, so the reader must sit at the start of an attribute record on every call.
 */
package unnamed;

import java.io.IOException;

/**
 * Provides auxiliary method readAttribute
 */
public final class AttributeReader {

	/**
	 * Reads attribute from class-file
	 */
	public static final Attribute readAttribute(DataReader in, ClassFile classFile, MethodInfo methodInfo)
		throws ClassFormatException, IOException {

		/* Index, pointing to attribute name */
		int index = in.readU2();

		/* Get constant pool entry, that contains an attribute name */
		Utf8Constant contentEntry = (Utf8Constant)classFile.constantPool[index];
		// The cast above requires the pool slot at this index to hold a Utf8Constant; any other
		// entry type throws ClassCastException before any name is compared.
		String attributeName = contentEntry.value;
		Attribute result;

		// Each test calls equals on the literal, so a null name matches none of them and ends in
		// the UnknownAttribute branch.
		if ("ConstantValue".equals(attributeName)) {
			result = new ConstantValueAttribute(contentEntry, classFile);
		} else if ("Code".equals(attributeName)) {
			// Only the Code branch receives methodInfo, which CodeAttribute passes on when it
			// reads its own nested attributes.
			result = new CodeAttribute(contentEntry, classFile, methodInfo);
		} else if ("Exceptions".equals(attributeName)) {
			result = new ExceptionsAttribute(contentEntry, classFile);
		} else if ("InnerClasses".equals(attributeName)) {
			result = new InnerClassesAttribute(contentEntry, classFile);
		} else if ("Synthetic".equals(attributeName)) {
			result = new SyntheticAttribute(contentEntry, classFile);
		} else if ("SourceFile".equals(attributeName)) {
			result = new SourceFileAttribute(contentEntry, classFile);
		} else if ("LineNumberTable".equals(attributeName)) {
			result = new LineNumberTable(contentEntry, classFile);
		} else if ("LocalVariableTable".equals(attributeName)) {
			result = new LocalVariableTable(contentEntry, classFile);
		} else if ("Deprecated".equals(attributeName)) {
			result = new DeprecatedAttribute(contentEntry, classFile);
		} else if ("EnclosingMethod".equals(attributeName)) {
			result = new EmptyMarkerAttribute(contentEntry, classFile);
		} else if ("Signature".equals(attributeName)) {
			result = new SignatureAttribute(contentEntry, classFile);
		} else if ("SourceDebugExtension".equals(attributeName)) {
			result = new SourceDebugExtensionAttribute(contentEntry, classFile);
		} else if ("LocalVariableTypeTable".equals(attributeName)) {
			result = new LocalVariableTypeTableAttribute(contentEntry, classFile);
		} else if ("RuntimeVisibleAnnotations".equals(attributeName)) {
			result = new RuntimeVisibleAnnotationsAttribute(contentEntry, classFile);
		} else if ("RuntimeInvisibleAnnotations".equals(attributeName)) {
			result = new RuntimeInvisibleAnnotationsAttribute(contentEntry, classFile);
		} else if ("RuntimeVisibleParameterAnnotations".equals(attributeName)) {
			result = new RuntimeVisibleParameterAnnotationsAttribute(contentEntry, classFile);
		} else if ("RuntimeInvisibleParameterAnnotations".equals(attributeName)) {
			result = new RuntimeInvisibleParameterAnnotationsAttribute(contentEntry, classFile);
		} else if ("AnnotationDefault".equals(attributeName)) {
			result = new AnnotationDefault(contentEntry, classFile);
		} else if ("StackMapTable".equals(attributeName)) {
			result = new StackMapTable(contentEntry, classFile);
		} else {
			// Any name not in the list is kept as raw bytes by UnknownAttribute instead of failing
			// the parse.
			result = new UnknownAttribute(contentEntry, classFile);
		}

		/* Reads the rest of data from class-file */
		result.read(in);

		// By now read has consumed the whole record, so the caller's next read starts at the
		// following attribute or structure.
		return result;
	}
}
