/*
 * Drives the MPE MIDlet in a headless emulator through Phone's static helpers to check file
 * handling: saving as UTF-8, opening, the document list, the on-disk browser, reopening remembered
 * files, and byte decoding. All tests share one booted MIDlet and the emulator's c/ folder, and
 * run in name order. Each test begins with the editor forced on screen and creates the files it
 * reads, either directly or through the app. The helpers poll the shown Displayable because the
 * host changes screens asynchronously, while select, press and enter act on whatever screen is
 * current.
 */
package mpe;

import static mpe.Phone.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.ByteDecoder;
import unnamed.Document;
import unnamed.EditorCanvas;
import unnamed.Preferences;
import unnamed.StringUtil;

/** Documents, the file browser and the reopening of remembered files, driven as a user. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FileTest {
    /**
     * Labels matched by press with String.equals on Command.getLabel, so they must equal the
     * host's strings code unit for code unit; several use combining marks, and a precomposed
     * spelling would not match.
     */
    static final String SAVE_HERE = "Lưu trữ tại đây", NEW_FOLDER = "Th\u01b0 mu\u0323c m\u01a1\u0301i",
            DELETE = "Xóa", RENAME = "\u0110\u00f4\u0309i t\u00ean", CANCEL = "Hu\u0309y";
    /**
     * Shared by every test; Phone.boot starts it only once per JVM.
     */
    static MPE mpe;
    /**
     * Absolute host path of the emulator's c/ root, ending in a slash, so file names can be
     * appended directly.
     */
    static String c;

    @BeforeClass
    public static void boot() throws Exception {
        mpe = Phone.boot();
        c = System.getProperty("user.home") + "/.microemulator/filesystem/c/";
        // Created up front so the browser has a c/ root to list even under a fresh home folder.
        new File(c).mkdirs();
    }

    // Each test starts on the editor, whatever the one before left shown
    @Before
    public void editorShown() throws Exception {
        // waitFor then polls for up to about five seconds and fails if the editor never appears.
        mpe.showScreen(-1);
        Phone.waitFor(EditorCanvas.class);
    }

    static EditorCanvas editor() {
        return mpe.projectManager;
    }

    static Document current() {
        return editor().currentDocument();
    }

    /** A List other than old, titled title unless null. */
    static List list(Displayable old, String title) throws Exception {
        // 200 tries of 25 ms give about five seconds. old is excluded so that a list still shown
        // from before the action is not taken as its result; after a folder change the test
        // expects a new List even when the title is again c/.
        for (int i = 0; i < 200; i++) {
            Displayable d = Phone.shown();
            if (d instanceof List && d != old && (title == null || title.equals(d.getTitle()))) {
                return (List) d;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no list " + title + ", shown " + Phone.shown());
    }

    static int row(List l, String s) {
        // Gives the first row whose text equals s exactly, or -1 if there is none; callers pass
        // the result to select or assert on it.
        for (int i = 0; i < l.size(); i++) {
            if (l.getString(i).equals(s)) {
                return i;
            }
        }
        return -1;
    }

    /** Runs a File row that opens the browser and goes to c/. */
    static List browse(int row) throws Exception {
        // menu(0) opens the File list, and row then picks one of its entries; list(menu, null)
        // accepts any new List. If the browser opened somewhere other than c/, its c/ row is
        // picked to descend there.
        Displayable menu = menu(0);
        select(row);
        List l = list(menu, null);
        if (!"c/".equals(l.getTitle())) {
            select(row(l, "c/"));
            l = list(l, "c/");
        }
        return l;
    }

    static void enter(String text) throws Exception {
        ((TextBox) Phone.shown()).setString(text);
        press("Ok");
    }

    static void write(String name, String text) throws Exception {
        // Writes to the host disk without going through the app, so the exact bytes, such as CRLF
        // endings, are under the test's control.
        Files.write(new File(c + name).toPath(), text.getBytes("UTF-8"));
    }

    static byte[] read(String name) throws Exception {
        return Files.readAllBytes(new File(c + name).toPath());
    }

    @Test
    public void saveAsWritesUtf8ThenSaveRewrites() throws Exception {
        // Row 3 of the File list adds a new document and makes it current.
        menu(0, 3);
        Phone.type("String s = \"Tiếng Việt ở đây\";");
        // Greater than zero rather than at least zero: a new document is not empty, so the typed
        // text follows existing content.
        assertTrue(text(current()).indexOf("String s = \"Tiếng Việt ở đây\";") > 0);
        browse(2);
        press(SAVE_HERE);
        enter("Viet.java");
        Phone.waitFor(EditorCanvas.class);
        assertEquals("c/Viet.java", current().fileName);
        // Byte comparison: each Vietnamese letter here takes two or three bytes, so anything other
        // than UTF-8 output fails.
        assertArrayEquals(text(current()).getBytes("UTF-8"), read("Viet.java"));
        // Shorter now: no old bytes may stay at the end
        Phone.keys(-7, -7, -7, -7, -7, -7, -7, -7);
        // Row 1 saves a document that already has a name back to its own path.
        menu(0, 1);
        Phone.waitFor(EditorCanvas.class);
        // The eight presses of key -7 removed the last eight characters of the typed line, from
        // the closing `;` back through `ở` and the space before it, leaving "Tiếng Việt" at the
        // end of that line.
        assertTrue(text(current()).indexOf("Tiếng Việt\n") > 0);
        // The file must now equal the shorter text exactly, so the rewrite has to truncate the
        // file, not just overwrite its first bytes.
        assertArrayEquals(text(current()).getBytes("UTF-8"), read("Viet.java"));
    }

    @Test
    public void saveOnNewDocumentIsSaveAs() throws Exception {
        menu(0, 3);
        // Row 1 on a document still named "New" must lead to the same name prompt as Save As, and
        // the name stays unchanged until a name is entered.
        browse(1);
        press(SAVE_HERE);
        assertTrue(Phone.shown() instanceof TextBox);
        assertEquals("New", current().fileName);
    }

    @Test
    public void failedSaveIsToldAndKeepsTheName() throws Exception {
        // A folder with the target name makes the write fail. The test expects an Alert, the name
        // still "New", and the folder left in place.
        new File(c + "Dir.java").mkdirs();
        menu(0, 3);
        browse(2);
        press(SAVE_HERE);
        enter("Dir.java");
        Phone.waitFor(Alert.class);
        assertEquals("New", current().fileName);
        assertTrue(new File(c + "Dir.java").isDirectory());
        press("OK");
        Phone.waitFor(EditorCanvas.class);
    }

    @Test
    public void openReadsFileOnceAndShowsItAgain() throws Exception {
        // CRLF endings, a non-ASCII class name and a surrogate-pair character test that lines
        // split on \r\n without keeping \r, and that four-byte UTF-8 decodes to a pair.
        write("Open.java", "class Ă {\r\n  // Tiếng Việt \ud83d\ude00\r\n}");
        select(row(browse(0), "Open.java"));
        Phone.waitFor(EditorCanvas.class);
        Document d = current();
        assertEquals("c/Open.java", d.fileName);
        assertEquals(Arrays.asList("class Ă {", "  // Tiếng Việt \ud83d\ude00", "}"), d.lines);
        // Another document becomes current, then opening the same path must switch back to the
        // same Document object instead of reading the file into a second one, so the count is
        // unchanged.
        menu(0, 3);
        int n = editor().getDocumentCount();
        select(row(browse(0), "Open.java"));
        Phone.waitFor(EditorCanvas.class);
        assertSame(d, current());
        assertEquals(n, editor().getDocumentCount());
    }

    @Test
    public void newListSwitchAndClose() throws Exception {
        menu(0, 3);
        Document a = current();
        menu(0, 3);
        int n = editor().getDocumentCount();
        // New documents are appended, so a, made just before the last one, sits at index n - 2.
        assertSame(a, editor().getDocument(n - 2));
        List files = (List) menu(0);
        // Six fixed rows come first, then one row per open document in order, showing its
        // fileName; with n = 4 there are 10 rows.
        assertEquals(6 + n, files.size());
        for (int i = 0; i < n; i++) {
            assertEquals(editor().getDocument(i).fileName, files.getString(6 + i));
        }
        // Picking a's row switches back to a and returns to the editor.
        select(6 + n - 2);
        assertSame(editor(), Phone.shown());
        assertSame(a, current());
        Document before = editor().getDocument(n - 3);
        // Row 4 closes the current document, and the one before it becomes current.
        menu(0, 4);
        assertEquals(n - 1, editor().getDocumentCount());
        assertSame(before, current());
        for (int i = 0; i < n - 1; i++) {
            assertNotSame(a, editor().getDocument(i));
        }
    }

    @Test
    public void browserMakesRenamesAndDeletesOnDisk() throws Exception {
        // Removes folders left by an earlier run; File.delete removes only empty folders, which is
        // what these are.
        new File(c + "d1").delete();
        new File(c + "d2").delete();
        write("a.txt", "a");
        List l = browse(0);
        press(NEW_FOLDER);
        enter("d1");
        l = list(l, "c/");
        assertTrue(new File(c + "d1").isDirectory());
        // Folders right after "..", files after them
        assertEquals("..", l.getString(0));
        assertEquals(1, row(l, "d1/"));
        assertTrue(row(l, "a.txt") > 1);
        // Marks the d1/ row so that the rename acts on it; the prompt shows the name without the
        // trailing slash.
        l.setSelectedIndex(1, true);
        press(RENAME);
        assertEquals("d1", ((TextBox) Phone.shown()).getString());
        enter("d2");
        l = list(l, "c/");
        assertFalse(new File(c + "d1").exists());
        assertTrue(new File(c + "d2").isDirectory());
        l.setSelectedIndex(row(l, "d2/"), true);
        press(DELETE);
        l = list(l, "c/");
        assertFalse(new File(c + "d2").exists());
        assertEquals(-1, row(l, "d2/"));
        // Leaves the browser without opening anything.
        press(CANCEL);
        Phone.waitFor(EditorCanvas.class);
    }

    // Last by name: destroyApp ends the MIDlet
    @Test
    public void zExitRemembersFilesThatRestoreReopens() throws Exception {
        write("R1.java", "x\r\ny");
        write("R2.java", "ư");
        // restoreFiles takes this newline-separated list of paths, appends a document for each in
        // order, and leaves the last one current.
        Preferences.openFiles = "c/R1.java\nc/R2.java";
        int n = editor().getDocumentCount();
        mpe.fileHandler.restoreFiles();
        assertEquals(n + 2, editor().getDocumentCount());
        assertEquals("c/R1.java", editor().getDocument(n).fileName);
        // The CRLF in R1.java splits into two lines with no \r left.
        assertEquals(Arrays.asList("x", "y"), editor().getDocument(n).lines);
        assertEquals("c/R2.java", current().fileName);
        assertEquals("ư", text(current()));
        menu(0, 3);
        // Exit keeps every saved document's path, "New" ones left out
        String names = "";
        // Builds the expected value the way exit must: skip "New" and join the other names with
        // \n.
        for (int i = 0; i < editor().getDocumentCount(); i++) {
            String f = editor().getDocument(i).fileName;
            names += f.equals("New") ? "" : (names.length() > 0 ? "\n" : "") + f;
        }
        assertTrue(names.endsWith("c/R1.java\nc/R2.java"));
        Preferences.rememberFiles = true;
        // Cleared first, so the assertion proves that destroyApp wrote the list; clearing again
        // before load proves the list was stored, not just left in memory.
        Preferences.openFiles = "";
        mpe.destroyApp(false);
        assertEquals(names, Preferences.openFiles);
        Preferences.openFiles = "";
        Preferences.load();
        assertEquals(names, Preferences.openFiles);
    }

    @Test
    public void byteDecoderRoundTripAndMalformed() throws Exception {
        String s = "Tiếng Việt ơ ư đ \ud83d\ude00";
        // Checks a round trip through encode and decode, and checks encode against the JDK's UTF-8
        // bytes.
        assertEquals(s, new ByteDecoder().decode(StringUtil.encode(s)));
        assertArrayEquals(s.getBytes("UTF-8"), StringUtil.encode(s));
        // A two-byte lead byte with nothing after it, a lone continuation byte, a three-byte lead
        // whose third byte is ASCII, and 0xF8, which no UTF-8 sequence starts with. Each must
        // throw IllegalArgumentException.
        byte[][] bad = {{(byte) 0xC3}, {(byte) 0x80}, {(byte) 0xE1, (byte) 0xBB, 0x41}, {(byte) 0xF8, 0x41}};
        for (int i = 0; i < bad.length; i++) {
            try {
                new ByteDecoder().decode(bad[i]);
                fail("decoded bad sequence " + i);
            } catch (IllegalArgumentException e) {
            }
        }
    }
}
