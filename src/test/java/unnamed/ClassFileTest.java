package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ClassFileTest {
    static List<String> lines(ClassFile c) {
        List<String> out = new ArrayList<>();
        for (FieldInfo f : c.fields) out.add(f.describe() + " = " + f.getValue());
        for (MethodInfo m : c.methods) out.add(m.describe());
        return out;
    }

    static File testClasses() {
        return new File(ClassFileTest.class.getResource("/unnamed/Fixture.class").getFile()).getParentFile();
    }

    static ClassFile fixture(String name) throws Exception {
        File dir = testClasses();
        for (String n : new String[] {"Fixture", "Fixture$Inner"}) {
            Files.copy(new File(dir, n + ".class").toPath(), new File(dir, n + ".clazz").toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        return new ClassFile("/unnamed/" + name);
    }

    @Test
    public void readsBundledMidpClass() throws Exception {
        List<String> l = lines(new ClassFile("/javax/microedition/lcdui/Display"));
        System.out.println(l);
    }

    @Test
    public void readsJava8Fixture() throws Exception {
        ClassFile c = fixture("Fixture");
        System.out.println(c.getVersion() + lines(c));
        System.out.println(lines(fixture("Fixture$Inner")));
    }

    @Test
    public void badMagicThrows() throws Exception {
        Files.write(new File(testClasses(), "Bad.clazz").toPath(), new byte[] {1, 2, 3, 4, 0, 0, 0, 50});
        try {
            new ClassFile("/unnamed/Bad");
            fail();
        } catch (ClassFormatException e) {
        }
    }
}
