/*
 * Alert screen with no behaviour: the constructors and setters do nothing, and the getters return
 * 0 or null whatever was set.
 */
package javax.microedition.lcdui;

public class Alert extends Screen {
	public Alert(String title) {
	}

	public Alert(String title, String alertText, Image alertImage,
			AlertType alertType) {
	}

	public int getDefaultTimeout() {
		return 0;
	}

	public int getTimeout() {
		return 0;
	}

	public void setTimeout(int time) {
	}

	public AlertType getType() {
		return null;
	}

	public void setType(AlertType type) {
	}

	public String getString() {
		return null;
	}

	public void setString(String str) {
	}

	public Image getImage() {
		return null;
	}

	public void setImage(Image img) {
	}

	public void setIndicator(Gauge indicator) {
	}

	public Gauge getIndicator() {
		return null;
	}

	public void addCommand(Command cmd) {
	}

	public void removeCommand(Command cmd) {
	}

	public void setCommandListener(CommandListener l) {
	}

	/**
	 * Both constants are fixed values, and DISMISS_COMMAND is null, so comparing against it
	 * matches only a null command.
	 */
	public static final int FOREVER = -2;
	public static final Command DISMISS_COMMAND = null;
}
