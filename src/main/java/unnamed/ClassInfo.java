package unnamed;

/**
 * A class as the method printer sees it. An inner class (one with an outer class in its own
 * InnerClasses entry) loads its outer class too.
 */
public final class ClassInfo {
    public ClassFile classFile;
    public boolean inner;
    public ClassInfo outer;

    public ClassInfo(ClassFile classFile) {
        this.classFile = classFile;
        InnerClassEntry[] entries = classFile.innerClasses;
        for (int i = 0; entries != null && i < entries.length; i++) {
            if (entries[i].outerClass != null && classFile.thisClass.getName().equals(entries[i].innerClass.getName())) {
                inner = true;
                try {
                    outer = new ClassInfo(new ClassFile("/" + entries[i].outerClass.getName().replace('.', '/')));
                } catch (Exception e) {
                    throw new RuntimeException(e.toString());
                }
            }
        }
    }
}
