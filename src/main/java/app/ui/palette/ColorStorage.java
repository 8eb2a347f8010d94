/*
 * Static access layer over ColorData with bounds checks, plus persistence of the whole palette as
 * one record in a record store. Each entry is stored as a 4-byte int, so 32 entries make a
 * 128-byte record.
 */
package app.ui.palette;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class ColorStorage {
	ColorStorage() {
	}

	public static int get(int i) {
		// An out-of-range index reads as 0 rather than throwing.
		if (i < ColorData.n && i >= 0)
			return ColorData.c[i];
		else
			return 0;
	}

	public static void set(int i, int c) {
		if (i >= ColorData.n || i < 0)
			return;
		ColorData.c[i] = c;
		// Persist once the last entry has been written
		if (i == ColorData.n - 1)
			save();
	}

	public static int size() {
		return ColorData.n;
	}

	public static void load() {
		try {
			// Creates the store if it is absent; an empty store leaves the defaults untouched.
			RecordStore rs = RecordStore.openRecordStore(ColorData.name, true);
			if (rs.getNumRecords() == 0) {
				rs.closeRecordStore();
				return;
			}
			ByteArrayInputStream bais = new ByteArrayInputStream(rs
					.getRecord(1));
			DataInputStream dis = new DataInputStream(bais);
			for (int i = 0; i < ColorData.n; i++)
				ColorData.c[i] = dis.readInt();
			dis.close();
			rs.closeRecordStore();
		} catch (Exception e) {
		}
	}

	public static void save() {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			for (int i = 0; i < ColorData.n; i++)
				dos.writeInt(ColorData.c[i]);
			dos.close();
			byte[] buffer = baos.toByteArray();
			RecordStore rs = RecordStore.openRecordStore(ColorData.name, true);
			// Record 1 is overwritten once it exists; otherwise the first add creates it.
			if (rs.getNumRecords() > 0)
				rs.setRecord(1, buffer, 0, buffer.length);
			else
				rs.addRecord(buffer, 0, buffer.length);
			rs.closeRecordStore();
		} catch (Exception e) {
		}
	}
}
