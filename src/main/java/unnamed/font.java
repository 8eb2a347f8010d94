package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Converts MIDP Font styles and sizes to and from the choices of the display settings screen.
 */
public final class font {

    /** Flags plain, bold, italic, underlined, in the order of the style choices. */
    public static boolean[] styleFlags(int style) {
        return new boolean[] {style == Font.STYLE_PLAIN, (style & Font.STYLE_BOLD) != 0,
                (style & Font.STYLE_ITALIC) != 0, (style & Font.STYLE_UNDERLINED) != 0};
    }

    /** Plain adds no bit, so the style is plain only when nothing else is checked. */
    public static int style(boolean[] flags) {
        return (flags[1] ? Font.STYLE_BOLD : 0) | (flags[2] ? Font.STYLE_ITALIC : 0)
                | (flags[3] ? Font.STYLE_UNDERLINED : 0);
    }

    /** 0 small, 1 medium, 2 large. */
    public static int sizeIndex(int size) {
        return size == Font.SIZE_LARGE ? 2 : size == Font.SIZE_MEDIUM ? 1 : 0;
    }

    public static int size(int index) {
        return index == 2 ? Font.SIZE_LARGE : index == 1 ? Font.SIZE_MEDIUM : Font.SIZE_SMALL;
    }
}
