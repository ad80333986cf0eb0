package com.pelvaro.x;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
	public static byte[] getBytes(InputStream inStream) throws IOException {
		byte[] buffer = null;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		int step = 1024;
		while (true) {
			try {
				buffer = new byte[step];
				int read = 0;
				if ((read = inStream.read(buffer)) <= 0) {
					break;
				}
				outStream.write(buffer, 0, read);
				if (step < 1024 * 1024 - 1) {
					step *= 2;
				}
			} catch (Exception e) {
				Log.e(null, "exception", e);
				throw e;
			}
		}
		return outStream.toByteArray();
	}

	public static void getBytes(InputStream inStream, FileOutputStream fos)
			throws IOException {
		byte[] buffer = new byte[1024 * 1024 - 1];
		while (true) {
			try {
				int read = 0;
				if ((read = inStream.read(buffer)) <= 0) {
					break;
				}
				fos.write(buffer, 0, read);
			} catch (Exception e) {
				Log.e(null, "exception", e);
				throw e;
			}
		}
	}

	public static byte[] zip(byte[] bytes, String filename) {
		byte[] outbytes = null;
		try {
			ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
			ZipOutputStream zipoutputstream = new ZipOutputStream(outputstream);
			ZipEntry entry = new ZipEntry(filename);
			zipoutputstream.putNextEntry(entry);
			zipoutputstream.write(bytes);
			zipoutputstream.closeEntry();
			zipoutputstream.close();
			outbytes = outputstream.toByteArray();
		} catch (Exception e) {
			Log.e(null, "exception", e);
		}
		return outbytes;
	}

	@SuppressWarnings("unchecked")
	public static void unzipFile(File zipFile, String outFolder) {
		Enumeration<ZipEntry> entries;
		try {
			ZipFile zip = new ZipFile(zipFile);
			entries = (Enumeration<ZipEntry>) zip.entries();
			File baseDir = new File(outFolder + "/");
			while (entries.hasMoreElements()) {
				ZipEntry zipEntry = entries.nextElement();
				String outUrl = outFolder + "/" + zipEntry.getName();
				File outFile = new File(outUrl);
				if (!isInsideFolder(baseDir, outFile)) {
					continue;
				}
				if (zipEntry.isDirectory()) {
					outFile.mkdirs();
				} else {
					File parent = new File(outFile.getParent());
					if (!parent.exists()) {
						parent.mkdirs();
					}
					FileOutputStream fileOut = new FileOutputStream(outUrl);
					InputStream in = zip.getInputStream(zipEntry);
					byte[] bytes = getBytes(in);
					in.read(bytes);
					fileOut.write(bytes);
					in.close();
					fileOut.close();
				}
			}
			zip.close();
		} catch (Exception e) {
			Log.e(null, "exception", e);
		}
	}

	private static boolean isInsideFolder(File base, File file)
			throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		return filePath.startsWith(basePath)
				|| (filePath + File.separator).equals(basePath);
	}

	public static JSONArray cursor2Json(Cursor cursor) {
		return cursor2Json(cursor, null);
	}

	public static JSONArray cursor2Json(Cursor cursor, String[] alias) {
		JSONArray jsonary = new JSONArray();
		try {
			int recs = cursor.getCount();
			int cols = cursor.getColumnCount();
			String[] names = (alias != null) ? alias : cursor.getColumnNames();
			for (int i = 0; i < recs; i++) {
				cursor.moveToNext();
				JSONObject jsonobj = new JSONObject();
				for (int j = 0; j < cols; j++) {
					String name = names[j];
					switch (cursor.getType(j)) {
					case Cursor.FIELD_TYPE_NULL:
						jsonobj.put(name, JSONObject.NULL);
						break;
					case Cursor.FIELD_TYPE_INTEGER:
						jsonobj.put(name, cursor.getLong(j));
						break;
					default:
						jsonobj.put(name, cursor.getString(j));
						break;
					}
				}
				jsonary.put(jsonobj);
			}
		} catch (JSONException e) {
			Log.e(null, "exception", e);
		}
		return jsonary;
	}

	public static boolean deleteDirectory(File dir, boolean top) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDirectory(new File(dir, children[i]),
						false);
				if (!success) {
					return false;
				}
			}
		}
		if (!top) {
			dir.delete();
		}
		return true;
	}

	public static double getAppVersion(Context context)
			throws PackageManager.NameNotFoundException {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
			if (info != null) {
				String version = info.versionName;
				return Double.parseDouble(version);
			}
		} catch (Throwable e) {
		}
		return 0;
	}

	public static double getApkVersion(Context context, String uri) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageArchiveInfo(uri, 0);
			if (info != null) {
				String version = info.versionName;
				return Double.parseDouble(version);
			}
		} catch (Throwable e) {
		}
		return 0;
	}
}
