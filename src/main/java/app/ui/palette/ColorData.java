/*
 * Holds the palette as 32 packed 0xRRGGBB ints with compiled-in defaults, the record store name,
 * and the entry count derived from the array length; ColorStorage reads and writes these statics
 * directly.
 */
package app.ui.palette;

public class ColorData {

	public static int[] c = new int[32];
	public static String name = "JCreatorColorData";// Ten ten cma mau
	public static int n = c.length;// So luong mau
	static {
		c[0] = 0xFFFFFF;
		c[1] = 0xBBBAFC;
		c[2] = 0x0;
		c[3] = 0x0;
		c[4] = 0xE0E0E0;
		c[5] = 0x0;
		c[6] = 0xC8C8C8;
		c[7] = 0x0;
		c[8] = 0xC8C8C8;
		c[9] = 0x0;
		c[10] = 0xC8C8C8;
		c[11] = 0x0;
		c[12] = 0x0099FF;
		c[13] = 0x0;
		c[14] = 0xFF;
		c[15] = 0xFF0000;
		c[16] = 0x666699;
		c[17] = 0xCCCCFF;
		c[18] = 0x0;
		c[19] = 0xFFCC00;
		c[20] = 0x0;
		c[21] = 0xFFFFFF;
		c[22] = 0xB3E6B3;
		c[23] = 0xFFFFFF;
		c[24] = 0xFFFFFF;
		c[25] = 0xFF8000;
		c[26] = 0xFFFFFF;
		c[27] = 0xFEFF38;
		c[28] = 0xFEFF38;
		c[29] = 0xFEFF38;
		c[30] = 0xFEFF38;
		c[31] = 0xFEFF38;
		// Runs after the defaults are filled, so a saved record overwrites them on first class
		// use.
		ColorStorage.load();
	}

}
