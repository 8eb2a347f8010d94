/*
 * Loads highlighting rules from a binary resource and paints one line of text into an off-screen
 * image. The constructor reads, in order, a short marker, keyword groups, symbol characters and
 * three comment delimiters. renderHighlighted draws the plain text, then overdraws keywords, block
 * comments, the line comment and symbol-delimited spans in that order, each as a filled background
 * plus recolored text, so later passes cover earlier ones. Colors come from ColorStorage by fixed
 * index.
 */
package unnamed;

import app.ui.palette.ColorStorage;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SyntaxHighlighter {
    /**
     * Keyword lists per group, paired by index with groupIds.
     */
    private String[][] keywordGroups;
    private int[] groupIds;
    private char[] symbols;
    private String blockCommentStart;
    private String blockCommentEnd;
    private String lineCommentStart;

    public SyntaxHighlighter(String resourcePath) {
        DataInputStream dataInputStream = new DataInputStream(getClass().getResourceAsStream(resourcePath));
        try {
            // A different leading value is rejected. A read error is swallowed instead, which
            // leaves the later fields null.
            if (dataInputStream.readShort() != -5430) {
                throw new IllegalArgumentException("This is not Higlighter *.stx file!");
            }
            // Each group is an int id, an int word count and that many strings in the modified
            // UTF-8 form written by DataOutputStream.writeUTF.
            int groupCount = dataInputStream.readInt();
            this.groupIds = new int[groupCount];
            this.keywordGroups = new String[groupCount][];
            for (int group = 0; group < groupCount; group++) {
                this.groupIds[group] = dataInputStream.readInt();
                int wordCount = dataInputStream.readInt();
                this.keywordGroups[group] = new String[wordCount];
                for (int word = 0; word < wordCount; word++) {
                    this.keywordGroups[group][word] = dataInputStream.readUTF();
                }
            }
            int symbolCount = dataInputStream.readInt();
            this.symbols = new char[symbolCount];
            for (int symbol = 0; symbol < symbolCount; symbol++) {
                this.symbols[symbol] = dataInputStream.readChar();
            }
            this.blockCommentStart = dataInputStream.readUTF();
            this.blockCommentEnd = dataInputStream.readUTF();
            this.lineCommentStart = dataInputStream.readUTF();
        } catch (IOException e) {
        } finally {
            try {
                dataInputStream.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Returns an image exactly as wide as the text. An empty line gets width 1 because
     * Image.createImage rejects zero width. A cursorIndex of -1 means no cursor is drawn.
     */
    public final Image renderHighlighted(String str, Font font, boolean showCursor, int cursorIndex, Document document) {
        int stringWidth = font.stringWidth(str);
        if (str.equals("")) {
            stringWidth = 1;
        }
        Image image = Image.createImage(stringWidth, font.getHeight());
        Graphics graphics = image.getGraphics();
        graphics.setFont(font);
        // The cursor is a box as wide as the character at cursorIndex, so cursorIndex must be
        // below str.length() when a cursor is shown.
        if (showCursor && cursorIndex != -1) {
            graphics.setColor(ColorStorage.get(19));
            graphics.fillRect(font.stringWidth(str.substring(0, cursorIndex)), 0, font.stringWidth(str.substring(cursorIndex, cursorIndex + 1)), font.getHeight());
        }
        graphics.setColor(ColorStorage.get(20));
        graphics.drawString(str, 0, 0, Graphics.TOP | Graphics.LEFT);
        for (int group = 0; group < this.keywordGroups.length; group++) {
            graphics.setColor(ColorStorage.get(27));
            int at = 0;
            for (int word = 0; word < this.keywordGroups[group].length; word++) {
                while (at < str.length()) {
                    at = str.indexOf(this.keywordGroups[group][word], at);
                    if (at < 0) {
                        break;
                    }
                    // Line edges count as the non-identifier '.', so a keyword at the start or end
                    // can match. In "int x", "int" has prev '.' and next ' ' and is painted, but
                    // inside "print" it is not, because prev is 'r'.
                    char next = at + this.keywordGroups[group][word].length() < str.length() ? str.charAt(at + this.keywordGroups[group][word].length()) : '.';
                    char prev = at > 0 ? str.charAt(at - 1) : '.';
                    // Only whole words are highlighted
                    if (!isIdentifierChar(next) && !isIdentifierChar(prev)) {
                        graphics.setColor(ColorStorage.get(21));
                        graphics.fillRect(font.stringWidth(str.substring(0, at)), 0, font.stringWidth(this.keywordGroups[group][word]), font.getHeight());
                        graphics.setColor(ColorStorage.get(28));
                        graphics.drawSubstring(str, at, this.keywordGroups[group][word].length(), font.stringWidth(str.substring(0, at)), 0, Graphics.TOP | Graphics.LEFT);
                    }
                    // Advances by one so that later occurrences of the same word are also found.
                    at++;
                }
            }
        }
        graphics.setColor(ColorStorage.get(22));
        int from = 0;
        while (from < str.length()) {
            int start = str.indexOf(this.blockCommentStart, from);
            if (start < 0) {
                break;
            }
            int end = str.indexOf(this.blockCommentEnd, start + 2);
            if (end < 0) {
                end = str.length() - 2;
            }
            graphics.setColor(ColorStorage.get(23));
            graphics.fillRect(font.stringWidth(str.substring(0, start)), 0, font.stringWidth(str.substring(start, end + 2)), font.getHeight());
            graphics.setColor(ColorStorage.get(29));
            graphics.drawSubstring(str, start, (end - start) + 2, font.stringWidth(str.substring(0, start)), 0, Graphics.TOP | Graphics.LEFT);
            // Resumes one past end, inside the closing delimiter, so the next search cannot match
            // the same opening.
            from = end + 1;
        }
        // Only the first line-comment marker is used. It colors everything from there to the end
        // of the line, over earlier passes.
        int lineComment = str.indexOf(this.lineCommentStart);
        if (lineComment >= 0) {
            graphics.setColor(ColorStorage.get(24));
            graphics.fillRect(font.stringWidth(str.substring(0, lineComment)), 0, font.stringWidth(str.substring(lineComment)), font.getHeight());
            graphics.setColor(ColorStorage.get(30));
            graphics.drawSubstring(str, lineComment, str.length() - lineComment, font.stringWidth(str.substring(0, lineComment)), 0, Graphics.TOP | Graphics.LEFT);
        }
        graphics.setColor(ColorStorage.get(25));
        // Each symbol's occurrences are taken in pairs, from one to the next inclusive, or to the
        // last character if no closing one follows. With '"' in a "b" c, start is 2 and end is 4,
        // painting "b" with both quotes.
        for (int symbol = 0; symbol < this.symbols.length; symbol++) {
            int position = 0;
            while (position < str.length()) {
                int start = str.indexOf(this.symbols[symbol], position);
                if (start < 0) {
                    break;
                }
                int end = str.indexOf(this.symbols[symbol], start + 1);
                if (end < 0) {
                    end = str.length() - 1;
                }
                graphics.setColor(ColorStorage.get(26));
                graphics.fillRect(font.stringWidth(str.substring(0, start)), 0, font.stringWidth(str.substring(start, end + 1)), font.getHeight());
                graphics.setColor(ColorStorage.get(31));
                graphics.drawSubstring(str, start, (end - start) + 1, font.stringWidth(str.substring(0, start)), 0, Graphics.TOP | Graphics.LEFT);
                // Resumes after the closing symbol, so the next pair starts fresh.
                position = end + 1;
            }
        }
        return image;
    }

    /**
     * Only ASCII letters, digits, '_' and '$' count. Any other character, non-ASCII letters
     * included, acts as a word boundary.
     */
    private boolean isIdentifierChar(char c) {
        if ((c >= '0' && c <= '9') || ((c >= 'a' && c <= 'z') || ((c >= 'A' && c <= 'Z') || c == '_' || c == '$'))) {
            return true;
        }
        return false;
    }
}
