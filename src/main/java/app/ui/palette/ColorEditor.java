/*
 * Full-screen editor for a single palette colour, split into its three 8-bit channels. Keys pick a
 * channel and step it, while a background thread keeps stepping it faster for as long as a key is
 * held. On confirm it packs the channels back and passes the result to ColorList.set. Confirm and
 * cancel both stop the thread and return to the list.
 */
package app.ui.palette;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ColorEditor extends Canvas implements Runnable {
	ColorList parentList;
	int[] rgb = new int[3];
	int width, height;
	int panelTop, labelY;
	int idx, direction;
	boolean running, pressing;

	Font font;

	protected void paint(Graphics g) {
		g.setFont(font);
		g.setColor(rgb[0], rgb[1], rgb[2]);
		g.fillRect(0, 0, width, panelTop);
		g.setColor(0);
		// Black control panel starting 2 pixels above panelTop, so the preview area above it keeps
		// a dark edge.
		g.fillRect(0, panelTop - 2, width, 122);
		g.setColor(0xFFFFFF);
		g.drawRect(2, panelTop + 2, width - 4, 90);
		g.drawString("Ok", 2, height - 2, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("Tr\u1edf v\u00ea\u0300", width - 2, height - 2, Graphics.BOTTOM | Graphics.RIGHT);
		for (int i = 0; i < 3; i++)
			g.drawString(hexChannel(i), width - 8, labelY + 30 * i, Graphics.TOP | Graphics.RIGHT);
		// Outline colour tracks the selected channel: idx 0 gives 0xFF<<16 (red), idx 2 gives 0xFF
		// (blue).
		g.setColor(0xFF << (2 - idx) * 8);
		g.drawRect(4, panelTop + 4 + 30 * idx, width - 8, 26);
		g.drawRect(5, panelTop + 5 + 30 * idx, width - 10, 24);
		g.setColor(0xFF0000);
		g.drawString("R", 8, labelY, Graphics.TOP | Graphics.LEFT);
		g.setColor(0x00FF00);
		g.drawString("G", 8, labelY + 30, Graphics.TOP | Graphics.LEFT);
		g.setColor(0x0000FF);
		g.drawString("B", 8, labelY + 60, Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < 3; i++) {
			g.setColor(rgb[i] << (2 - i) * 8);
			// Bar length scales the 0..255 value into width-63 pixels; at width 240 a value of 128
			// gives 177*128/255 = 88.
			g.fillRect(25, panelTop + 7 + 30 * i, (width - 63) * rgb[i] / 0xFF,
					20);
		}
	}

	String hexChannel(int i) {
		String s = Integer.toHexString(rgb[i]).toUpperCase();
		if (s.length() == 1)
			s = '0' + s;
		return s;
	}

	/**
	 * Auto-repeat loop: while a key is held the delay halves each tick (255, 127, 63, 31, then
	 * stays at 15), and releasing resets it to 255.
	 */
	public void run() {
		int waitTime = 0xFF;
		while (running) {
			try {
				Thread.sleep(waitTime);
			} catch (Exception e) {
			}
			if (pressing) {
				adjustChannel();
				waitTime >>= 1;
				if (waitTime < 15)
					waitTime = 15;
				repaint();
			} else
				waitTime = 0xFF;
		}
	}

	/**
	 * Steps the selected channel by one and wraps around, so 0 minus one becomes 255 and 255 plus
	 * one becomes 0.
	 */
	void adjustChannel() {
		if (direction == 0) {
			rgb[idx]--;
			if (rgb[idx] < 0)
				rgb[idx] = 0xFF;
		} else {
			rgb[idx]++;
			if (rgb[idx] > 0xFF)
				rgb[idx] = 0;
		}
	}

	protected void keyPressed(int key) {
		switch (key) {
		case -1:
			idx--;
			if (idx < 0)
				idx = 2;
			repaint();
			break;
		case -2:
			idx++;
			if (idx > 2)
				idx = 0;
			repaint();
			break;
		case -3:
			direction = 0;
			adjustChannel();
			pressing = true;
			repaint();
			break;
		case -4:
			direction = 1;
			adjustChannel();
			pressing = true;
			repaint();
			break;
		case -6:
		// Falls through into the -7 case so that saving also stops the thread and returns to the
		// list.
		case -5:
			parentList.set((rgb[0] << 16) | (rgb[1] << 8) | rgb[2]);
		case -7:
			running = false;
			parentList.display.setCurrent(parentList);
			break;
		default:
			repaint();
		}
	}

	/**
	 * Any release ends auto-repeat, whichever key was pressed.
	 */
	protected void keyReleased(int key) {
		pressing = false;
	}

	/**
	 * Shows itself immediately and starts the repeat thread, which runs until running is cleared
	 * in keyPressed.
	 */
	public ColorEditor(ColorList list, int color) {
		

		setFullScreenMode(true);

		parentList = list;
		parentList.display.setCurrent(this);

		rgb[0] = (color & 0xFF0000) >> 16;
		rgb[1] = (color & 0x00FF00) >> 8;
		rgb[2] = color & 0x0000FF;

		width = getWidth();
		height = getHeight();
		panelTop = height - 120;
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		labelY = panelTop + 17 - font.getHeight() / 2;
		direction = 0;
		idx = 0;
		running = true;
		pressing = false;
		new Thread(this).start();
		
	}
}
