package app.listeners;

import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import app.chat.bridge.UserPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.encoders.EncodingException;

import app.host.IconCatalog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import androidx.core.content.ContextCompat;

/**
 * One class serves several callback interfaces; id selects the branch and the expected viewObject
 * type, and a mismatched pairing throws ClassCastException.
 */
public final class ActionDispatcher implements io.reactivex.functions.Consumer, pd.g_2, OnCompleteListener {

    public final int id;
    public final Object viewObject;

    public ActionDispatcher(int id, Object viewObject) {
        this.id = id;
        this.viewObject = viewObject;
    }

    /**
     * Fixes id to 4, which routes accept to its default branch; c() expects this constructor's
     * gson object.
     */
    public ActionDispatcher(com.google.gson.l_2 viewObject, Type type) {
        this.id = 4;
        this.viewObject = viewObject;
    }

    /**
     * Once the task completes, the scheduled future held in viewObject is cancelled without
     * interrupting it.
     */
    @Override
    public void onComplete(Task task) {
        ((ScheduledFuture) viewObject).cancel(false);
    }

    @Override
    public void accept(Object result) {
        switch (id) {
            // Id 0 styles the footer input, 2 logs impressions, and every other id, including 4,
            // passes result as a Throwable to onError.
            case 0: {

                final ChannelFragmentFooter footer = (ChannelFragmentFooter) viewObject;
                final UserPreferences listener = (UserPreferences) result;

                // In contrast mode color entry 12 replaces the user's chosen message color.
                footer.binding.messageInput.setTextColor(ContextCompat.getColor(footer.getContext(), IconCatalog.getColorEntry(footer.contrastMode ? 12 : listener.getMsgColorId()).colorRes));
                Typeface typeface = IconCatalog.fonts.get(listener.getMsgFontId()).typeface;
                TextView messageInput = footer.binding.messageInput;
                boolean bold = listener.isMsgBold();
                boolean italic = listener.isMsgItalic();
                boolean underline = listener.isMsgUnderline();
                // Bold and italic combine into BOLD_ITALIC; with neither, the typeface is set
                // without a style argument.
                if (bold && italic) {
                    messageInput.setTypeface(typeface, Typeface.BOLD_ITALIC);
                } else if (bold) {
                    messageInput.setTypeface(typeface, Typeface.BOLD);
                } else if (italic) {
                    messageInput.setTypeface(typeface, Typeface.ITALIC);
                } else {
                    messageInput.setTypeface(typeface);
                }
                // 9 = underline + anti-alias, 1 = anti-alias only
                messageInput.setPaintFlags(underline ? 9 : 1);
                break;
            } case 2: {
                ud.c_2 campagin = (ud.c_2) viewObject;
                Boolean present = (Boolean) result;
                // Only vanilla and experimental payloads are logged; any other payload kind is
                // ignored.
                if (campagin.F().equals(ud.c_2.c_3.VANILLA_PAYLOAD))
                    dj.c_2.e("Already impressed campaign " + campagin.I().D() + " ? : " + present);
                else if (campagin.F().equals(ud.c_2.c_3.EXPERIMENTAL_PAYLOAD))
                    dj.c_2.e("Already impressed experiment " + campagin.D().D() + " ? : " + present);
                break;
            } default: {
                ((io.reactivex.CompletableObserver) viewObject).onError((Throwable) result);
                break;
            }
        }
    }

    /**
     * Posts the gzipped JSON request and maps the outcome to a response: 500 when the connection
     * fails, 400 when the request cannot be encoded.
     */
    public e7.b_2.b_3 sendRequest(final e7.b_2.a_2 request) throws IOException {

        // viewObject must be the e7.b_2 backend here, whatever id was given.
        final e7.b_2 backend = (e7.b_2) viewObject;

        URL endPoint = request.a;
        String requestLogTag = k7.a_2.c("CctTransportBackend");
        if (Log.isLoggable(requestLogTag, Log.INFO)) {
            Log.i(requestLogTag, String.format("Making request to: %s", endPoint));
        }
        HttpURLConnection connection =
                (HttpURLConnection) endPoint.openConnection();

        // Connect timeout is fixed at 30000 ms (30 s); read timeout comes from backend.g.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.g);

        connection.setDoOutput(true);
        // Redirects are not followed; 301, 302 and 307 are returned below with their Location URL.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/" + "3.3.0" + " " + "android/");
        // Must match the body, which is written through a GZIPOutputStream below.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");

        String apiKey = request.c;
        // The API key header is sent only when the request carries one.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // Resources close in reverse order, so the gzip stream writes its trailer before the
        // connection stream closes.
        try (OutputStream connectionStream = connection.getOutputStream();
             OutputStream outputStream = new GZIPOutputStream(connectionStream)) {
            cj.i_2 encoderHolder = backend.a;
            f7.d_2 body = request.b;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream));
            pb.d_2 encoderConfig = (pb.d_2) encoderHolder.m;
            pb.e_2 jsonWriter = new pb.e_2(writer, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d);
            jsonWriter.h(body);
            jsonWriter.j();
            jsonWriter.b.flush();
        } catch (ConnectException | UnknownHostException e) {
            k7.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new e7.b_2.b_3(500, null, 0L);
        } catch (EncodingException | IOException ex) {
            k7.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", ex);
            return new e7.b_2.b_3(400, null, 0L);
        }

        // Outside the try, so an IOException here propagates to the caller.
        int responseCode = connection.getResponseCode();
        String statusLogTag = k7.a_2.c("CctTransportBackend");
        if (Log.isLoggable(statusLogTag, Log.INFO)) {
            Log.i(statusLogTag, String.format("Status Code: %d", responseCode));
        }
        k7.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        k7.a_2.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));

        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String redirect = connection.getHeaderField("Location");

            // If Location is absent or not a valid URL, new URL throws MalformedURLException,
            // which propagates.
            return new e7.b_2.b_3(responseCode, new URL(redirect), 0L);
        }

        // Any other non-200 status returns with no redirect URL and a value of 0.
        if (responseCode != 200) {
            return new e7.b_2.b_3(responseCode, null, 0L);
        }

        // Only a gzip Content-Encoding is decompressed; any other encoding is read as is.
        try (InputStream inputStream = connection.getInputStream();
             InputStream responseStream =
                     "gzip".equals(connection.getHeaderField("Content-Encoding"))
                             ? new GZIPInputStream(inputStream)
                             : inputStream) {
            long parsedValue = f7.l_2.a(new BufferedReader(new InputStreamReader(responseStream))).a;
            // Only this path takes its value from the response body; every other path uses 0.
            return new e7.b_2.b_3(responseCode, null, parsedValue);
        }
    }

    @Override
    public Object c() {
        // Requires viewObject to be the gson object set by the two-argument constructor.
        return ((com.google.gson.l_2) viewObject).a();
    }
}
