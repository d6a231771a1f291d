/*
 * Builds an abuse report as HTML from raw resource templates and delivers it Base64-encoded
 * through a Single. buildReport moves the work to the io scheduler. writeReport fills the report
 * template's room, nick and reason placeholders, renders each message with a template chosen by
 * its type, joins the results into {%messages%} and emits the encoded report. Text values are
 * HTML-escaped before insertion; image data goes in as Base64.
 */
package pl.obsalix.czateria.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.channel.messagesarea.ChatMessage;
import pl.obsalix.czateria.comp.channel.messagesarea.PhotoMessageView;

public class ReportAbuseUtils
{
    public static Single<String> buildReport(Context context, String roomName, String reportedUsername, String reportingUsername,
                                             String reportMessage, List<ChatMessage> messages) {
        // An exception thrown inside writeReport, such as a failed resource or photo read, reaches
        // subscribers through onError rather than being thrown to the caller.
        return Single.create(
                (SingleOnSubscribe<String>) emitter -> writeReport(context, roomName, reportedUsername, reportingUsername, reportMessage, messages, emitter)
        ).subscribeOn(Schedulers.io());
    }

    private static void writeReport(Context context, String roomName, String reportedUsername, String reportingUsername,
                                    String reportMessage, List<ChatMessage> messages, SingleEmitter<String> emitter) throws Exception
    {
        // String.replace fills every occurrence of each placeholder. Values are escaped, so names
        // or reasons containing < or & cannot alter the markup.
        String reportTemplate = readRawResource(context, R.raw.report_abuse_template)
                .replace("{%room%}", TextUtils.htmlEncode(roomName))
                .replace("{%reportedNick%}", TextUtils.htmlEncode(reportedUsername))
                .replace("{%reportingNick%}", TextUtils.htmlEncode(reportingUsername))
                .replace("{%reason%}", TextUtils.htmlEncode(reportMessage));

        // messagesTemplate is reassigned for every message, so each pass appends only the current
        // message's markup.
        String messagesTemplate = "";
        StringBuilder builder = new StringBuilder();
        for (ChatMessage message : messages)
        {
            // Case order does not matter in a switch: text and photo messages get their own
            // templates, and every other type falls to default.
            switch (message.type.type)
            {
                case USER_TEXT_MESSAGE:
                    // Markup matching ChatMessage.GIF_TAG_PATTERN is stripped before escaping, so only
                    // plain text appears. System messages below are escaped without stripping.
                    messagesTemplate = readRawResource(context, R.raw.report_abuse_user_message_template)
                            .replace("{%message%}", TextUtils.htmlEncode(message.text.replaceAll(ChatMessage.GIF_TAG_PATTERN.pattern(), "")))
                            .replace("{%username%}", TextUtils.htmlEncode(message.nick));
                    break;
                default:
                    messagesTemplate = readRawResource(context, R.raw.report_abuse_system_message_template)
                            .replace("{%message%}", TextUtils.htmlEncode(message.text));
                    break;

                case USER_PHOTO_MESSAGE:
                    PhotoMessageView photoMessageView = new PhotoMessageView(context);
                    messagesTemplate = readRawResource(context, R.raw.report_abuse_photo_message_template)
                            .replace("{%photoLabel%}", TextUtils.htmlEncode(PhotoMessageView.getPhotoLabel(message, context)))
                            .replace("{%basedImageData%}", FileUtils.encodeFileBase64(message.photoFile));
                    break;
            }

            builder.append(messagesTemplate);
        }

        String report = reportTemplate.replace("{%messages%}", builder.toString());
        // The finished report is turned into bytes with the platform default charset and encoded
        // with NO_WRAP into a single line.
        emitter.onSuccess(Base64.encodeToString(report.getBytes(), Base64.NO_WRAP));
    }

    private static String readRawResource(Context context, int resourceId) throws IOException
    {
        // try-with-resources closes the reader and the stream even when reading fails.
        try (InputStream inputStream = context.getResources().openRawResource(resourceId);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream)))
        {
            StringBuilder content = new StringBuilder();
            String nextLine;
            // readLine strips line terminators, so template lines are joined with no newlines
            // between them.
            while ((nextLine = bufferedReader.readLine()) != null)
                content.append(nextLine);
            return content.toString();
        }
    }
}
