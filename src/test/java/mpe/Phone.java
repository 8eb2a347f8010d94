package mpe;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.Document;

/** Boots MPE once per test JVM in headless MicroEmulator and drives it as a user does. */
public final class Phone {
    public static MPE mpe;

    public static MPE boot() throws Exception {
        if (mpe == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                    "--impl", "org.microemu.cldc.file.FileSystem", "mpe.MPE"});
            mpe = (MPE) MIDletBridge.getCurrentMIDlet();
            waitFor(unnamed.EditorCanvas.class);
        }
        return mpe;
    }

    static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess(mpe).getDisplayAccess();
    }

    public static Displayable shown() {
        return Display.getDisplay(mpe).getCurrent();
    }

    /** Waits until the host has handled every event sent so far, and the screens they showed. */
    public static void settle() throws Exception {
        for (int pass = 0; pass < 2; pass++) {
            final Object done = new Object();
            synchronized (done) {
                Display.getDisplay(mpe).callSerially(new Runnable() {
                    public void run() {
                        synchronized (done) {
                            done.notify();
                        }
                    }
                });
                done.wait(5000);
            }
        }
    }

    public static Displayable waitFor(Class type) throws Exception {
        for (int i = 0; i < 100 && !type.isInstance(shown()); i++) {
            Thread.sleep(50);
        }
        if (!type.isInstance(shown())) {
            throw new AssertionError("expected " + type.getName() + ", shown " + shown());
        }
        return shown();
    }

    public static void keys(int... codes) throws Exception {
        for (int i = 0; i < codes.length; i++) {
            access().keyPressed(codes[i]);
            access().keyReleased(codes[i]);
        }
        settle();
    }

    public static void type(String text) throws Exception {
        int[] codes = new int[text.length()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = text.charAt(i);
        }
        keys(codes);
    }

    /** Left soft key from the editor, then these rows of the lists it opens; gives the screen that follows. */
    public static Displayable menu(int... rows) throws Exception {
        mpe.showScreen(-1);
        Displayable s = shown();
        keys(-6);
        for (int i = 0; i < rows.length; i++) {
            s = next(s);
            select(rows[i]);
        }
        return next(s);
    }

    /** The host sets some screens late: waits until the one shown is no longer old. */
    static Displayable next(Displayable old) throws Exception {
        for (int i = 0; i < 100 && shown() == old; i++) {
            Thread.sleep(50);
        }
        if (shown() == old) {
            throw new AssertionError("screen did not change");
        }
        return shown();
    }

    public static String text(Document d) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < d.lines.size(); i++) {
            b.append(i > 0 ? "\n" : "").append(d.lines.elementAt(i));
        }
        return b.toString();
    }

    /** Picks a row of the list on screen. */
    public static void select(int index) throws Exception {
        List list = (List) shown();
        list.setSelectedIndex(index, true);
        access().commandAction(List.SELECT_COMMAND, list);
        settle();
    }

    /** Presses the command with this label on the screen shown. */
    public static void press(String label) throws Exception {
        Displayable d = shown();
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        Vector commands = (Vector) m.invoke(d);
        for (int i = 0; i < commands.size(); i++) {
            Command c = (Command) commands.elementAt(i);
            if (c.getLabel().equals(label)) {
                access().commandAction(c, d);
                settle();
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + d);
    }
}
