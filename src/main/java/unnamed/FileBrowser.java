package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import mpe.MPE;

public final class FileBrowser implements CommandListener {

    /**
     * Records which action the next Ok from the input box performs: 0 saves under the typed name,
     * 1 creates a folder, 2 renames the selected entry.
     */
    private int mode;

    private List fileList;
    /**
     * Path of the shown directory relative to the file root. It is "" at the roots and otherwise
     * built from entry names ending in '/', so a listed name can be appended directly: "root1/" +
     * "src/" gives "root1/src/".
     */
    private String currentPath;
    /**
     * atRoot is true while the list shows storage roots, which have no ".." row at index 0.
     * openMode decides whether picking a file opens it or overwrites it with the current document.
     */
    private boolean atRoot,  openMode;
    private Command saveCommand,  okCommand,  cancelCommand;
    private Command deleteCommand,  newFolderCommand, renameCommand;
    private TextBox inputBox;
    private MPE mpe;
    private Image javaIcon,  fileIcon;

    public FileBrowser(MPE mpe) {
        this.mpe = mpe;

        currentPath = "";
        atRoot = true;

        // Cho phép người dùng lưu file với tên tùy ý
        saveCommand = new Command("Lưu trữ tại đây", Command.OK, 0);
        okCommand = new Command("Ok", Command.OK, 0);

        // Cho phép người dùng tạo một thư mục mới
        newFolderCommand = new Command("Th\u01b0 mu\u0323c m\u01a1\u0301i", Command.ITEM, 1);

        // Cho phép người dùng xóa file/folder
        deleteCommand = new Command("Xóa", Command.ITEM, 2);

        // Cho phép người dùng đổi tên tập tin
        renameCommand = new Command("\u0110\u00f4\u0309i t\u00ean", Command.ITEM, 3);

        cancelCommand = new Command("Hu\u0309y", Command.BACK, 5);

        // A missing icon resource leaves javaIcon or fileIcon null rather than failing
        // construction.
        try {
            javaIcon = Image.createImage("/res/java.png");
            fileIcon = Image.createImage("/res/file.png");
        } catch (Exception e) {
        }
    }

    /**
     * Commands are told apart by identity. For Ok and Cancel, the displayable that raised them
     * picks the branch, because both commands sit on the list and on the input box.
     */
    public final void commandAction(final Command c, final Displayable d) {
        if (c == List.SELECT_COMMAND) {

            // Inside a directory, index 0 is "..", which goes up one level. For "root1/src/", the
            // last '/' before the trailing one is at 5, giving "root1/". For "root1/" there is no
            // earlier '/', so t is -1 and the root list is shown.
            if (fileList.getSelectedIndex() == 0 && !atRoot) {
                int t = currentPath.substring(0, currentPath.length() - 1).lastIndexOf('/');
                if (t < 0) {
                    listRoots();
                } else {
                    currentPath = currentPath.substring(0, t) + '/';
                    listDirectory(currentPath);
                }
            } else if (fileList.getString(fileList.getSelectedIndex()).charAt(fileList.getString(fileList.getSelectedIndex()).length() - 1) == '/') {
                // Entries ending in '/' are folders, and roots read the same way, so the name is
                // appended and that folder is listed.
                currentPath += fileList.getString(fileList.getSelectedIndex());
                listDirectory(currentPath);
            } else {
                // A plain file is either loaded or overwritten with the current document,
                // depending on openMode.
                if (openMode) {
                    openFile(currentPath + fileList.getString(fileList.getSelectedIndex()));
                } else {
                    saveFile(currentPath + fileList.getString(fileList.getSelectedIndex()));
                }
            }
        } else if (c == saveCommand) {
            // The mode is set before the box is shown so that the later Ok knows what the typed
            // text means.
            mode = 0;

            // The typed text, "*.java" if left untouched, is appended to currentPath when Ok
            // saves.
            inputBox = new TextBox("Nhập tên tập tin", "*.java", 256, TextField.ANY);
            inputBox.addCommand(okCommand);
            inputBox.addCommand(cancelCommand);
            inputBox.setCommandListener(this);
            mpe.display.setCurrent(inputBox);
        } else if (c == newFolderCommand) {
            mode = 1;

            inputBox = new TextBox("Nhập tên thư mục", "", 256, TextField.ANY);
            inputBox.addCommand(okCommand);
            inputBox.addCommand(cancelCommand);
            inputBox.setCommandListener(this);
            mpe.display.setCurrent(inputBox);
        } else if (c == renameCommand && fileList.getSelectedIndex() > 0) {
            // The > 0 guard keeps the ".." row out of rename and delete.
            mode = 2;

            // A folder's trailing '/' is stripped from the suggested name, so "src/" is offered as
            // "src".
            inputBox = new TextBox("Nhập tên tập tin mới",
                    fileList.getString(fileList.getSelectedIndex()).charAt(fileList.getString(fileList.getSelectedIndex()).length() - 1) == '/' ?
                    fileList.getString(fileList.getSelectedIndex()).substring(0, fileList.getString(fileList.getSelectedIndex()).length() - 1) :
                    fileList.getString(fileList.getSelectedIndex()),
                    256,
                    TextField.ANY);
            inputBox.addCommand(okCommand);
            inputBox.addCommand(cancelCommand);
            inputBox.setCommandListener(this);
            mpe.display.setCurrent(inputBox);
        } else if (c == deleteCommand && fileList.getSelectedIndex() > 0) {
            // The list entry name is joined to currentPath, so a folder path keeps its trailing
            // '/'.
            deleteFile(currentPath + fileList.getString(fileList.getSelectedIndex()));
        } else if (c == okCommand) {
            if (d == inputBox) {
                // For save and folder creation, the typed text is joined to currentPath. Rename
                // instead passes only the bare new name.
                switch (mode) {
                    case 0:
                        saveFile(currentPath + inputBox.getString());
                        break;
                    case 1:
                        createDirectory(currentPath + inputBox.getString());
                        break;
                    case 2:
                        // The old path comes from the list's current selection, which was left
                        // unchanged while the box was shown.
                        renameFile(currentPath + fileList.getString(fileList.getSelectedIndex()), inputBox.getString());
                        break;
                }
            } else {
                mpe.display.setCurrent(fileList);
            }
        } else if (c == cancelCommand) {
            // Cancel on the list leaves the browser for the editor. Cancel on the input box
            // returns to the list and does nothing else.
            if (d == fileList) {
                mpe.display.setCurrent(mpe.projectManager);
                System.gc();
            } else if (d == inputBox) {
                mpe.display.setCurrent(fileList);
            }
        }
    }

    // Nếu openMode = true, mở file, ngược lại lưu file
    public final void setOpenMode(boolean o) {
        // Must be set before listing, because the list builders read openMode for the title and
        // for whether to add the save command.
        openMode = o;

        // Reshows the last directory if there is one, so a later open or save starts where the
        // user left off. Otherwise the roots are listed.
        if (!currentPath.equals("") && !atRoot) {
            listDirectory(currentPath);
        } else {
            listRoots();
        }
    }

    /**
     * Builds a fresh root list on a background thread and shows it. It resets atRoot and
     * currentPath itself, so callers need not do so.
     */
    private void listRoots() {
        (new Thread(new Runnable() {

            // Held because inside the Runnable, 'this' is the anonymous class, not the browser
            // that must receive commands.
            private final FileBrowser listener = FileBrowser.this;

            public final void run() {
                fileList = new List(openMode ? "M\u01a1\u0309" : "Lưu", Choice.IMPLICIT);

                Enumeration roots = FileSystemRegistry.listRoots();
                // If an icon load or append throws, the roots added so far are kept and the list
                // is still shown.
                try {
                    while (roots.hasMoreElements()) {
                        fileList.append(roots.nextElement().toString(), Image.createImage("/res/disk.png"));
                    }
                } catch (Exception e) {
                }

                atRoot = true;
                currentPath = "";
                fileList.addCommand(cancelCommand);
                fileList.setCommandListener(listener);
                mpe.display.setCurrent(fileList);
            }
        })).start();
    }

    /**
     * Replaces fileList with a new list for path, built on a background thread. The list gets ".."
     * first, then folders, then files.
     */
    private void listDirectory(final String path) {
        (new Thread(new Runnable() {

            private final FileBrowser listener = FileBrowser.this;

            public final void run() {
                fileList = new List(path, Choice.IMPLICIT);

                FileConnection conn = null;
                try {
                    conn = (FileConnection) Connector.open("file://localhost/" + path);
                    Enumeration files = conn.list("*", true);
                    // ".." is added first so that index 0 means "up one level" in commandAction.
                    fileList.append("..", Image.createImage("/res/folder.png"));
                    String file;
                    // Folders are inserted right after "..", files go to the end
                    int folderCount = 1;
                    while (files.hasMoreElements()) {
                        file = files.nextElement().toString();

                        if (file.charAt(file.length() - 1) == '/') {
                            // folderCount is the next folder slot after "..". With ".." and "a/"
                            // already in the list, the next folder goes to index 2, ahead of every
                            // file appended so far.
                            fileList.insert(folderCount++, file, Image.createImage("/res/folder.png"));
                        } else if (file.endsWith(".java")) {
                            fileList.append(file, javaIcon);
                        } else {
                            fileList.append(file, fileIcon);
                        }
                    }

                    conn.close();
                } catch (Exception e) {
                    // On a failure the partial list is still shown, holding whatever entries were
                    // read before the error.
                    close(conn);
                }

                atRoot = false;
                // "Save here" is offered only when picking a save location.
                if (!openMode) {
                    fileList.addCommand(saveCommand);
                }
                fileList.addCommand(newFolderCommand);
                fileList.addCommand(deleteCommand);
                fileList.addCommand(renameCommand);
                fileList.addCommand(cancelCommand);
                fileList.setCommandListener(listener);
                mpe.display.setCurrent(fileList);
            }
        })).start();
    }

    /**
     * Renames on a worker thread. newFilename is a bare name, while path is the full entry path
     * under the file root.
     */
    private void renameFile(final String path, final String newFilename) {
        (new Thread(new Runnable() {

            public final void run() {
                FileConnection conn = null;
                try {
                    conn = (FileConnection) Connector.open("file://localhost/" + path);

                    conn.rename(newFilename);

                    conn.close();
                } catch (Exception e) {
                    close(conn);
                } finally {
                    // Runs in finally, so the list is rebuilt whether or not the rename succeeded.
                    // listDirectory then starts another thread.
                    listDirectory(currentPath);
                }
            }
        })).start();
    }

    /**
     * Deletes the entry at path on a worker thread. Any failure is swallowed, and the list is
     * refreshed either way.
     */
    private void deleteFile(final String path) {
        (new Thread(new Runnable() {

            public final void run() {
                FileConnection conn = null;
                try {
                    conn = (FileConnection) Connector.open("file://localhost/" + path);

                    conn.delete();

                    conn.close();
                } catch (Exception e) {
                    close(conn);
                } finally {
                    listDirectory(currentPath);
                }
            }
        })).start();
    }

    /**
     * path is currentPath plus the typed name with no trailing '/'. The result is seen only
     * through the relisted folder.
     */
    private void createDirectory(final String path) {
        (new Thread(new Runnable() {

            public final void run() {
                FileConnection conn = null;
                try {
                    conn = (FileConnection) Connector.open("file://localhost/" + path);

                    System.out.println("file://localhost/" + path);

                    conn.mkdir();

                    conn.close();
                } catch (Exception e) {
                    close(conn);
                } finally {
                    listDirectory(currentPath);
                }
            }
        })).start();
    }

    /**
     * Closes a connection or stream that a failed step left open; null is skipped.
     */
    private static void close(Object o) {
        try {
            // Only these three kinds are closed; any other object, null included, is ignored, and
            // a close failure is swallowed.
            if (o instanceof Connection) {
                ((Connection) o).close();
            } else if (o instanceof InputStream) {
                ((InputStream) o).close();
            } else if (o instanceof OutputStream) {
                ((OutputStream) o).close();
            }
        } catch (IOException e) {
        }
    }

    /**
     * Reads a file on a worker thread, splits it into lines and adds it as a new Document, unless
     * showOpenDocument reports it is already open.
     */
    public final void openFile(final String path) {
        (new Thread(new Runnable() {

            public final void run() {
                // When this returns true, the read is skipped and only the editor is reshown
                // below.
                boolean opened = mpe.projectManager.showOpenDocument(path);

                if (!opened) {

                    FileConnection conn = null;
                    DataInputStream is = null;
                    try {
                        conn = (FileConnection) Connector.open("file://localhost/" + path);

                        is = conn.openDataInputStream();

                        // Files of Integer.MAX_VALUE bytes or more are skipped, so the int cast
                        // cannot overflow. The editor is still shown afterwards.
                        if (conn.fileSize() < Integer.MAX_VALUE) {
                            int length = (int) conn.fileSize();

                            byte[] buffer = new byte[length];

                            // One read may return fewer bytes than asked for.
                            is.readFully(buffer);

                            // Fall back to plain UTF-8 when the custom decoding fails
                            String text;

                            try {
                                text = new ByteDecoder().decode(buffer);
                            } catch (Exception e) {
                                text = new String(buffer, "UTF-8");
                            }

                            // Carriage returns are removed before splitting on '\n', so "a\r\nb"
                            // becomes the lines "a" and "b".
                            String[] lines = StringUtil.split(StringUtil.replace(text, "\r", ""), "\n");

                            System.out.println(lines[0]);

                            // Each line becomes one element of the document's lines Vector, in
                            // file order.
                            Document document = new Document(path, false, mpe.projectManager.highlighter);

                            for(int i = 0; i < lines.length; i++)
                                document.lines.addElement(lines[i]);

                            mpe.projectManager.addDocument(document);
                        }


                        is.close();
                        conn.close();
                    } catch (Exception e) {
                        // close skips null, so a failure before the stream or connection opened is
                        // handled here.
                        close(is);
                        close(conn);
                    }
                }

                // Reached whether the file was already open, newly loaded or failed, and always
                // returns to the editor.
                mpe.projectManager.repaint();
                mpe.display.setCurrent(mpe.projectManager);
                System.gc();
            }
        })).start();
    }

    /**
     * Writes the current document to path on a worker thread, creating the file or emptying an
     * existing one first, then gives the document that path as its fileName.
     */
    public final void saveFile(final String path) {
        (new Thread(new Runnable() {

            public final void run() {
                FileConnection conn = null;
                OutputStream os = null;
                try {
                    conn = (FileConnection) Connector.open("file://localhost/" + path);

                    // An existing file is cut to zero length so that a shorter document leaves
                    // none of the old bytes at the end.
                    if (conn.exists()) {
                        conn.truncate(0);
                    } else {
                        conn.create();
                    }

                    os = conn.openOutputStream();

                    String doc = "";
                    // No newline follows the last line, so the lines "a" and "b" are written as
                    // "a\nb". Splitting that in openFile gives back the same two lines.
                    for (int i = 0; i < mpe.projectManager.currentDocument().lines.size(); i++) {
                        doc += mpe.projectManager.currentDocument().lines.elementAt(i).toString() + (i != mpe.projectManager.currentDocument().lines.size() - 1 ? "\n" : "");
                    }

                    os.write(StringUtil.encode(doc));

                    // The name changes only after write returned without an exception.
                    mpe.projectManager.currentDocument().fileName = path;

                    os.close();
                    conn.close();
                } catch (Exception e) {
                    close(os);
                    close(conn);
                    // The user is told; the alert goes back to the editor, shown first.
                    mpe.display.setCurrent(mpe.projectManager);
                    mpe.display.setCurrent(new Alert("Lưu thất bại", "Lý do: " + e.getMessage(), null, null));
                    return;
                }

                mpe.display.setCurrent(mpe.projectManager);
                System.gc();
            }
        })).start();
    }

    /**
     * Reopens each path listed one per line in Preferences.openFiles on the calling thread. It
     * uses the same size check, decode and split steps as openFile, but has no already-open check.
     */
    public final void restoreFiles() {
        String[] files = StringUtil.split(Preferences.openFiles, "\n");

        for(int i = 0; i < files.length; i++) {

            FileConnection conn = null;
            DataInputStream is = null;
            try {
                conn = (FileConnection) Connector.open("file://localhost/" + files[i]);

                is = conn.openDataInputStream();

                // A path that fails to open or read is skipped by the catch below, and the
                // remaining paths still load.
                if (conn.fileSize() < Integer.MAX_VALUE) {
                    int length = (int) conn.fileSize();

                    byte[] buffer = new byte[length];

                    is.readFully(buffer);

                    // Fall back to plain UTF-8 when the custom decoding fails
                    String text;

                    try {
                        text = new ByteDecoder().decode(buffer);
                    } catch (Exception e) {
                        text = new String(buffer, "UTF-8");
                    }

                    String[] lines = StringUtil.split(StringUtil.replace(text, "\r", ""), "\n");

                    Document document = new Document(files[i], false, mpe.projectManager.highlighter);

                    for(int j = 0; j < lines.length; j++)
                        document.lines.addElement(lines[j]);

                    mpe.projectManager.addDocument(document);
                }

                is.close();
                conn.close();
            } catch (Exception e) {
                close(is);
                close(conn);
            }
        }

        // The editor is shown once, after every listed path has been tried.
        mpe.projectManager.repaint();
        mpe.display.setCurrent(mpe.projectManager);
        System.gc();
    }
}
