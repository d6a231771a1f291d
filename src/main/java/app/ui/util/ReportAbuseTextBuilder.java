/*
 * Builds the text of an abuse report by loading a raw template per chat message and filling its
 * placeholders from that message. The results are joined in list order.
 */
package app.ui.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.channel.messagesarea.ChatMessage;
import pl.obsalix.czateria.comp.channel.messagesarea.PhotoMessageView;

public final class ReportAbuseTextBuilder {

	public static String buildReportText(Context context, ArrayList<ChatMessage> chatMessages) throws IOException {

		StringBuilder stringBuilder = new StringBuilder();

		for (ChatMessage chatMessage : chatMessages) {
			String rawText;
			// Text messages use the user template and photo messages use the photo template. Every
			// other type uses the system template, filled with the message text only.
			switch (chatMessage.type.type) {
					case USER_TEXT_MESSAGE:
					rawText = readRawText(context, R.raw.report_abuse_user_message_template);
					// GIF tags matching the message's tag pattern are stripped before the text
					// goes into the template.
					String chatMessageText = chatMessage.text.replaceAll(ChatMessage.GIF_TAG_PATTERN.pattern(), "");
					rawText = rawText.replace("{%message%}", chatMessageText);
					rawText = rawText.replace("{%username%}", chatMessage.nick);
					break;

					case USER_PHOTO_MESSAGE:
					PhotoMessageView photoMessageView = new PhotoMessageView(context);
					rawText = readRawText(context, R.raw.report_abuse_photo_message_template);

					String photoLabel = String.format(context.getString(chatMessage.own
							? R.string.message_priv_my_photo_label : R.string.message_priv_other_photo_label), chatMessage.nick);
					rawText = rawText.replace("{%photoLabel%}", photoLabel);
					// The whole photo file is embedded as one unwrapped Base64 string. A read
					// failure throws IOException out of the whole build.
					rawText = rawText.replace("{%basedImageData%}", TempFileUtils.readFileAsBase64(chatMessage.photoFile));
					break;

					default:
					rawText = readRawText(context, R.raw.report_abuse_system_message_template);
					rawText = rawText.replace("{%message%}", chatMessage.text);
					break;
			}

			stringBuilder.append(rawText);
		}

		return stringBuilder.toString();
	}

	public static String readRawText(Context context, int resId) throws IOException {
		try (InputStream inputStream = context.getResources().openRawResource(resId);
		     BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
			StringBuilder text = new StringBuilder();
			String line;
			// readLine drops line terminators, so the template's lines are joined with no
			// separator between them.
			while ((line = reader.readLine()) != null) {
				text.append(line);
			}
			return text.toString();
		}
	}
}
