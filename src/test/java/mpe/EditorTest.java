/*
 * Runs the editor's features through MPE on one booted instance, in method-name order: start-up,
 * painting, keys, the Edit and Navigate menus, templates, About, settings, palette and exit. All
 * tests share the static editor, Preferences and ColorStorage, so each test puts back the values
 * it changes. zExit must run last because it closes the MIDlet. Helpers build a document, check
 * the cursor, fill forms and read painted pixel rows.
 */
package mpe;

import static mpe.Phone.*;
import static org.junit.Assert.*;

import app.ui.palette.ColorEditor;
import app.ui.palette.ColorList;
import app.ui.palette.ColorStorage;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.Document;
import unnamed.EditorCanvas;
import unnamed.Preferences;

/** The editor's features run through MPE as a user does; Exit runs last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EditorTest {
    /**
     * The editor every test uses, set once by the single boot in start.
     */
    static EditorCanvas ed;

    @BeforeClass
    public static void start() throws Exception {
        ed = boot().projectManager;
    }

    /** A new current document holding text, the cursor at its start, the editor shown. */
    static Document doc(String text) {
        // The new document's template is cleared to one empty line, so the document holds exactly
        // text. The cursor is reset afterwards because insert leaves it after the text.
        ed.newDocument();
        Document d = ed.currentDocument();
        d.lines.removeAllElements();
        d.lines.addElement("");
        d.setCursor(0, 0);
        d.insert(text);
        d.setCursor(0, 0);
        mpe.showScreen(-1);
        return d;
    }

    static void at(Document d, int line, int column) {
        // Comparing "line:column" strings, such as "1:4", puts both values into a failure message.
        assertEquals(line + ":" + column, d.getCursor(1) + ":" + d.getCursor(0));
    }

    /**
     * Sets the shown form's first fields.length items in order; each of those items must be a
     * TextField, or the cast throws.
     */
    static Form form(String... fields) {
        Form f = (Form) shown();
        for (int i = 0; i < fields.length; i++) {
            ((TextField) f.get(i)).setString(fields[i]);
        }
        return f;
    }

    /**
     * Paints the editor into an offscreen image of its size and returns row y. The alpha byte is
     * masked off so that pixels compare directly with 0xRRGGBB palette values.
     */
    static int[] paintRow(int y) {
        Image img = Image.createImage(ed.getWidth(), ed.getHeight());
        access().paint(img.getGraphics());
        int[] p = new int[img.getWidth()];
        img.getRGB(p, 0, p.length, 0, y, p.length, 1);
        for (int i = 0; i < p.length; i++) {
            p[i] &= 0xFFFFFF;
        }
        return p;
    }

    static boolean has(int[] row, int colour) {
        for (int i = 0; i < row.length; i++) {
            if (row[i] == colour) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aStart() throws Exception {
        Document d = ed.getDocument(0);
        assertEquals("New", d.fileName);
        assertEquals(Preferences.newFileTemplate, text(d));
        at(d, 1, 4);
        String t = Preferences.newFileTemplate;
        Preferences.newFileTemplate = "ab\ncd";
        Preferences.newFileCursorOffset = 3;
        menu(0, 3);
        d = ed.currentDocument();
        assertEquals("ab\ncd", text(d));
        at(d, 0, 2);
        // Closing documents until one is left, then closing that one too, leaves a different new
        // document built from the template; the count stays 1.
        while (ed.getDocumentCount() > 1) {
            menu(0, 4);
        }
        d = ed.currentDocument();
        menu(0, 4);
        assertEquals(1, ed.getDocumentCount());
        assertNotSame(d, ed.currentDocument());
        assertEquals("ab\ncd", text(ed.currentDocument()));
        // Restores the shared template and offset for the tests that follow.
        Preferences.newFileTemplate = t;
        Preferences.newFileCursorOffset = 2;
    }

    @Test
    public void bPaint() throws Exception {
        // Row 2h + h/2 runs through the middle of the third line, where h is the height of the
        // monospace font the editor draws with.
        Document d = doc("x\n \n ");
        int h = Font.getFont(Font.FACE_MONOSPACE, Preferences.fontStyle, Preferences.fontSize).getHeight();
        Preferences.showLineNumbers = true;
        // With line numbers on, pixel 0 takes palette colour 4, and a change to that entry shows
        // on the next paint.
        assertEquals(ColorStorage.get(4), paintRow(2 * h + h / 2)[0]);
        int old = ColorStorage.get(4);
        ColorStorage.set(4, 0x00FF00);
        assertEquals(0x00FF00, paintRow(2 * h + h / 2)[0]);
        ColorStorage.set(4, old);
        Preferences.showLineNumbers = false;
        // Without line numbers the third row starts with colour 0. The first row, where the cursor
        // sits at 0:0, starts with colour 19.
        assertEquals(ColorStorage.get(0), paintRow(2 * h + h / 2)[0]);
        assertEquals(ColorStorage.get(19), paintRow(h / 2)[0]);
        // the cursor at a line's end, the selection over a whole line
        d.setCursor(1, 0);
        d.beginSelection();
        d.setCursor(1, 2);
        assertTrue(has(paintRow(2 * h + h / 2), ColorStorage.get(19)));
        assertEquals(ColorStorage.get(1), paintRow(h + h / 2)[0]);
        // a long line shifts left to keep the cursor in view
        d = doc("WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW");
        d.setCursor(85, 0);
        assertTrue(has(paintRow(h / 2), ColorStorage.get(19)));
        // Puts the line-number setting back for later tests.
        Preferences.showLineNumbers = true;
    }

    @Test
    public void cKeys() throws Exception {
        // Key -5 breaks the line, as typing "ab", -5 and "c" gives "ab\nc".
        Document d = doc("");
        type("ab");
        keys(-5);
        type("c");
        assertEquals("ab\nc", text(d));
        // Key -3 moves left: two presses from 1:1 cross the break to 0:2. Key -4 then moves right,
        // back to 1:0.
        keys(-3, -3);
        at(d, 0, 2);
        keys(-4);
        at(d, 1, 0);
        // Key -7 deletes before the cursor. At 1:0 it joins the lines into "abc" at 0:2, and the
        // next press removes "b".
        keys(-7);
        assertEquals("abc", text(d));
        at(d, 0, 2);
        keys(-7);
        assertEquals("ac", text(d));
        // 1 Select, 2 Copy, 3 Paste, 4 Cut
        d = doc("ab");
        type("1");
        keys(-4, -4);
        type("2");
        assertEquals("ab", mpe.clipboard);
        assertFalse(d.selecting);
        // The paste goes in at 0:2. Selecting two to the left and cutting then removes the second
        // "ab".
        type("3");
        assertEquals("abab", text(d));
        type("1");
        keys(-3, -3);
        type("4");
        assertEquals("ab", text(d));
        at(d, 0, 2);
        // Keys 5, 6 and 7 each open their screen, which is checked by its title, and
        // showScreen(-1) returns to the editor. Key -6 leaves for a list, and none of this changes
        // the text.
        type("5");
        assertEquals("ab", ((TextBox) shown()).getString());
        mpe.showScreen(-1);
        type("6");
        assertEquals("Danh m\u1ee5c ch\u00ednh", ((List) shown()).getTitle());
        mpe.showScreen(-1);
        type("7");
        assertEquals("T\u00ecm", ((Form) shown()).getTitle());
        mpe.showScreen(-1);
        keys(-6);
        assertEquals("JCreator - Kestrel", ((List) shown()).getTitle());
        assertEquals("ab", text(d));
    }

    @Test
    public void dEdit() throws Exception {
        Document d = doc("one\ntwo\nthree");
        // Selection starts at 0:1; moving down and right ends it at 1:2, so copying takes "ne\ntw"
        // and leaves the text unchanged.
        d.setCursor(1, 0);
        menu(1, 0);
        keys(-2, -4);
        menu(1, 3);
        assertEquals("ne\ntw", mpe.clipboard);
        assertEquals("one\ntwo\nthree", text(d));
        // From 2:2, two moves up reach 0:2. Cutting "e\ntwo\nth" leaves "onree", and menu(1, 5)
        // puts it back, ending at 2:2.
        d.setCursor(2, 2);
        menu(1, 0);
        keys(-1, -1);
        menu(1, 4);
        assertEquals("e\ntwo\nth", mpe.clipboard);
        assertEquals("onree", text(d));
        at(d, 0, 2);
        menu(1, 5);
        assertEquals("one\ntwo\nthree", text(d));
        at(d, 2, 2);
        // without a selection
        menu(1, 3);
        assertEquals("", mpe.clipboard);
        mpe.clipboard = "z";
        menu(1, 4);
        assertEquals("", mpe.clipboard);
        assertEquals("one\ntwo\nthree", text(d));
        menu(1, 0);
        keys(-6);
        press("B\u1ecf ch\u1ecdn");
        assertFalse(d.selecting);
        // Find: down, up, from the top
        d = doc("alpha\nbeta\ngamma\nbeta2");
        // Each row gives the start line, the direction choice and the expected line. Index 0
        // searches down, 1 up and 2 from the top, and "BETA" still finds "beta".
        int[][] finds = {{0, 0, 1}, {2, 0, 3}, {2, 1, 1}, {3, 2, 1}};
        for (int i = 0; i < finds.length; i++) {
            d.setCursor(0, finds[i][0]);
            menu(1, 6);
            ((ChoiceGroup) form("BETA").get(1)).setSelectedIndex(finds[i][1], true);
            press("Ok");
            at(d, finds[i][2], 0);
        }
        d = doc("x\nx x\nb\nx");
        d.setCursor(0, 1);
        menu(1, 7);
        ((ChoiceGroup) form("x", "y").get(2)).setSelectedIndex(1, true);
        press("Ok");
        assertEquals("y\ny y\nb\nx", text(d));
        menu(1, 8);
        ((TextBox) shown()).setString("q\nr");
        press("Ok");
        assertEquals("y\nq\nr\nb\nx", text(d));
    }

    @Test
    public void eNavigate() throws Exception {
        Document d = doc("ab\ncde\nf");
        d.setCursor(1, 1);
        // Item 0 of the list that key 6 opens moves the cursor to 0:0.
        type("6");
        select(0);
        at(d, 0, 0);
        // The Navigate items go to the last line's end (2:1), the line start (1:0) and the line
        // end (1:3).
        menu(2, 1);
        at(d, 2, 1);
        d.setCursor(1, 1);
        menu(2, 2);
        at(d, 1, 0);
        menu(2, 3);
        at(d, 1, 3);
        menu(2, 4);
        // The line number is counted from 1, so "3" goes to line index 2. "9", beyond the last
        // line, leaves the cursor at 2:0.
        form("3");
        press("Ok");
        at(d, 2, 0);
        menu(2, 4);
        form("9");
        press("Ok");
        at(d, 2, 0);
    }

    @Test
    public void fTemplates() throws Exception {
        Document d = doc("ab");
        d.setCursor(1, 0);
        menu(3);
        // n is the template count before adding, so the new template lands at index n.
        int n = ((List) shown()).size();
        press("Th\u00eam m\u1eabu");
        form("f(x);", "2");
        press("Ok");
        assertEquals("f(x);", ((List) shown()).getString(n));
        select(n);
        // The template is inserted at 0:1, and the cursor goes 2 back from its end: 1 + 5 - 2 = 4.
        assertEquals("af(x);b", text(d));
        at(d, 0, 4);
        // loadTemplates reads the saved list back, in which the template is still at index n.
        Preferences.removeTemplate(n);
        Preferences.loadTemplates();
        assertEquals("f(x);", Preferences.getTemplateText(n));
        // edit: the form holds the template; the cursor goes back across a line break
        menu(3);
        ((List) shown()).setSelectedIndex(n, true);
        press("Ch\u1ec9nh s\u1eeda m\u1eabu");
        assertEquals("2", ((TextField) ((Form) shown()).get(1)).getString());
        form("{\n}", "2");
        press("Ok");
        d = doc("");
        menu(3, n);
        assertEquals("{\n}", text(d));
        // Backing 2 from the end of "{\n}" crosses the break to 0:1.
        at(d, 0, 1);
        menu(3);
        ((List) shown()).setSelectedIndex(n, true);
        press("X\u00f3a c\u00e1c m\u1eabu");
        assertEquals(n, ((List) shown()).size());
        // addTemplate without a save likewise leaves the reloaded count at n.
        Preferences.addTemplate("junk", "0");
        Preferences.loadTemplates();
        assertEquals(n, Preferences.getTemplateNames().length);
    }

    @Test
    public void gAbout() throws Exception {
        // The information form's back command returns to the main list.
        menu(5);
        assertEquals("Th\u00f4ng tin", ((Form) shown()).getTitle());
        press("Tr\u1edf l\u1ea1i");
        assertEquals("JCreator - Kestrel", ((List) shown()).getTitle());
    }

    @Test
    public void hSettings() throws Exception {
        menu(4, 1);
        Form f = (Form) shown();
        ((ChoiceGroup) f.get(0)).setSelectedFlags(new boolean[] {false, true});
        ((ChoiceGroup) f.get(2)).setSelectedFlags(new boolean[] {false, true, true, false});
        ((ChoiceGroup) f.get(3)).setSelectedIndex(2, true);
        press("L\u01b0u");
        assertFalse(Preferences.showLineNumbers);
        assertTrue(Preferences.rememberFiles);
        assertEquals(Font.STYLE_BOLD | Font.STYLE_ITALIC, Preferences.fontStyle);
        assertEquals(Font.SIZE_LARGE, Preferences.fontSize);
        // Reopening the display form shows the flags and size index rebuilt from the saved style
        // and size.
        select(1);
        boolean[] flags = new boolean[4];
        ((ChoiceGroup) ((Form) shown()).get(2)).getSelectedFlags(flags);
        assertEquals("[false, true, true, false]", java.util.Arrays.toString(flags));
        assertEquals(2, ((ChoiceGroup) ((Form) shown()).get(3)).getSelectedIndex());
        press("Tr\u1edf l\u1ea1i");
        // editor settings, Paste into the template field
        select(2);
        ((ChoiceGroup) ((Form) shown()).get(0)).setSelectedIndex(1, true);
        mpe.clipboard = "t\nu";
        press("D\u00e1n");
        assertEquals("t\nu", ((TextField) ((Form) shown()).get(1)).getString());
        ((TextField) ((Form) shown()).get(2)).setString("1");
        press("L\u01b0u");
        assertEquals(1, Preferences.specialCodeView);
        assertEquals("t\nu", Preferences.newFileTemplate);
        assertEquals(1, Preferences.newFileCursorOffset);
        // The values are saved, then overwritten in memory, so load must restore the saved ones.
        Preferences.saveSettings();
        Preferences.showLineNumbers = true;
        Preferences.fontStyle = Font.STYLE_PLAIN;
        Preferences.newFileTemplate = "";
        Preferences.specialCodeView = 0;
        Preferences.load();
        assertFalse(Preferences.showLineNumbers);
        assertEquals(Font.STYLE_BOLD | Font.STYLE_ITALIC, Preferences.fontStyle);
        assertEquals("t\nu", Preferences.newFileTemplate);
        assertEquals(1, Preferences.specialCodeView);
        // the language
        Preferences.languageFile = "";
        select(0);
        select(0);
        assertEquals("english.lang", Preferences.languageFile);
        Preferences.specialCodeView = 0;
    }

    @Test
    public void iPalette() throws Exception {
        // The OK command stores the changed palette and returns to the editor.
        menu(4, 3);
        assertTrue(shown() instanceof ColorList);
        int old = ColorStorage.get(4);
        select(4);
        assertTrue(shown() instanceof ColorEditor);
        // Right raises R by one, FIRE keeps it, the OK command stores the palette
        keys(-4, -5);
        press("Thi\u1ebft l\u1eadp");
        // In 0xRRGGBB form, raising red by one adds 0x10000.
        assertEquals(old + 0x10000, ColorStorage.get(4));
        assertSame(ed, shown());
        // the editor's line-number column shows it
        Preferences.showLineNumbers = true;
        doc("a");
        // Row 1, pixel 0 lies in the line-number column, which is drawn in palette colour 4.
        assertEquals(old + 0x10000, paintRow(1)[0]);
        ColorStorage.set(4, old);
    }

    @Test
    public void zExit() throws Exception {
        // An open file name and the two flags are set, so the exit path has something to save.
        doc("x").fileName = "c/T.java";
        Preferences.rememberFiles = true;
        Preferences.showLineNumbers = true;
        keys(-6);
        // Phone.select would settle on the closed MIDlet
        List l = (List) shown();
        l.setSelectedIndex(6, true);
        access().commandAction(List.SELECT_COMMAND, l);
        // After item 6, MPE is no longer the current MIDlet.
        assertNotSame(mpe, org.microemu.MIDletBridge.getCurrentMIDlet());
        // The in-memory values are cleared before load, so the asserts see only what exit saved.
        Preferences.openFiles = "";
        Preferences.showLineNumbers = false;
        Preferences.load();
        assertEquals("c/T.java", Preferences.openFiles);
        assertTrue(Preferences.showLineNumbers);
    }
}
