/*
 * Handles app files: deleting them with or without a log, making uniquely named temp files under
 * the app's private tmp directory, Base64-encoding a file's bytes, and writing or reading objects
 * as JSON through the shared Utils.gson. writeJsonToTempFile builds on createTempFile and hands
 * the new file to the caller, who then owns it.
 */
package pl.obsalix.czateria.util;

import android.content.Context;
import android.util.Base64;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.essentials.io.IoUtils;

import pl.obsalix.czateria.backend.Utils;

import timber.log.Timber;

public class FileUtils
{
    public static void deleteWithLog(File file)
    {
        if (file != null && !file.delete())
            Timber.d(new Exception("Can't delete file " + file.getAbsolutePath()));
    }

    public static void deleteQuietly(File file)
    {
        if (file != null) file.delete();
    }

    public static File createTempFile(Context context) throws IOException
    {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "TMP" + timeStamp + "_";

        File tmpDir = new File(context.getFilesDir(), "tmp");
        // The result of mkdir is ignored; if the directory still does not exist,
        // File.createTempFile fails with an IOException.
        if (!tmpDir.exists()) tmpDir.mkdir();

        // The prefix is "TMP", a timestamp and "_"; createTempFile adds a random part, so calls
        // within the same second still get different names.
        return File.createTempFile(imageFileName, ".tmp", tmpDir);
    }

    public static String encodeFileBase64(File file) throws IOException
    {
        byte[] fileBytes = IoUtils.readAllBytesAndClose(new FileInputStream(file));
        // NO_WRAP yields a single line with no newlines, which is the form ReportAbuseUtils
        // inserts into its template.
        return Base64.encodeToString(fileBytes, Base64.NO_WRAP);
    }

    public static File writeJsonToTempFile(Object object, Context context) throws IOException
    {
        File tmpFile = createTempFile(context);
        JsonWriter writer = new JsonWriter(new FileWriter(tmpFile));
        try
        {
            // Gson reports write failures as JsonIOException, a RuntimeException, so the catch
            // below covers them and deletes the partial file before rethrowing.
            Utils.gson.toJson(object, object.getClass(), writer);
        }
        catch (RuntimeException e)
        {
            IoUtils.safeClose(writer);
            tmpFile.delete();
            throw e;
        }

        try
        {
            // Closing flushes the writer's buffered output, so a failure here also leaves an
            // incomplete file, which is deleted.
            writer.close();
        }
        catch (IOException e)
        {
            tmpFile.delete();
            throw e;
        }

        return tmpFile;
    }

    public static <T> T readJsonFromFile(File file, Class<T> classType) throws IOException
    {
        JsonReader reader = new JsonReader(new FileReader(file));
        try
        {
            return Utils.gson.fromJson(reader, classType);
        }
        finally
        {
            reader.close();
        }
    }
}
