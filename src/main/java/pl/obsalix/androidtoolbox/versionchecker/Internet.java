/*
 * Downloads a text document off the main thread with an AsyncTask and reports the outcome to a
 * Handler. A SUCCESS message carries the body as obj; a FAILED empty message is sent when the
 * download yields null. fetch starts the task, and doInBackground runs downloadText, which opens a
 * GET connection and copies the body through readResponse. onPostExecute then posts the outcome on
 * the UI thread.
 */
package pl.obsalix.androidtoolbox.versionchecker;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import pl.obsalix.androidtoolbox.utils.TimberUtils;

import timber.log.Timber;

class Internet {

    private Task task;
    private Handler handler;

    Internet(Handler handler) {
        this.handler = handler;
        task = new Task();
    }

    /**
     * An AsyncTask runs only once, so a second execute throws IllegalStateException. A fresh Task
     * is then created and run, and the error is logged afterwards.
     */
    protected final void fetch(String url) {
        try {
            task.execute(url);
        } catch (IllegalStateException e) {
            task = new Task();
            task.execute(url);
            Timber.e(e);
        }
    }

    /**
     * Task to download the xml document asynchronously
     */
    class Task extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return downloadText(params);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = VersionChecker.MESSAGE_REQUEST_SUCCESS;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            } else {
                if (handler != null)
                    handler.sendEmptyMessage(VersionChecker.MESSAGE_REQUEST_FAILED);
            }
        }

        /**
         * Returns null for a missing or empty url, a declared zero-length body, a read failure, or
         * any IO or security exception.
         */
        private static String downloadText(String... params) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            if (params == null || params.length == 0 || params[0].length() == 0)
                return null;

            // Turns off HTTP connection reuse process-wide on Froyo and older.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO)
                System.setProperty("http.keepAlive", "false");

            try {
                HttpURLConnection urlConnection;
                URL url = new URL(params[0]);

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setRequestProperty("User-Agent", System.getProperty("http.agent"));
                // Timeouts are in milliseconds: one second to connect and five seconds between
                // reads.
                urlConnection.setConnectTimeout(1000);
                urlConnection.setReadTimeout(5000);

                urlConnection.connect();

                // getContentLength gives -1 when the length is unknown, so only an explicit zero
                // length is refused and chunked responses are still read.
                if (urlConnection.getContentLength() != 0) {
                    if (!readResponse(byteArrayOutputStream, urlConnection)) {
                        urlConnection.disconnect();
                        return null;
                    }
                } else {
                    urlConnection.disconnect();
                    return null;
                }
                // Decodes the bytes with the platform default charset.
                return byteArrayOutputStream.toString();

            } catch (IOException | SecurityException e) {
                // An unknown host, a timeout and a refused connection are logged by message only;
                // other exceptions are logged with their stack trace.
                TimberUtils.logErrorExcept(e, UnknownHostException.class, SocketTimeoutException.class, ConnectException.class);
            }
            return null;
        }

        /**
         * Copies the response into the buffer in 4096-byte chunks until read returns -1. An
         * IOException propagates to the handler in downloadText, while an IllegalStateException
         * yields false. The finally block closes the stream and disconnects on every path.
         */
        private static boolean readResponse(ByteArrayOutputStream byteArrayOutputStream, HttpURLConnection urlConnection) throws IOException {
            BufferedInputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(urlConnection.getInputStream(), 4096);
                byte[] data = new byte[4096];
                int count;

                while ((count = inputStream.read(data)) > 0) {
                    byteArrayOutputStream.write(data, 0, count);
                }
                inputStream.close();
                urlConnection.disconnect();
                return true;

            } catch (IllegalStateException e) {
                Timber.e(e);
                return false;
            } finally {
                try {
                    if (inputStream != null)
                        inputStream.close();
                } catch (IOException ignored) {
                }
                urlConnection.disconnect();
            }
        }
    }
}
