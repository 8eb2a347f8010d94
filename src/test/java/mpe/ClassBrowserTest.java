/*
 * Drives the class browser through the menus of a booted phone. It types a class name, opens View
 * to list that class's methods, and inserts one. It also imports the word's package and checks
 * that an unknown word leaves the document unchanged. The shared static phone state means each
 * test first returns to the editor and opens a new document.
 */
package mpe;

import static mpe.Phone.*;
import static org.junit.Assert.*;

import java.util.ArrayList;

import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;

import unnamed.Document;
import unnamed.EditorCanvas;

/** Edit ▸ View, Insert and Edit ▸ Import package, driven through the menus. */
public class ClassBrowserTest {
    Document d;

    /** File ▸ New: each test starts on a fresh document, the cursor where its template puts it. */
    @Before
    public void fresh() throws Exception {
        boot();
        // back to the editor from wherever a failed test left the phone
        mpe.showScreen(-1);
        waitFor(EditorCanvas.class);
        // Opening the new document must leave the editor showing; otherwise the later key presses
        // would reach another screen.
        assertTrue(menu(0, 3) instanceof EditorCanvas);
        d = mpe.projectManager.currentDocument();
    }

    String line(int i) {
        return d.lines.elementAt(i).toString();
    }

    @Test
    public void viewListsMethodsAndInsertPutsOneAfterTheWord() throws Exception {
        // getCursor(1) is the line and getCursor(0) the column; both are taken before typing, so c
        // marks where the word starts.
        int l = d.getCursor(1), c = d.getCursor(0);
        String before = line(l);
        type("Display");
        List list = (List) menu(1, 2);
        assertTrue(list.getTitle(), list.getTitle().startsWith("Display"));
        int at = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals("Display getDisplay(MIDlet m)")) at = i;
        }
        assertTrue("no getDisplay among " + list.size(), at >= 0 && list.size() > 1);
        list.setSelectedIndex(at, true);
        press("Chèn");
        waitFor(EditorCanvas.class);
        // The typed word stays and the method follows it after a dot. The line therefore equals
        // the old line with the whole call spliced in at the old column.
        assertEquals(before.substring(0, c) + "Display.getDisplay(MIDlet m)" + before.substring(c), line(l));
    }

    @Test
    public void importPackageAddsTheLineOnTop() throws Exception {
        type("Display");
        // Two left moves keep the cursor inside the typed word, and the import still finds the
        // class from there.
        keys(-3, -3);
        int l = d.getCursor(1), c = d.getCursor(0), n = d.lines.size();
        String word = line(l);
        assertTrue(menu(1, 1) instanceof EditorCanvas);
        // The import goes in as a new first line. The line count and the cursor's line each rise
        // by one, while the column and the word's line text stay the same.
        assertEquals("import javax.microedition.lcdui.*;", line(0));
        assertEquals(n + 1, d.lines.size());
        assertEquals(l + 1, d.getCursor(1));
        assertEquals(c, d.getCursor(0));
        assertEquals(word, line(l + 1));
    }

    @Test
    public void unknownWordLeavesTheDocumentAlone() throws Exception {
        type("Nope");
        ArrayList<Object> before = new ArrayList<Object>(d.lines);
        int l = d.getCursor(1), c = d.getCursor(0);
        // On an unknown word, both View and Import return straight to the editor.
        assertTrue(menu(1, 2) instanceof EditorCanvas);
        assertTrue(menu(1, 1) instanceof EditorCanvas);
        assertEquals(before, new ArrayList<Object>(d.lines));
        assertEquals(l, d.getCursor(1));
        assertEquals(c, d.getCursor(0));
    }
}
