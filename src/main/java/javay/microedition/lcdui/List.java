package javay.microedition.lcdui;

import javax.microedition.lcdui.Image;

// The editor's own List: the MIDP List under the name MPE, FileBrowser and CL use.
public class List extends javax.microedition.lcdui.List {
    public List(String title, int listType) {
        super(title, listType);
    }

    /**
     * The host's set refuses a mutable image (CL repaints its swatches in place), so an immutable
     * copy is set.
     */
    public void set(int elementNum, String stringPart, Image imagePart) {
        super.set(elementNum, stringPart, imagePart == null ? null : Image.createImage(imagePart));
    }
}
