package javay.microedition.lcdui;

// The editor's own List: the MIDP List under the name MPE, FileBrowser and CL use.
public class List extends javax.microedition.lcdui.List {
    public List(String title, int listType) {
        super(title, listType);
    }
}
