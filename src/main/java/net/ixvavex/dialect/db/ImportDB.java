/*
 * importDB must run before any screen opens the database, because only it fills DB_PATH, the
 * folder that every screen joins with "dialect.db". An existing file is never overwritten, so the
 * copy made on the first run is kept along with whatever was written to it.
 */
package net.ixvavex.dialect.db;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.ixvavex.dialect.R;

/**
 * Copies res/raw/dialect.db into the app's database folder once, so that the screens can open it
 * there and the scores written to it persist.
 */
public class ImportDB {

	public static final String DB_NAME = "dialect.db";
	// 数据库所在的文件夹
	public static String DB_PATH;

	public static void importDB(Context context) {
		File db = context.getDatabasePath(DB_NAME);
		// DB_PATH is set before the exists check, so it is filled on every call and not only on
		// the first copy.
		DB_PATH = db.getParent();
		if (db.exists()) {
			return;
		}
		db.getParentFile().mkdirs();
		try {
			InputStream in = context.getResources().openRawResource(R.raw.dialect);
			OutputStream out = new FileOutputStream(db);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			// The partial file is deleted so that the next call finds no file and copies again
			// instead of returning early.
			db.delete();
			throw new RuntimeException("dialect.db could not be copied", e);
		}
	}
}
