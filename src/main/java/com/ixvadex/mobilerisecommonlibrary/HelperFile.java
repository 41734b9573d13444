package com.ixvadex.mobilerisecommonlibrary;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * JSON and file helpers: objects to and from JSON with Gson, and the widget design archives
 * unpacked from the assets into the app's files folder.
 */
public class HelperFile {

	private static final Gson gson = new Gson();

	public static Object jSonToObject(String jsonString, Class<?> type) {
		return gson.fromJson(jsonString, type);
	}

	public static String objectToJsonString(Object object) {
		return gson.toJson(object);
	}

	public static Object readfileToJsonObject(String path, Class<?> type) throws IOException {
		Reader reader = new InputStreamReader(new FileInputStream(path), "UTF-8");
		try {
			return gson.fromJson(reader, type);
		} finally {
			reader.close();
		}
	}

	/**
	 * Every entry of the asset zip lands under getFilesDir() with its own name, so a design's
	 * json and images sit next to the place where the zip name would be.
	 */
	public static void unzipFromAssets(Context context, String zipName) throws IOException {
		ZipInputStream zipInputStream = new ZipInputStream(context.getAssets().open(zipName));
		byte[] buffer = new byte[8192];
		try {
			for (ZipEntry entry; (entry = zipInputStream.getNextEntry()) != null;) {
				File file = new File(context.getFilesDir(), entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				OutputStream outputStream = new FileOutputStream(file);
				try {
					for (int count; (count = zipInputStream.read(buffer)) > 0;) {
						outputStream.write(buffer, 0, count);
					}
				} finally {
					outputStream.close();
				}
			}
		} finally {
			zipInputStream.close();
		}
	}
}
