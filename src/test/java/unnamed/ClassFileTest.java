/*
 * Checks the ClassFile reader against MIDP classes on the class path and against the compiled
 * Fixture. Fields and methods are rendered as source-like declarations and compared as strings.
 * ClassFile is given a slash path without an extension, and the tests place .clazz files next to
 * the compiled classes before reading them.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ClassFileTest {
    static List<String> lines(String path) throws Exception {
        ClassFile c = new ClassFile(path);
        List<String> out = new ArrayList<>();
        // One string per field, as its declaration followed by " = " and its constant value, then
        // one per method.
        for (FieldInfo f : c.fields) out.add(f.describe() + " = " + f.getValue());
        for (MethodInfo m : c.methods) out.add(m.describe());
        return out;
    }

    static File dir() {
        // The folder holding the compiled test classes, located through the Fixture.class resource
        // URL.
        return new File(ClassFileTest.class.getResource("Fixture.class").getFile()).getParentFile();
    }

    static MethodInfo method(ClassFile c, String name) {
        // First method with that name; a missing name fails the test.
        for (MethodInfo m : c.methods) if (m.getName().equals(name)) return m;
        throw new AssertionError(name);
    }

    @Test
    public void readsBundledMidpClasses() throws Exception {
        List<String> l = lines("/javax/microedition/lcdui/Display");
        assertTrue(l.toString(), l.contains("int LIST_ELEMENT = 1"));
        assertTrue(l.contains("Displayable current = null"));
        assertTrue(l.contains("Display getDisplay(MIDlet m)"));
        assertTrue(l.contains("void setCurrent(Alert alert, Displayable nextDisplayable)"));
        // no code, so no LocalVariableTable: names from the types
        assertEquals("[void commandAction(Command command_1, Displayable displayable_1)]",
                lines("/javax/microedition/lcdui/CommandListener").toString());
    }

    @Test
    public void readsJava8Fixture() throws Exception {
        for (String n : new String[] {"Fixture", "Fixture$Inner"}) {
            // Copies Fixture and its inner class to .clazz, overwriting copies left by earlier
            // runs.
            Files.copy(new File(dir(), n + ".class").toPath(), new File(dir(), n + ".clazz").toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        ClassFile c = new ClassFile("/unnamed/Fixture");
        // Major version 52, minor 0: the Java 8 class-file format.
        assertEquals("52.0", c.getVersion());
        List<String> l = lines("/unnamed/Fixture");
        assertTrue(l.toString(), l.contains("int X = 42"));
        assertTrue(l.contains("<T extends Comparable<T>> T max(List<T> items)"));
        assertTrue(l.contains("int join(int sep, String... parts)"));
        assertTrue(l.contains("int pick(int n, long big)"));
        assertTrue(l.contains("Runnable task()"));
        // switch padding and operand lengths: every instruction starts where javac put it
        StringBuilder at = new StringBuilder();
        for (Object i : method(c, "pick").instructions) at.append(((Instruction) i).address).append(' ');
        // The tableswitch opcode sits at 1, is padded to 4, then has default, low and high and
        // three offsets through 27, so the next instruction is at 28. The sparse second switch
        // puts its lookupswitch at 39, needs no padding, and has two 8-byte pairs, ending before
        // 64.
        assertEquals("0 1 28 30 31 33 34 36 37 38 39 64 65 66 67 68 69 ", at.toString());
        boolean loop = false;
        // The for-each loop in max compiles to a goto back to its test.
        for (Object i : method(c, "max").instructions) loop |= i instanceof GotoInstruction;
        assertTrue(loop);
        l = lines("/unnamed/Fixture$Inner");
        assertTrue(l.toString(), l.contains("Inner(String name)"));
    }

    @Test
    public void badMagicThrows() throws Exception {
        // Four bytes that are not the class-file magic, followed by a version; the reader must
        // reject the file with ClassFormatException.
        Files.write(new File(dir(), "Bad.clazz").toPath(), new byte[] {1, 2, 3, 4, 0, 0, 0, 52});
        try {
            new ClassFile("/unnamed/Bad");
            fail();
        } catch (ClassFormatException e) {
        }
    }
}
