package com.pelvaro.x.sys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.Toast;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.pelvaro.x.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

public class SysSet implements FREFunction {
	public FREObject call(FREContext context, FREObject[] args) {
		final Activity act = context.getActivity();
		try {
			String name = args[0].getAsString();
			if (name.equals("tip")) {
				String message = args[1].getAsString();
				Toast.makeText(context.getActivity(), message, Toast.LENGTH_LONG)
						.show();
			} else if (name.equals("cacheshot")) {
				String filename = "screenshot_" + System.currentTimeMillis() / 1000 + ".jpg";
				Bitmap bitmap = getBitmapFromFreBitmapdata((FREBitmapData) args[1]);
				String absolutepath = saveScreenShot(act.getApplicationContext(),
						filename, bitmap);
				return FREObject.newObject(absolutepath);
			} else if (name.equals("open_uri")) {
				String uri = args[1].getAsString();
				act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
			} else if (name.equals("open_image")) {
				String imagepath = args[1].getAsString();
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(Uri.fromFile(new File(imagepath)), "image/*");
				act.startActivity(intent);
			} else if (name.equals("timer")) {
				JSONArray param = new JSONArray(args[1].getAsString());
				Timer.start(act, true, param.getLong(0), param.getDouble(1),
						param.getString(2), param.getString(3), param.getString(4));
			} else if (name.equals("update_apk")) {
				JSONArray param = new JSONArray(args[1].getAsString());
				String uri = param.getString(0);
				String description = param.getString(1);
				String path = act.getFilesDir().getPath() + "/update.apk";
				final File file = new File(path);
				if (file.exists()) {
					double appVersion = Utils.getAppVersion(act);
					double apkVersion = Utils.getApkVersion(act, path);
					if (appVersion != 0 && apkVersion != 0 && appVersion < apkVersion) {
						AlertDialog.Builder builder = new AlertDialog.Builder(act);
						builder.setMessage(description);
						builder.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										Intent intent = new Intent(
												Intent.ACTION_VIEW);
										intent.setDataAndType(
												Uri.fromFile(file),
												"application/vnd.android.package-archive");
										act.startActivity(intent);
									}
								});
						builder.setNegativeButton("NO",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						builder.show();
					} else {
						file.delete();
					}
				} else {
					new Thread(new UpdateWorker(act, uri)).start();
				}
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
			Toast.makeText(act, "Exception:" + ex.toString(), Toast.LENGTH_LONG)
					.show();
		}
		return null;
	}

	class UpdateWorker implements Runnable {
		private Context	_context;
		private String	_url;

		public UpdateWorker(Context context, String url) {
			_context = context;
			_url = url;
		}

		public void run() {
			File part = null;
			try {
				String path = _context.getFilesDir().getPath() + "/update.apk";
				File file = new File(path);
				file.delete();
				part = File.createTempFile("update", ".part", _context.getFilesDir());
				FileOutputStream foutput = new FileOutputStream(part);
				URL request = new URL(_url);
				HttpURLConnection conn = (HttpURLConnection) request
						.openConnection();
				conn.setUseCaches(false);
				conn.connect();
				InputStream input = conn.getInputStream();
				Utils.getBytes(input, foutput);
				input.close();
				conn.disconnect();
				foutput.close();
				part.renameTo(file);
				file.setReadable(true, false);
			} catch (Throwable ex) {
				ex.printStackTrace();
				if (part != null) {
					part.delete();
				}
			}
		}
	}

	public static String saveScreenShot(Context context, String imagename,
			Bitmap bitmap) {
		String path;
		try {
			SharedPreferences profile = context.getSharedPreferences("recent",
					Activity.MODE_PRIVATE);
			String image = profile.getString("last_save_image_name", "");
			if (!image.isEmpty()) {
				File file = new File(context.getCacheDir().getPath(), image);
				file.delete();
			}
			SharedPreferences.Editor editor = profile.edit();
			editor.putString("last_save_image_name", imagename);
			editor.commit();

			File file = new File(context.getCacheDir().getPath(), imagename);
			file.delete();
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			fos.flush();
			fos.close();
			file.setReadable(true, false);
			path = file.getAbsolutePath();
		} catch (Exception e) {
			path = "#" + e.toString();
		}
		return path;
	}

	public static Bitmap getBitmapFromFreBitmapdata(FREBitmapData as3Bitmap) {
		Bitmap m_encodingBitmap = null;
		Canvas m_canvas = null;
		Paint m_paint = null;
		// Swaps the red and blue channels
		ColorMatrix m_colorMatrix = new ColorMatrix(new float[] { 0, 0, 1, 0,
				0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0 });
		ColorMatrixColorFilter m_colorFilter = new ColorMatrixColorFilter(
				m_colorMatrix);

		try {
			as3Bitmap.acquire();
			int srcWidth = as3Bitmap.getWidth();
			int srcHeight = as3Bitmap.getHeight();
			m_encodingBitmap = Bitmap.createBitmap(srcWidth, srcHeight,
					Bitmap.Config.ARGB_8888);
			m_canvas = new Canvas(m_encodingBitmap);
			m_paint = new Paint();
			m_paint.setColorFilter(m_colorFilter);

			m_encodingBitmap.copyPixelsFromBuffer(as3Bitmap.getBits());
			as3Bitmap.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		m_canvas.drawBitmap(m_encodingBitmap, 0, 0, m_paint);
		return m_encodingBitmap;
	}
}
