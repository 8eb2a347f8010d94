/*
 * Implicit list that shows every palette entry as a swatch image plus its hex value, working on a
 * copy of the stored colours. Selecting a row opens ColorEditor, which reports back through set.
 * The priority-2 command writes the copy to ColorStorage, and either command returns to the
 * previous screen.
 */
package app.ui.palette;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class ColorList extends List implements
		CommandListener {
	public Display display;
	Displayable previous;

	int[] colors;
	Image[] images;
	Graphics[] graphics;
	int count, selected;
	int width;
	int height;

	void init() {
		// Clears existing rows first, because every image and array is rebuilt at the current
		// swatch size.
		this.deleteAll();
		count = ColorStorage.size();
		colors = new int[count];
		images = new Image[count];
		graphics = new Graphics[count];
		for (int i = 0; i < count; i++) {
			// Each row keeps its own mutable image and Graphics so set can repaint the swatch in
			// place.
			images[i] = Image.createImage(width, height);
			graphics[i] = images[i].getGraphics();
			// colors is a working copy. Edits stay here until the priority-2 command writes them
			// back through ColorStorage.set.
			graphics[i].setColor(colors[i] = ColorStorage.get(i));
			graphics[i].fillRect(0, 0, width, height);
			this.append(i + " ==> "
					+ Integer.toHexString(colors[i]).toUpperCase(), images[i]);
		}
	}

	/**
	 * Rebuilding reloads from ColorStorage, so unsaved edits are dropped.
	 */
	public void setImageSize(int w, int h) {
		width = w;
		height = h;
		init();
		System.gc();
	}

	public void commandAction(Command command, Displayable screen) {
		if (command == ColorList.SELECT_COMMAND) {
			// Records the row being edited so that the later set call knows which entry to change.
			new ColorEditor(this, colors[selected = this
					.getSelectedIndex()]);
			
		} else {
			if (command.getPriority() == 2) // Luu mau da chon
				for (int i = 0; i < count; i++)
					ColorStorage.set(i, colors[i]);
			display.setCurrent(previous);
		}
		System.gc();
	}

	/**
	 * Called by ColorEditor on confirm; it updates the working copy and redraws only the selected
	 * row.
	 */
	public void set(int c) {
		Graphics g = graphics[selected];
		colors[selected] = c;
		g.setColor(c);
		graphics[selected].fillRect(0, 0, width, height);
		// The host's List takes only an immutable image here, so a copy is set.
		this.set(selected, selected + " ==> "
				+ Integer.toHexString(colors[selected]).toUpperCase(),
				Image.createImage(images[selected]));
	}

	public ColorList(Display display, Displayable previous) {
		super("Palette", Choice.IMPLICIT);
		this.display = display;
		display.setCurrent(this);
		this.previous = previous;
		this.addCommand(new Command("Hu\u0309y", Command.BACK, 1));
		this.addCommand(new Command("Thi\u1ebft l\u1eadp", Command.OK, 2));
		this.setCommandListener(this);
		// Default swatch size of 60x30; setImageSize rebuilds everything at another size.
		width = 60;
		height = 30;
		init();
		
	}
}
