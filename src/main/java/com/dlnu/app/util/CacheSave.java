/*
 * Persists small app state in a folder of the external storage: the refresh time as one raw long
 * and the ads list as one serialized object. All methods lock the same class monitor, so a save
 * and a read never overlap within the process, and saveTime writes whatever Global.flushTime holds
 * at the call.
 */
package com.dlnu.app.util;

import android.os.Environment;

import com.dlnu.app.global.Global;
import com.my.model.Ads;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the ads refresh time and the last ads list in files on the external storage.
 */
public class CacheSave {
	private static final String TIME_FILE = "pictime";
	private static final String ADS_FILE = "picads";

	private static File file(String name) {
		File dir = new File(Environment.getExternalStorageDirectory(), "xinyidaixi");
		// Made on every call so the first save also works; a folder that already exists is left as
		// it is.
		dir.mkdirs();
		return new File(dir, name);
	}

	public static synchronized void saveTime() {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(TIME_FILE)))) {
			out.writeLong(Global.flushTime.getPicTime());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The saved refresh time, or 0 when none was saved.
	 */
	public static synchronized long readTime() {
		try (DataInputStream in = new DataInputStream(new FileInputStream(file(TIME_FILE)))) {
			return in.readLong();
		} catch (IOException e) {
			// A missing file, or one shorter than eight bytes, lands here, so the first start
			// reads 0.
			return 0;
		}
	}

	public static synchronized void savePicAds(List<Ads> ads) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(ADS_FILE)))) {
			// Copied into an ArrayList so the written object is serializable whatever list was
			// passed; each Ads is serializable through BaseDomain.
			out.writeObject(new ArrayList<Ads>(ads));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
