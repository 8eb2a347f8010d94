/*
 * Builds and drives every menu, form and dialog of a multi-document text editor that runs as a
 * MIDP MIDlet on top of an EditorCanvas. The constructor loads Preferences, creates the canvas and
 * file browser, and either restores remembered files or opens one new document. showScreen records
 * an id in screenId and shows a freshly built List or Form. A single commandAction reads screenId
 * and the field references of the shown screen (menu, inputField, replaceField, the choice groups)
 * to decide what to do. destroyApp writes the names of open documents and the settings back
 * through Preferences before the MIDlet exits.
 */
package mpe;

import app.ui.palette.ColorList;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import unnamed.StringUtil;
import unnamed.EditorCanvas;
import unnamed.FileBrowser;
import unnamed.font;
import unnamed.Document;
import unnamed.Preferences;

public class MPE extends MIDlet implements CommandListener {

    // Id of the screen last shown by showScreen; -1 is the editor itself
    private int screenId;

    /**
     * Class names from the current document, filled by the third text-menu entry and indexed by
     * the classList selection when inserting; with zero entries showClassList goes straight back
     * to the canvas.
     */
    public String[] names = new String[0];
    public Display display;
    /**
     * The editor canvas that holds the documents. It is the screen for id -1, and nearly every
     * action goes through its currentDocument().
     */
    public EditorCanvas projectManager;
    /**
     * The List of the most recent menu screen, replaced on each showScreen call for ids 0-5 and
     * 13. The template forms (ids 10 and 11) do not replace it, so their handlers still read the
     * template list's selection from it.
     */
    public List menu;
    private List classList; 
    public FileBrowser fileHandler;

    /**
     * Text field shared by the search, replace, go-to-line and template forms. Handlers set it to
     * null after Ok or Back so that a later paste does not write into a form that is no longer
     * shown.
     */
    private TextField inputField;
    private TextField replaceField;
    private TextField newCodeField;
    private TextField returnCountField;
    /**
     * TextBox of the line-edit screen (id 8); the Ok handler copies its text into the current
     * line.
     */
    public TextBox lineEditor;

    /**
     * Exclusive group whose indexes mean down (0), up (1) and from the first line (2); the search
     * and replace loops depend on that order.
     */
    private ChoiceGroup searchDirection;
    private ChoiceGroup displayOptions;
    private ChoiceGroup fontStyles;
    private ChoiceGroup fontSizes;
    private ChoiceGroup codeViewGroup;

    private Command saveCommand;
    private Command addTemplateCommand;
    private Command deleteTemplatesCommand;
    private Command editTemplateCommand;
    private Command deselectCommand;
    private Command pasteCommand;
    private Command backCommand;
    private Command okCommand;
    private Command insertCommand;
    /**
     * Text set by the copy and cut entries and inserted by the paste entry and the paste command.
     * It starts empty, so pasting before any copy inserts "".
     */
    public String clipboard = ""; 
    
    /**
     * Last search string, kept across forms so screens 6 and 7 open prefilled. It is assigned
     * inside the loop conditions, so it changes only when at least one line is tested; replaceText
     * is assigned only on a matching line.
     */
    public static String searchText;
    public static String replaceText;

    /**
     * Preferences are loaded before the canvas and file browser are created, because the restore
     * choice reads Preferences.rememberFiles and Preferences.openFiles. restoreFiles is used only
     * when remembering is on and the stored list is non-empty; otherwise a single new document is
     * created. The command objects are built once here and reused on every screen, because
     * commandAction compares commands by identity.
     */
    public MPE() {
        Preferences.load();
        Preferences.loadTemplates();
        display = Display.getDisplay(this);
        projectManager = new EditorCanvas(this);
        fileHandler = new FileBrowser(this);
        if (Preferences.rememberFiles && !Preferences.openFiles.equals("")) {
            fileHandler.restoreFiles();
        } else {
            projectManager.newDocument(); 
        }
        deselectCommand = new Command("Bỏ chọn", Command.ITEM, 98);
        insertCommand = new Command("Chèn", Command.OK, 99);
        backCommand = new Command("Trở lại", Command.BACK, 100);
        okCommand = new Command("Ok", Command.OK, 0);
        pasteCommand = new Command("Dán", Command.OK, 1);
        saveCommand = new Command("Lưu", Command.OK, 0);
        addTemplateCommand = new Command("Thêm mẫu", Command.ITEM, 0);
        editTemplateCommand = new Command("Chỉnh sửa mẫu", Command.ITEM, 1);
        deleteTemplatesCommand = new Command("Xóa các mẫu", Command.ITEM, 2);
        showScreen(-1); 
    }

    /**
     * Both lifecycle methods are empty; all setup, including the first setCurrent, happens in the
     * constructor.
     */
    public final void startApp() {} 
    public final void pauseApp() {}

    /**
     * Builds a newline-separated list of saved file names, then saves it. For example, documents
     * "A.java", "New" and "B.java" give "A.java\nB.java\n", and the trim leaves "A.java\nB.java".
     * If every document is "New", the list stays "" and no substring is taken. The settings and
     * open files are saved, Preferences is closed, and only then is notifyDestroyed called. The
     * main menu's exit entry calls this directly with false.
     */
    public final void destroyApp(boolean unconditional) {
        if (Preferences.rememberFiles) {
            // Remember the names of all saved open documents, one per line
            Preferences.openFiles = "";
            for (int i = 0; i < projectManager.getDocumentCount(); i++) {
                Preferences.openFiles += (projectManager.getDocument(i).fileName.equals("New") ? "" : projectManager.getDocument(i).fileName + "\n");
            }
            if (!Preferences.openFiles.equals("")) {
                Preferences.openFiles = Preferences.openFiles.substring(0, Preferences.openFiles.length() - 1);
            }
        }
        Preferences.saveSettings();
        Preferences.saveOpenFiles();
        Preferences.close();
        this.notifyDestroyed();
    }

    /**
     * SELECT_COMMAND from an implicit List is routed by screenId to the menu that was shown. Every
     * other command is matched by reference against the command fields, so each branch returns
     * once handled.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command == List.SELECT_COMMAND) {
            // Main menu entries 0-5 open screens 1, 2, 3, 4, 5 and 12 in order, and entry 6 exits.
            if (screenId == 0) { 
                switch (menu.getSelectedIndex()) {
                    case 0: showScreen(1); break; 
                    case 1: showScreen(2); break; 
                    case 2: showScreen(3); break;  
                    case 3: showScreen(4); break;  
                    case 4: showScreen(5); break;  
                    case 5: showScreen(12); break; 
                    case 6: this.destroyApp(false);
                        break;
                }
                return;
            }
            if (screenId == 1) { 
                // Entries 0-4 are file actions. Entry 5, the separator line, matches neither
                // branch and does nothing.
                if (menu.getSelectedIndex() < 5) {
                    switch (menu.getSelectedIndex()) {
                        case 0: 
                            fileHandler.setOpenMode(true);
                            return;
                        case 1: 
                            // A new document (named "New") has no file to save to, so control falls
                            // through to entry 2 and runs the same call as that entry (Save as).
                            if (!projectManager.currentDocument().fileName.equals("New")) {
                                fileHandler.saveFile(projectManager.currentDocument().fileName);
                                return;
                            } 
                        case 2: 
                            fileHandler.setOpenMode(false);
                            return;
                        case 3: 
                            projectManager.newDocument();
                            showScreen(-1);
                            return;
                        // Closes the current document and shows the canvas; control then reaches
                        // the default return.
                        case 4: 
                            projectManager.closeDocument();
                            showScreen(-1);
                        default: 
                            return;
                    }
                }
                // Entries after the separator line are the open documents
                if (menu.getSelectedIndex() > 5) {
                    // With entries 0-5 ahead of them, list index 7 selects document 1.
                    projectManager.selectDocument(menu.getSelectedIndex() - 6);
                    showScreen(-1);
                    return;
                }
            } else if (screenId == 2) { 
                switch (menu.getSelectedIndex()) {
                    case 0: 
                        // Starts a selection at the cursor and returns to the editor, where the
                        // selection is made.
                        projectManager.currentDocument().beginSelection();
                        showScreen(-1);
                        return;
                    case 1: 
                        // The current document's anchor line is copied into the static
                        // Document.anchorLine before importPackage runs, and the selection is
                        // cleared afterwards.
                        Document.anchorLine = projectManager.currentDocument().getAnchorLine();
                        projectManager.currentDocument().importPackage();
                        projectManager.currentDocument().clearSelection();
                        showScreen(-1);
                        return;
                    case 2: 
                        // Loads class names from the current document and clears the selection.
                        // The list is titled with the document's current word as a prefix; with no
                        // names, showClassList shows the canvas instead.
                        names = projectManager.currentDocument().getClassNames();
                        projectManager.currentDocument().clearSelection();
                        showClassList(projectManager.currentDocument().currentWord);
                        return;
                    case 3: 
                        // Copy clears the selection after reading it. Cut does not clear it here.
                        clipboard = projectManager.currentDocument().copy();
                        projectManager.currentDocument().clearSelection();
                        showScreen(-1);
                        return;
                    case 4: 
                        clipboard = projectManager.currentDocument().cut();
                        showScreen(-1);
                        return;
                    case 5: 
                        // Inserts the clipboard at the cursor; an empty clipboard inserts "".
                        projectManager.currentDocument().insert(clipboard);
                        showScreen(-1);
                        return;
                    case 6: 
                        showScreen(6);
                        return;
                    case 7: 
                        showScreen(7);
                        return;
                    case 8: 
                        showScreen(8);
                        return;
                }
                return;
            } else if (screenId == 3) { 
                switch (menu.getSelectedIndex()) {
                    case 0: 
                        projectManager.currentDocument().setCursor(0, 0);
                        showScreen(-1);
                        return;
                    case 1: 
                        // Moves to the end of the last line. With three lines where the last is
                        // "ab", this is setCursor(2, 2).
                        projectManager.currentDocument().setCursor(projectManager.currentDocument().lines.elementAt(projectManager.currentDocument().lines.size() - 1).toString().length(), projectManager.currentDocument().lines.size() - 1);
                        showScreen(-1);
                        return;
                    case 2: 
                        // Moves to column 0 of the cursor's line; the next entry moves to that
                        // line's length, its end.
                        projectManager.currentDocument().setCursor(0, projectManager.currentDocument().getCursor(1));
                        showScreen(-1);
                        return;
                    case 3: 
                        projectManager.currentDocument().setCursor(projectManager.currentDocument().lines.elementAt(projectManager.currentDocument().getCursor(1)).toString().length(), projectManager.currentDocument().getCursor(1));
                        showScreen(-1);
                        return;
                    case 4: 
                        showScreen(9);
                        return;
                }
                return;
            } else if (screenId == 4 && menu.getSelectedIndex() > -1) { 
                Preferences.applyTemplate(menu.getSelectedIndex(), projectManager.currentDocument());
                showScreen(-1);
                return;
            } else if (screenId == 5) { 
                switch (menu.getSelectedIndex()) {
                    case 0: 
                        showScreen(13);
                        return;
                    case 1: 
                        showScreen(14);
                        return;
                    case 2: 
                        showScreen(15);
                        return;
                    case 3: 
                        showScreen(16);
                        return;
                }
                return;
            } else if (screenId == 13) { 
                switch (menu.getSelectedIndex()) {
                    // Each language entry stores a file name in Preferences and returns to the
                    // main menu rather than the settings menu.
                    case 0: Preferences.languageFile = "english.lang";
                        break;
                    case 1: Preferences.languageFile = "russian.lang";
                        break;
                    case 2: Preferences.languageFile = "ukrainian.lang";
                        break;
                }
                showScreen(0);
                return;
            }
            return;
        }
        // Fills whichever shared field exists, inputField first and then newCodeField, so both can
        // be set by one paste. TextField.setString throws IllegalArgumentException when the text
        // is longer than the field's maximum or breaks its constraints, such as letters in the
        // NUMERIC go-to-line field. That failure is shown for 2000 ms in an Alert.
        if (command == pasteCommand) {
            if (inputField != null) {
                try {
                    inputField.setString(clipboard);
                } catch (Exception e) {
                    Alert alert = new Alert("Dán thất bại");
                    alert.setString("Lý do: " + e.getMessage());
                    alert.setTimeout(2000);
                    display.setCurrent(alert);
                }
            }
            if (newCodeField != null)
                try {
                    newCodeField.setString(clipboard);
                    return;
                } catch (Exception eg) {
                    Alert alert = new Alert("Dán thất bại");
                    alert.setString("Lý do: " + eg.getMessage());
                    alert.setTimeout(2000);
                    display.setCurrent(alert);
                    return;
                }
            return;
        }
        if (command == insertCommand) { 
            // The chosen name is also written to standard output.
            System.out.println(names[classList.getSelectedIndex()]);
            String className = names[classList.getSelectedIndex()];
            // Keeps only the text after the first space. For example, "public Foo" becomes "Foo",
            // and ".Foo" is inserted at the cursor.
            if (className.indexOf(" ") != -1) {
                className = className.substring(className.indexOf(" ") + 1);
            }
            projectManager.currentDocument().insert("." + className);
            showScreen(-1);
            return;
        }
        if (command == backCommand) {
            // Screens 1-5 and 12 go back to the main menu, and 13-15 to the settings menu. Search,
            // replace, line-edit, go-to-line and template screens drop their field references and
            // return to the editor.
            // Any other id, including 16, leaves the display as it is.
            switch (screenId) {
                // Back from the main menu breaks out of the switch and returns to the editor like
                // the form screens below.
                case 0: 
                    break;
                case 1: 
                case 2: 
                case 3: 
                case 5:        
                case 12:        
                    showScreen(0);
                    return; 
                case 4: 
                    showScreen(0);
                    return;  
                case 6:  
                case 7: 
                case 8:  
                    // Drops the field references of the closed form so that a paste command has
                    // nothing stale to write into.
                    this.inputField = null;
                    replaceField = null;
                    lineEditor = null;
                    break;
                case 9: 
                case 10:  
                case 11: 
                    inputField = null;
                    replaceField = null;
                    break;
                case 13: 
                case 14: 
                case 15: 
                    showScreen(5);
                    return;
                default:
                    return;
            }
            // Every branch that breaks returns to the editor, logs the anchor line, and asks for
            // garbage collection.
            showScreen(-1);
            System.out.println(projectManager.currentDocument().getAnchorLine());
            System.gc();
            return;
        }
        // Offered on the main menu only while a selection is active. It clears the selection,
        // shows the editor, and puts the cursor at column 0 of the anchor line.
        if (command == deselectCommand) { 
            if (projectManager.currentDocument().selecting) {
                projectManager.currentDocument().clearSelection();
            }
            showScreen(-1);
            projectManager.currentDocument().setCursor(0, projectManager.currentDocument().getAnchorLine()); 
            return;
        }
        // Each case acts on the form for screenId. inputField and replaceField are then always
        // nulled so that later pastes ignore them.
        if (command == okCommand) { 
            switch (screenId) {
                case 6:  
                    // A placeholder form is shown while the loop runs, and showScreen(-1) replaces
                    // it when the loop ends.
                    Form searchingForm = new Form("Tìm");
                    searchingForm.append("Đang tìm kiếm");
                    display.setCurrent(searchingForm);
                    // Direction index 1 searches upwards, index 2 from the first line
                    int i = searchDirection.getSelectedIndex() == 2 ? 0 : projectManager.currentDocument().getCursor(1);
                    while (i >= 0 && i < projectManager.currentDocument().lines.size()) {
                        if (projectManager.currentDocument().lines.elementAt(i).toString().toLowerCase().indexOf((searchText = inputField.getString()).toLowerCase()) > -1) {
                            projectManager.currentDocument().setCursor(0, i); 
                            break;
                        }
                        if (searchDirection.getSelectedIndex() == 1) {
                            i--;
                        } else {
                            i++;
                        }
                    }
                    showScreen(-1);
                    break;
                case 7:  
                    Form replacingForm = new Form("Thay thế");
                    replacingForm.append("Được thay thế");
                    display.setCurrent(replacingForm);
                    int l = searchDirection.getSelectedIndex() == 2 ? 0 : projectManager.currentDocument().getCursor(1);
                    while (l >= 0 && l < projectManager.currentDocument().lines.size()) {
                        if (projectManager.currentDocument().lines.elementAt(l).toString().toLowerCase().indexOf((searchText = inputField.getString()).toLowerCase()) > -1) { 
                            projectManager.currentDocument().lines.setElementAt(StringUtil.replace(projectManager.currentDocument().lines.elementAt(l).toString(), inputField.getString(), replaceText = replaceField.getString()), l);
                        }
                        if (searchDirection.getSelectedIndex() == 1) {
                            l--;
                        } else {
                            l++;
                        }
                    }
                    showScreen(-1);
                    break;
                case 8:  
                    // The line is emptied and the cursor set to its column 0, so insert puts the
                    // edited text back in place of the old content.
                    projectManager.currentDocument().lines.setElementAt("", projectManager.currentDocument().getCursor(1));
                    projectManager.currentDocument().setCursor(0, projectManager.currentDocument().getCursor(1));
                    projectManager.currentDocument().insert(lineEditor.getString());
                    showScreen(-1);
                    break;
                case 9:  
                    // The user types a 1-based line number, so "1" becomes line 0. The default "0"
                    // and an empty field give -1, and any value outside the document is ignored.
                    int line = inputField.getString().equals("") ? -1 : Integer.parseInt(inputField.getString()) - 1;
                    if (line >= 0 && line < projectManager.currentDocument().lines.size()) {
                        projectManager.currentDocument().setCursor(0, line);
                    }
                    showScreen(-1);
                    break;
                case 10:  
                    // Stores the template text and the cursor-offset string, saves the template
                    // set, and reopens the list so it shows the new entry.
                    Preferences.addTemplate(inputField.getString(), replaceField.getString());
                    Preferences.saveTemplates(); 
                    showScreen(4);  
                    break;
                case 11:  
                    // menu still holds the template list from screen 4, because the edit form was
                    // shown without calling showScreen.
                    if (menu.getSelectedIndex() > -1) {
                        Preferences.setTemplate(menu.getSelectedIndex(), inputField.getString(), replaceField.getString());
                    }
                    Preferences.saveTemplates();  
                    showScreen(4);
                    break;
            }
            inputField = null;
            replaceField = null;
            return;
        }
        // Copies the form's controls into Preferences and returns to the settings menu. Values
        // reach storage only when saveSettings runs in destroyApp.
        if (command == saveCommand) {
            switch (screenId) {
                case 14:  
                    Preferences.showLineNumbers = displayOptions.isSelected(0);
                    Preferences.rememberFiles = displayOptions.isSelected(1);
                    // getSelectedFlags needs an array at least as long as the group, and the style
                    // group has exactly four entries.
                    boolean[] styles = new boolean[4];
                    fontStyles.getSelectedFlags(styles);
                    Preferences.fontStyle = font.style(styles);
                    Preferences.fontSize = font.size(fontSizes.getSelectedIndex());
                    break;
                case 15:  
                    Preferences.specialCodeView = codeViewGroup.getSelectedIndex();
                    Preferences.newFileTemplate = newCodeField.getString(); 
                    // An empty field means no offset.
                    Preferences.newFileCursorOffset = returnCountField.getString().equals("") ? 0 : Integer.parseInt(returnCountField.getString());
                    break;
            }
            showScreen(5); 
            return;
        }
        // screenId is set directly instead of through showScreen, so menu keeps the template list
        // that the edit and Ok handlers index. The add form starts with empty text and "0", and
        // the edit form reads the selected template. If building either field throws, the form
        // shows a message and gets no Ok command, only Paste and Back.
        if (command == addTemplateCommand || command == editTemplateCommand) {
            screenId = command == addTemplateCommand ? 10 : 11;
            Form form = new Form(command == addTemplateCommand ? "M\u1eabu m\u01a1\u0301i" : "Chỉnh sửa mẫu");
            try {
                inputField = new TextField("N\u1ed9i dung m\u00e2\u0303u", command == addTemplateCommand ? "" : Preferences.getTemplateText(menu.getSelectedIndex()), 100, TextField.ANY);
                replaceField = new TextField("Con trỏ n ký tự bên trái", command == addTemplateCommand ? "0" : Preferences.getTemplateCursor(menu.getSelectedIndex()), 5, TextField.NUMERIC);
                form.append(inputField);
                form.append(replaceField);
                form.addCommand(okCommand);
            } catch (Exception e) {
                form.append("M\u1eabu cho va\u0300o s\u1ea3n ph\u1ea9m");
            }
            form.addCommand(pasteCommand);
            form.addCommand(backCommand);
            form.setCommandListener(this);
            display.setCurrent(form);
            return;
        }
        // Does nothing when no template is selected; otherwise it removes the template, saves the
        // set, and rebuilds the list.
        if (command == deleteTemplatesCommand) {
            if (menu.getSelectedIndex() > -1) {
                Preferences.removeTemplate(menu.getSelectedIndex());
                Preferences.saveTemplates(); 
                showScreen(4);  
            }
        }
    }
    /**
     * Shows names in an implicit List whose select action is the insert command. screenId is not
     * changed, so Back here acts as Back from the text menu (id 2) and goes to the main menu.
     */
    private void showClassList(String startsWith) {
        if(names.length>0){
        classList = new List(startsWith + "Lớp", Choice.IMPLICIT);
        for (int i = 0; i < names.length; i++) {
            classList.append(names[i], null);
        }
        classList.addCommand(insertCommand);
        // Select on an entry inserts it, as the command does.
        classList.setSelectCommand(insertCommand);
        classList.addCommand(backCommand);
        classList.setCommandListener(this);
        display.setCurrent(classList);
    }else display.setCurrent(projectManager);}
    /**
     * screenId is stored before the screen is built, so the commandAction that follows routes by
     * the screen now shown. Each case builds a new Displayable instead of reusing the old one,
     * which is how template and document lists stay current.
     */
    public final void showScreen(int id) {
        screenId = id;
        switch (id) {
            case -1: 
                display.setCurrent(projectManager);
                return;
            case 0:  
                menu = new List("JCreator - Kestrel", Choice.IMPLICIT);
                menu.append("Tập tin", null);
                menu.append("\u0110o\u0323c v\u0103n ba\u0309n", null);
                menu.append("Danh mục chính", null);
                menu.append("Cho\u0323n m\u00e2\u0303u", null);
                menu.append("Thi\u1ebft l\u1eadp", null);
                menu.append("Th\u00f4ng tin", null);
                menu.append("Thoa\u0301t", null);
                // The deselect command appears only while the current document has an active
                // selection.
                if (projectManager.currentDocument().selecting) {
                    menu.addCommand(deselectCommand);
                }
                menu.addCommand(backCommand);
                menu.setCommandListener(this);
                display.setCurrent(menu);
                return;

            case 1:  
                menu = new List("Tập tin", Choice.IMPLICIT);
                menu.append("M\u01a1\u0309", null);
                menu.append("Lưu", null);
                menu.append("L\u01b0u ta\u0323i", null);
                menu.append("Dự án mới", null);
                menu.append("Đóng", null);
                menu.append("_____________C\u01b0\u0309a s\u00f4\u0309 kha\u0301c -- Kestrel_", null);
                // Open documents follow the five actions and the separator, so document i becomes
                // entry i + 6, the offset that the select handler subtracts.
                for (int i = 0; i < projectManager.getDocumentCount(); i++) {
                    menu.append(projectManager.getDocument(i).fileName, null);
                }
                menu.addCommand(backCommand);
                menu.setCommandListener(this);
                display.setCurrent(menu);
                return;

            case 2:  
                menu = new List("\u0110o\u0323c v\u0103n ba\u0309n", Choice.IMPLICIT);
                menu.append("Chọn", null);
                menu.append("Nhập khẩu trọn gói", null);
                menu.append("Xem", null);
                menu.append("Sao chép", null);
                menu.append("Cắt", null);
                menu.append("Dán", null);
                menu.append("Tìm", null);
                menu.append("Thay thế", null);
                menu.append("Chỉnh sửa dòng", null);

                menu.addCommand(backCommand);
                menu.setCommandListener(this);
                display.setCurrent(menu);
                return;

            case 3:  
                menu = new List("Danh mục chính", Choice.IMPLICIT);
                menu.append("Lên trên", null);
                menu.append("D\u01b0\u01a1\u0301i cu\u0300ng", null);
                menu.append("D\u00f2ng", null);
                menu.append("Cu\u1ed1i do\u0300ng", null);
                menu.append("Dòng (n)", null);
                menu.addCommand(backCommand);
                menu.setCommandListener(this);
                display.setCurrent(menu);
                return;
             
            case 4:
                menu = new List("Cho\u0323n m\u00e2\u0303u", Choice.IMPLICIT);
                // Names are appended in the order Preferences returns them, so list index equals
                // template index for apply, edit and delete.
                String[] templates = Preferences.getTemplateNames();
                for (int i = 0; i < templates.length; i++) {
                    menu.append(templates[i], null);
                }
                menu.addCommand(addTemplateCommand);
                menu.addCommand(editTemplateCommand);
                menu.addCommand(deleteTemplatesCommand);
                menu.addCommand(backCommand);
                menu.setCommandListener(this);
                display.setCurrent(menu);
                return;
            case 5:  
                menu = new List("Thiết lập", Choice.IMPLICIT);
                menu.append("Ngôn ngữ", null);
                menu.append("Giao diện", null);
                menu.append("Bi\u00ean t\u00e2\u0323p", null);
                menu.append("Cho\u0323n ma\u0300u", null);
                menu.addCommand(backCommand);
                menu.setCommandListener(this);
                display.setCurrent(menu);
                return;
            case 6:  
                // searchText is null until the first search, and a null initial text leaves the
                // field empty.
                inputField = new TextField("Tìm kiếm chuỗi", searchText, 100, TextField.ANY);
                Form searchForm = new Form("Tìm");
                searchForm.append(inputField);
                // The three choices are appended as down, up and from the top, the order the Ok
                // handler relies on.
                searchDirection = new ChoiceGroup("H\u01b0\u1edbng ti\u0300m ki\u00ea\u0301m", Choice.EXCLUSIVE);
                searchDirection.append("D\u01b0\u01a1\u0301i", null);
                searchDirection.append("Trên", null);
                searchDirection.append("T\u1eeb \u0111\u00e2\u0300u", null);
                searchForm.append(searchDirection);
                searchForm.addCommand(okCommand);
                searchForm.addCommand(backCommand);
                searchForm.setCommandListener(this);
                display.setCurrent(searchForm);
                return;

            case 7:  
                inputField = new TextField("Tìm kiếm chuỗi", searchText, 100, TextField.ANY);
                Form replaceForm = new Form("Thay thế");
                replaceForm.append(inputField);
                replaceField = new TextField("Thay thế chuỗi", replaceText, 100, TextField.ANY);
                replaceForm.append(replaceField);
                searchDirection = new ChoiceGroup("Tìm hướng", Choice.EXCLUSIVE);
                searchDirection.append("Xuống", null);
                searchDirection.append("Lên", null);
                searchDirection.append("T\u1eeb \u0111\u00e2\u0300u", null);
                replaceForm.append(searchDirection);
                replaceForm.addCommand(okCommand);
                replaceForm.addCommand(backCommand);
                replaceForm.setCommandListener(this);
                display.setCurrent(replaceForm);
                return;

            case 8:  
                // The box is prefilled with the cursor's line and allows 5000 characters. The
                // TextBox constructor throws IllegalArgumentException for a longer initial text.
                lineEditor = new TextBox("Chỉnh sửa dòng", projectManager.currentDocument().lines.elementAt(projectManager.currentDocument().getCursor(1)).toString(), 5000, TextField.ANY);
                lineEditor.addCommand(okCommand);
                lineEditor.addCommand(backCommand);
                lineEditor.setCommandListener(this);
                display.setCurrent(lineEditor);
                return;

            case 9:  
                Form gotoLineForm = new Form("Tới");

                // The title shows the document's line count, and the NUMERIC field starts at "0",
                // which the Ok handler ignores.
                inputField = new TextField("Nhập số dòng (" + projectManager.currentDocument().lines.size() + ")", "0", 10, TextField.NUMERIC);
                gotoLineForm.append(inputField);
                gotoLineForm.addCommand(okCommand);
                gotoLineForm.addCommand(backCommand);
                gotoLineForm.setCommandListener(this);
                display.setCurrent(gotoLineForm);
                return;
            case 12:  
                // Static text only; Back returns to the main menu.
                Form aboutForm = new Form("Thông tin");
                aboutForm.append("Modify: Kestrel\r\n" +
                        "Di\u00ea\u0303n \u0111a\u0300n:\n" +
                        "+ forum-one.example\n" +
                        "+ forum-two.example\n" +
                        "Trang chu\u0309:\n" +
                        "Http://homepage.example\n" +
                        "\n" +
                        "JCreator 2.5\n" +
                        "\u25cfS\u01b0\u0309a \u0111\u00f4\u0309i\u25cf\r\n" +
                        "\u25b3Ch\u00ea\u0301 \u0111\u00f4\u0323 nh\u00e2\u0323p c\u01b0\u0323c nhanh, s\u00f4\u0301 t\u01b0\u0300 1-9 la\u0300 ca\u0301c phi\u0301m t\u0103\u0301t t\u01b0\u01a1ng \u01b0\u0301ng\r\n" +
                        "\u25b3T\u0103ng ch\u01b0\u0301c n\u0103ng c\u00f4ng cu\u0323, x\u00e2y d\u01b0\u0323ng giao di\u00ea\u0323n\r\n" +
                        "\u25b3B\u0103\u0301t \u0111\u00e2\u0300u n\u00ean \u0111\u00ea\u0309 m\u0103\u0323c \u0111i\u0323nh\r\n" +
                        "\u25b3Ti\u0300m/Thay th\u00ea\u0301 \u0111\u00ea\u0309 s\u01b0\u0309a n\u00f4\u0323i dung\r\n" +
                        "\u25b3S\u01b0\u0309a ch\u01b0\u0303a font\r\n" +
                        "\u25b3M\u01a1\u0309 nhi\u00ea\u0300u danh sa\u0301ch\r\n" +
                        "\u25cfPhi\u0301m t\u0103\u0301t\u25cf\r\n" +
                        "Tu\u0300y cho\u0323n pha\u0309i : Lu\u0300i\r\n" +
                        "1.Cho\u0323n\r\n" +
                        "2.Copy\r\n" +
                        "3.Da\u0301n\r\n" +
                        "4.C\u0103\u0301t\r\n" +
                        "5.S\u01b0\u0309a do\u0300ng\r\n" +
                        "6.Di chuy\u00ea\u0309n\r\n" +
                        "7.Ti\u0300m\r\n" +
                        "8.Thay Th\u00ea\u0301\r\n" +
                        "9.L\u01b0u");
                aboutForm.addCommand(backCommand);
                aboutForm.setCommandListener(this);
                display.setCurrent(aboutForm);
                return;
             
             
            case 13:  
                // Entries 0-2 map to three language files in the select handler.
                menu = new List("Ngôn ngữ", Choice.IMPLICIT);
                menu.append("Vi\u00ea\u0323t Nam", null);
                menu.append("...", null);
                menu.append("...", null);
                menu.addCommand(backCommand);
                menu.setCommandListener(this);
                display.setCurrent(menu);
                return;

            case 14:  
                Form layoutForm = new Form("Ca\u0300i \u0111\u0103\u0323t giao di\u1ec7n");

                // Index 0 mirrors showLineNumbers and index 1 mirrors rememberFiles, the same
                // order the save handler reads back.
                displayOptions = new ChoiceGroup("Ca\u0300i \u0111\u0103\u0323t giao di\u1ec7n", Choice.MULTIPLE);
                displayOptions.append("Hiển thị số hàng", null);
                displayOptions.append("L\u01b0u v\u00e0o file ne\u0301n (s\u01b0\u0309 du\u0323ng ch\u01b0\u0301c n\u0103ng na\u0300y n\u00ean l\u01b0u y\u0301 vi\u0300 co\u0301 th\u00ea\u0309 ba\u0323n pha\u0309i gia\u0309i ne\u0301n)", null);
                if (Preferences.showLineNumbers) {
                    displayOptions.setSelectedIndex(0, true);
                }
                if (Preferences.rememberFiles) {
                    displayOptions.setSelectedIndex(1, true);
                }
                layoutForm.append(displayOptions);
                layoutForm.append("<Thi\u00ea\u0301t l\u00e2\u0323p font ch\u01b0\u0303>");
                fontStyles = new ChoiceGroup("Font", Choice.MULTIPLE);
                fontStyles.append("B\u00ecnh th\u01b0\u1eddng", null);

                fontStyles.append("\u0110\u00e2\u0323m", null);
                fontStyles.append("Nghi\u00eang", null);
                fontStyles.append("Gạch chân", null);
                // font.styleFlags turns the stored style into four flags, and font.style turns
                // them back on save.
                fontStyles.setSelectedFlags(font.styleFlags(Preferences.fontStyle));
                layoutForm.append(fontStyles);

                fontSizes = new ChoiceGroup("Cỡ ch\u1eef", Choice.EXCLUSIVE);
                fontSizes.append("Nh\u1ecf", null);
                fontSizes.append("Gi\u01b0\u0303a", null);
                fontSizes.append("Lớn", null);
                // font.sizeIndex maps the stored size to an index; a result outside 0-2 would make
                // setSelectedIndex throw.
                fontSizes.setSelectedIndex(font.sizeIndex(Preferences.fontSize), true);
                layoutForm.append(fontSizes);
                
               

                layoutForm.addCommand(saveCommand);
                layoutForm.addCommand(backCommand);
                layoutForm.setCommandListener(this);
                display.setCurrent(layoutForm);
                return;

            case 15:  
                Form editorForm = new Form("Bi\u00ean t\u00e2\u0323p");

                codeViewGroup = new ChoiceGroup("Xem ma\u0303 \u0111\u0103\u0323c bi\u00ea\u0323t", Choice.EXCLUSIVE);
                codeViewGroup.append("Sử d\u1ee5ng", null);
                codeViewGroup.append("Không sử d\u1ee5ng", null);
                // The stored value is used directly as an index into two entries, so only 0 and 1
                // are accepted without an exception.
                codeViewGroup.setSelectedIndex(Preferences.specialCodeView, true);
                editorForm.append(codeViewGroup);


                // The new-file template field allows 1000 characters, and the offset is shown as a
                // number string in a 5-digit NUMERIC field.
                newCodeField = new TextField("M\u00e2\u0303u t\u00e0i li\u1ec7u m\u1edbi", Preferences.newFileTemplate, 1000, TextField.ANY);
                editorForm.append(newCodeField);

                returnCountField = new TextField("Trở la\u0323i ta\u0323i ký tự (n)", String.valueOf(Preferences.newFileCursorOffset), 5, TextField.NUMERIC);
                editorForm.append(returnCountField);

                // Paste here fills newCodeField. That field is never nulled, so later pastes keep
                // writing into it.
                editorForm.addCommand(pasteCommand);
                editorForm.addCommand(saveCommand);
                editorForm.addCommand(backCommand);
                editorForm.setCommandListener(this);
                display.setCurrent(editorForm);
             
             
                return;
            case 16:
                // Hands the display over to ColorList; this screen builds no menu here.
                new ColorList(display,projectManager);
                return;
        }
    }
     
}
