package unnamed;

import app.ui.palette.ColorStorage;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.List;

import mpe.MPE;

/**
 * The editor screen: holds the open documents, draws the current one and edits it by key.
 */
public final class EditorCanvas extends Canvas {

    /**
     * The highlighter, loaded once; every document is made with it.
     */
    public SyntaxHighlighter highlighter = new SyntaxHighlighter("/res/java.stx");

    private MPE mpe;
    private Vector documents = new Vector();
    private int current;
    // First line shown; paint moves it to keep the cursor in view
    private int top;

    public EditorCanvas(MPE mpe) {
        this.mpe = mpe;
        // The soft keys then reach keyPressed
        setFullScreenMode(true);
    }

    public void newDocument() {
        addDocument(new Document("New", true, highlighter));
    }

    public int getDocumentCount() {
        return documents.size();
    }

    public Document getDocument(int i) {
        return (Document) documents.elementAt(i);
    }

    /**
     * With no document left (or none reopened at start) a new one is made, so there always is one.
     */
    public Document currentDocument() {
        if (documents.size() == 0) {
            newDocument();
        }
        return getDocument(current);
    }

    /**
     * The one before the closed document becomes current.
     */
    public void closeDocument() {
        documents.removeElementAt(current);
        if (current > 0) {
            current--;
        }
        if (documents.size() == 0) {
            newDocument();
        }
    }

    public void selectDocument(int i) {
        current = i;
    }

    /**
     * Makes the document open under path current; false when none is.
     */
    public boolean showOpenDocument(String path) {
        for (int i = 0; i < documents.size(); i++) {
            if (getDocument(i).fileName.equals(path)) {
                current = i;
                return true;
            }
        }
        return false;
    }

    public void addDocument(Document d) {
        documents.addElement(d);
        current = documents.size() - 1;
    }

    /**
     * Colours: 0 background, 1 selection, 2 text, 4 and 5 line-number column and numbers, 19
     * cursor. The cursor is a bar before its character, so it shows at a line's end too.
     */
    protected void paint(Graphics g) {
        Document d = currentDocument();
        Font f = Font.getFont(Font.FACE_MONOSPACE, Preferences.fontStyle, Preferences.fontSize);
        int h = f.getHeight();
        if (d.line < top) {
            top = d.line;
        } else if (d.line >= top + getHeight() / h) {
            top = d.line - getHeight() / h + 1;
        }
        int left = Preferences.showLineNumbers ? f.stringWidth(String.valueOf(d.lines.size())) + 4 : 0;
        // Lines shift left as far as a long cursor line needs
        int cursorX = f.stringWidth(d.lines.elementAt(d.line).toString().substring(0, d.column));
        int x = left - Math.max(0, cursorX + f.charWidth('W') - getWidth() + left);
        int[] sel = d.getSelection();
        g.setFont(f);
        g.setColor(ColorStorage.get(0));
        g.fillRect(0, 0, getWidth(), getHeight());
        for (int i = top; i < d.lines.size() && (i - top) * h < getHeight(); i++) {
            String s = d.lines.elementAt(i).toString();
            int y = (i - top) * h;
            if (Preferences.specialCodeView == 0) {
                g.drawImage(highlighter.renderHighlighted(s, f, i == d.line && d.column < s.length(), d.column, d), x, y, Graphics.TOP | Graphics.LEFT);
            } else {
                g.setColor(ColorStorage.get(2));
                g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
            }
            if (sel != null && i >= sel[0] && i <= sel[2]) {
                int a = i == sel[0] ? sel[1] : 0, b = i == sel[2] ? sel[3] : s.length();
                g.setColor(ColorStorage.get(1));
                g.fillRect(x + f.stringWidth(s.substring(0, a)), y, f.stringWidth(s.substring(a, b)), h);
                g.setColor(ColorStorage.get(2));
                g.drawSubstring(s, a, b - a, x + f.stringWidth(s.substring(0, a)), y, Graphics.TOP | Graphics.LEFT);
            }
            if (i == d.line) {
                g.setColor(ColorStorage.get(19));
                g.fillRect(x + cursorX, y, 2, h);
            }
            if (left > 0) {
                g.setColor(ColorStorage.get(4));
                g.fillRect(0, y, left, h);
                g.setColor(ColorStorage.get(5));
                g.drawString(String.valueOf(i + 1), left - 2, y, Graphics.TOP | Graphics.RIGHT);
            }
        }
    }

    /**
     * Digits 1-9 run menu entries (1 Select, 2 Copy, 3 Paste, 4 Cut, 5 Edit line, 6 navigation,
     * 7 Find, 8 Replace, 9 Save), other characters are typed. Arrows move the cursor across line
     * ends, FIRE breaks the line, the left soft key opens the menu, the right one deletes back.
     */
    protected void keyPressed(int key) {
        Document d = currentDocument();
        String s = d.lines.elementAt(d.line).toString();
        if (key == '6') {
            mpe.showScreen(3);
        } else if (key >= '1' && key <= '9') {
            // 9 is File entry 1, the others Edit entries, run as if chosen there
            mpe.showScreen(key == '9' ? 1 : 2);
            mpe.menu.setSelectedIndex("035480671".charAt(key - '1') - '0', true);
            mpe.commandAction(List.SELECT_COMMAND, mpe.menu);
        } else if (key > 0) {
            d.insert(String.valueOf((char) key));
        } else {
            switch (key) {
                case -3:
                    d.moveBack(1);
                    break;
                case -4:
                    if (d.column < s.length()) {
                        d.column++;
                    } else if (d.line < d.lines.size() - 1) {
                        d.setCursor(0, d.line + 1);
                    }
                    break;
                case -1:
                case -2:
                    // The column is kept where the next line is long enough
                    int l = key == -1 ? d.line - 1 : d.line + 1;
                    if (l >= 0 && l < d.lines.size()) {
                        d.setCursor(Math.min(d.column, d.lines.elementAt(l).toString().length()), l);
                    }
                    break;
                case -5:
                    d.insert("\n");
                    break;
                case -6:
                    mpe.showScreen(0);
                    break;
                case -7:
                case -8:
                    // At column 0 the line joins the one above
                    if (d.column > 0) {
                        d.lines.setElementAt(s.substring(0, d.column - 1) + s.substring(d.column), d.line);
                        d.column--;
                    } else if (d.line > 0) {
                        d.moveBack(1);
                        d.lines.setElementAt(d.lines.elementAt(d.line) + s, d.line);
                        d.lines.removeElementAt(d.line + 1);
                    }
                    break;
            }
        }
        repaint();
    }
}
