package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;

/**
 * The settings, the list of open files and the templates, each kept in its own record store as
 * record 1, written with DataOutputStream. A store opens on first use and stays open until
 * close(). Nothing stored leaves the defaults below.
 */
public final class Preferences {

    private static final String[] STORES = {"MPEset", "MPEfiles", "MPEtpl"};
    private static RecordStore[] stores = new RecordStore[3];

    public static boolean rememberFiles = true;
    /** Paths one per line, "" when none. */
    public static String openFiles = "";
    public static String languageFile = "english.lang";
    public static boolean showLineNumbers = true;
    public static int fontStyle = Font.STYLE_PLAIN;
    public static int fontSize = Font.SIZE_SMALL;
    /** 0 uses syntax highlighting, 1 shows plain text. */
    public static int specialCodeView = 0;
    public static String newFileTemplate = "public class Main {\n    \n}";
    /** Characters back from the end: 2 leaves the cursor on the indented middle line. */
    public static int newFileCursorOffset = 2;

    // A template's text is also its name; its cursor is a count of characters, kept as text
    private static Vector texts = new Vector();
    private static Vector cursors = new Vector();

    static {
        addTemplate("System.out.println(\"\");", "3");
    }

    private static RecordStore store(int i) throws Exception {
        if (stores[i] == null) {
            stores[i] = RecordStore.openRecordStore(STORES[i], true);
        }
        return stores[i];
    }

    /** Record 1 of store i, or null while the store is empty. */
    private static DataInputStream read(int i) throws Exception {
        return store(i).getNumRecords() == 0 ? null
                : new DataInputStream(new ByteArrayInputStream(store(i).getRecord(1)));
    }

    /** The first save adds record 1, later saves overwrite it. */
    private static void write(int i, ByteArrayOutputStream data) throws Exception {
        byte[] b = data.toByteArray();
        if (store(i).getNumRecords() > 0) {
            store(i).setRecord(1, b, 0, b.length);
        } else {
            store(i).addRecord(b, 0, b.length);
        }
    }

    /** Reads the settings and the open files; if reading fails partway, what was read stays. */
    public static void load() {
        try {
            DataInputStream in = read(0);
            if (in != null) {
                rememberFiles = in.readBoolean();
                languageFile = in.readUTF();
                showLineNumbers = in.readBoolean();
                fontStyle = in.readInt();
                fontSize = in.readInt();
                specialCodeView = in.readInt();
                newFileTemplate = in.readUTF();
                newFileCursorOffset = in.readInt();
            }
            in = read(1);
            if (in != null) {
                openFiles = in.readUTF();
            }
        } catch (Exception e) {
        }
    }

    public static void saveSettings() {
        try {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(data);
            out.writeBoolean(rememberFiles);
            out.writeUTF(languageFile);
            out.writeBoolean(showLineNumbers);
            out.writeInt(fontStyle);
            out.writeInt(fontSize);
            out.writeInt(specialCodeView);
            out.writeUTF(newFileTemplate);
            out.writeInt(newFileCursorOffset);
            write(0, data);
        } catch (Exception e) {
        }
    }

    public static void saveOpenFiles() {
        try {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            new DataOutputStream(data).writeUTF(openFiles);
            write(1, data);
        } catch (Exception e) {
        }
    }

    /** A stored list, even an empty one, replaces the sample template. */
    public static void loadTemplates() {
        try {
            DataInputStream in = read(2);
            if (in != null) {
                texts.removeAllElements();
                cursors.removeAllElements();
                for (int n = in.readInt(); n > 0; n--) {
                    addTemplate(in.readUTF(), in.readUTF());
                }
            }
        } catch (Exception e) {
        }
    }

    public static void saveTemplates() {
        try {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(data);
            out.writeInt(texts.size());
            for (int i = 0; i < texts.size(); i++) {
                out.writeUTF(getTemplateText(i));
                out.writeUTF(getTemplateCursor(i));
            }
            write(2, data);
        } catch (Exception e) {
        }
    }

    public static void close() {
        for (int i = 0; i < stores.length; i++) {
            try {
                if (stores[i] != null) {
                    stores[i].closeRecordStore();
                }
            } catch (Exception e) {
            }
            stores[i] = null;
        }
    }

    public static String[] getTemplateNames() {
        String[] names = new String[texts.size()];
        texts.copyInto(names);
        return names;
    }

    public static String getTemplateText(int i) {
        return (String) texts.elementAt(i);
    }

    public static String getTemplateCursor(int i) {
        return (String) cursors.elementAt(i);
    }

    public static void addTemplate(String text, String cursor) {
        texts.addElement(text);
        cursors.addElement(cursor);
    }

    public static void setTemplate(int i, String text, String cursor) {
        texts.setElementAt(text, i);
        cursors.setElementAt(cursor, i);
    }

    public static void removeTemplate(int i) {
        texts.removeElementAt(i);
        cursors.removeElementAt(i);
    }

    /** Inserts the text at the cursor, then moves the cursor back the template's count. */
    public static void applyTemplate(int i, Document d) {
        d.insert(getTemplateText(i));
        // An empty cursor field means no offset, as in the editor settings.
        d.moveBack(getTemplateCursor(i).equals("") ? 0 : Integer.parseInt(getTemplateCursor(i)));
    }
}
