/*
 * Creates, writes, reads and deletes temporary files under the app's files/tmp directory. Objects
 * are serialized to JSON with the app's shared Gson, and file contents are encoded as Base64.
 */
package app.ui.util;

import android.content.Context;
import android.util.Base64;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.chat.bridge.AppUtils;
import com.google.gson.stream.JsonWriter;
import logging.Logger2;

public final class TempFileUtils {

	/**
	 * The JSON goes to a new file under files/tmp. The file is deleted if writing the JSON or
	 * closing the writer fails.
	 */
	public static File writeTempJson(Context context, Object object) throws IOException {
		File file = TempFileUtils.createTempFile(context);
		FileWriter fileWriter = new FileWriter(file);
		JsonWriter gsonWriter = new JsonWriter(fileWriter);
		try {
			// Serializes using the runtime class, so subclass fields are written. Closing the
			// JsonWriter flushes and closes the FileWriter too.
			AppUtils.gson.toJson(object, object.getClass(), gsonWriter);
			gsonWriter.close();
			return file;
		} catch (IOException | RuntimeException ex) {
			try {
				fileWriter.close();
			} catch (IOException ignored) {
			}
			file.delete();
			throw ex;
		}
	}

	public static File createTempFile(Context context) throws IOException {
		// The timestamp does not make names unique by itself. File.createTempFile adds a generated
		// part, so the name is TMP, the timestamp, an underscore, that part, then .tmp.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		String prefix = "TMP" + timeStamp + "_";
		File tmpDir = new File(context.getFilesDir(), "tmp");
		if (!tmpDir.exists()) {
			//noinspection ResultOfMethodCallIgnored
			tmpDir.mkdir();
		}
		// If files/tmp could not be created, this call throws IOException.
		return File.createTempFile(prefix, ".tmp", tmpDir);
	}

	public static void deleteFileQuietly(File file) {
		if (file != null) {
			//noinspection ResultOfMethodCallIgnored
			file.delete();
		}
	}

	public static void deleteFileLogged(File file) {
		if (file != null) {
			// Unlike deleteFileQuietly, a failed delete is logged with the absolute path. Both
			// methods ignore null.
			if (!file.delete()) {
				Logger2.logException(new Exception("Can't delete file " + file.getAbsolutePath()));
			}
		}
	}

	public static String readFileAsBase64(File file) throws IOException {

		InputStream inputStream = new FileInputStream(file);
		byte[] bytes;
		try {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			// The whole file is buffered in memory in 8 KB chunks before encoding, and the stream
			// is closed even if a read fails.
			byte[] buffer = new byte[8192];
			int len = 0;
			while ((len = inputStream.read(buffer)) != -1) {
				output.write(buffer, 0, len);
			}
			bytes = output.toByteArray();
		} finally {
			inputStream.close();
		}
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}
}
