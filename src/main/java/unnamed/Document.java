package unnamed;

import java.util.Vector;

/**
 * One open file: its lines, the cursor and the selection anchor. Columns and lines count from 0.
 */
public final class Document {

    // Packages of the bundled MIDP class files, searched in this order
    private static final String[] PACKAGES = {"lcdui/", "lcdui/game/", "midlet/", "rms/", "io/", "media/", "media/control/", "pki/"};

    /**
     * The line importPackage inserts above; MPE sets it from getAnchorLine.
     */
    public static int anchorLine;

    public Vector lines = new Vector();
    public String fileName;
    public boolean selecting;
    public String currentWord = "";

    int column, line;
    // Where beginSelection put the anchor
    int selColumn, selLine;

    /**
     * A new document holds the new-file template, the cursor its offset back from the end. Any
     * other starts with no lines, and the caller adds them. The highlighter is the canvas's.
     */
    public Document(String path, boolean isNew, SyntaxHighlighter highlighter) {
        fileName = isNew ? "New" : path;
        if (isNew) {
            lines.addElement("");
            insert(Preferences.newFileTemplate);
            moveBack(Preferences.newFileCursorOffset);
        }
    }

    public void beginSelection() {
        selecting = true;
        selColumn = column;
        selLine = line;
    }

    public void clearSelection() {
        selecting = false;
    }

    /**
     * The line the last selection began on, 0 until a selection is begun.
     */
    public int getAnchorLine() {
        return selLine;
    }

    /**
     * First line, column, last line, column of the selection in text order; null without one.
     */
    int[] getSelection() {
        if (!selecting) {
            return null;
        }
        return selLine < line || selLine == line && selColumn < column ? new int[] {selLine, selColumn, line, column} : new int[] {line, column, selLine, selColumn};
    }

    /**
     * The selected text, lines joined by "\n"; "" without a selection.
     */
    public String copy() {
        int[] s = getSelection();
        if (s == null) {
            return "";
        }
        StringBuffer text = new StringBuffer();
        for (int i = s[0]; i <= s[2]; i++) {
            String l = lines.elementAt(i).toString();
            text.append(l.substring(i == s[0] ? s[1] : 0, i == s[2] ? s[3] : l.length()));
            if (i < s[2]) {
                text.append('\n');
            }
        }
        return text.toString();
    }

    /**
     * Removes the selected text and ends the selection, the cursor where the text began.
     */
    public String cut() {
        String text = copy();
        int[] s = getSelection();
        if (s != null) {
            lines.setElementAt(lines.elementAt(s[0]).toString().substring(0, s[1]) + lines.elementAt(s[2]).toString().substring(s[3]), s[0]);
            for (int i = s[2]; i > s[0]; i--) {
                lines.removeElementAt(i);
            }
            setCursor(s[1], s[0]);
            selecting = false;
        }
        return text;
    }

    /**
     * Inserts at the cursor, each "\n" breaking the line; the cursor ends after the text.
     */
    public void insert(String text) {
        String[] parts = StringUtil.split(text, "\n");
        String l = lines.elementAt(line).toString();
        String rest = l.substring(column);
        lines.setElementAt(l.substring(0, column) + parts[0], line);
        for (int i = 1; i < parts.length; i++) {
            lines.insertElementAt(parts[i], ++line);
        }
        column = lines.elementAt(line).toString().length();
        lines.setElementAt(lines.elementAt(line) + rest, line);
    }

    public void setCursor(int column, int line) {
        this.column = column;
        this.line = line;
    }

    /**
     * 1 gives the cursor's line, 0 its column.
     */
    public int getCursor(int i) {
        return i == 1 ? line : column;
    }

    /**
     * Moves the cursor count characters left, a line break counting as one.
     */
    public void moveBack(int count) {
        for (; count > 0; count--) {
            if (column > 0) {
                column--;
            } else if (line > 0) {
                column = lines.elementAt(--line).toString().length();
            }
        }
    }

    /**
     * Public fields and methods of the class named by the word at the cursor, one describe() line
     * each; empty without a word or such a class.
     */
    public String[] getClassNames() {
        Vector names = new Vector();
        String path = findClass();
        if (path != null) {
            try {
                ClassFile c = new ClassFile(path);
                for (int i = 0; i < c.fields.length; i++) {
                    if ((c.fields[i].accessFlags & 1) != 0) {
                        names.addElement(c.fields[i].describe());
                    }
                }
                // "<init>" and "<clinit>" are left out
                for (int i = 0; i < c.methods.length; i++) {
                    if ((c.methods[i].accessFlags & 1) != 0 && !c.methods[i].getName().startsWith("<")) {
                        names.addElement(c.methods[i].describe());
                    }
                }
            } catch (Exception e) {
            }
        }
        String[] result = new String[names.size()];
        names.copyInto(result);
        return result;
    }

    /**
     * Inserts "import <package>.*;" for the class at the cursor above line anchorLine; the cursor
     * stays on its text. Without a word or such a class nothing changes.
     */
    public void importPackage() {
        String path = findClass();
        if (path != null) {
            lines.insertElementAt("import " + path.substring(1, path.lastIndexOf('/')).replace('/', '.') + ".*;", anchorLine);
            if (line >= anchorLine) {
                line++;
            }
        }
    }

    /**
     * Sets currentWord to the identifier at the cursor and gives the path of its class file, or
     * null when no package holds one.
     */
    private String findClass() {
        String l = lines.elementAt(line).toString();
        int start = column, end = column;
        while (start > 0 && isWordChar(l.charAt(start - 1))) {
            start--;
        }
        while (end < l.length() && isWordChar(l.charAt(end))) {
            end++;
        }
        currentWord = l.substring(start, end);
        for (int i = 0; i < PACKAGES.length; i++) {
            String path = "/javax/microedition/" + PACKAGES[i] + currentWord + ".clazz";
            if (currentWord.length() > 0 && getClass().getResourceAsStream(path) != null) {
                return path;
            }
        }
        return null;
    }

    private static boolean isWordChar(char c) {
        return c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c == '_' || c == '$';
    }
}
