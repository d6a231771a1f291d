/*
 * Builds the visual spans on a chat message's spannable text. The text is split at contentStart
 * into an author prefix [0, contentStart) and a content part [contentStart, text length). Each
 * public style method is a fixed recipe of private helpers that add font, bold/italic/underline,
 * color and size spans to one or both parts. Sizes are a base point size times the user font scale
 * from Settings2. The helpers only call setSpan and remove nothing, so styling the same message
 * twice adds a second set of spans.
 */
package pl.obsalix.czateria.comp.channel.messagesarea;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.StaticMappings;
import app.chat.bridge.SessionManager;
import app.settings2.Settings2;
import pl.obsalix.czateria.comp.main.event.MessageAuthorNameClickEvent;
import pl.obsalix.czateria.util.span.CustomTypefaceSpan;
import pl.obsalix.czateria.util.span.SpanUtils;
import pl.obsalix.czateria.util.traffic.Traffic;

public abstract class TextMessageStyle {
    /**
     * Content gets font 0, bold, color index 0 and scaled size 15. The prefix is styled only when
     * the message has a nick; it then gets font 0, bold, color index 11 and scaled size 15. Link
     * spans are added last.
     */
    public static void styleMessage(ChatMessage message) {
        applyFontSpan(0, message);
        applyStyleSpans(true, false, false, message);
        applyColorIndex(0, message);
        applyScaledSize(15, message);
        if (message.nick != null) {
            applyDefaultFont(message);
            applyBoldPrefix(message);
            applyPrefixColor(11, message);
            applyDefaultSize(message);
        }
        applyLinkSpans(message);
    }

    /**
     * System messages get non-bold content at scaled size 13, colored with
     * StaticMappings.defaultBackgroundColor. They get no prefix styling and no link spans.
     */
    public static void styleSystemMessage(ChatMessage message) {
        applyFontSpan(0, message);
        applyStyleSpans(false, false, false, message);
        applyScaledSize(13, message);
        applyForegroundColor(StaticMappings.defaultBackgroundColor, message);
    }

    /**
     * Uses the same content recipe as styleMessage, but colored with index 11, the index
     * styleMessage gives the author prefix. No prefix spans are added.
     */
    public static void styleEmphasizedMessage(ChatMessage message) {
        applyFontSpan(0, message);
        applyStyleSpans(true, false, false, message);
        applyColorIndex(11, message);
        applyScaledSize(15, message);
        applyLinkSpans(message);
    }

    /**
     * Each link gets a URLSpan and a blue ForegroundColorSpan over its own start/end range.
     * Because they are set after the content color span, the blue is applied later over the same
     * characters. A null or empty links list adds nothing.
     */
    private static void applyLinkSpans(ChatMessage message) {
        if (message.links != null && !message.links.isEmpty()) {
            for (ChatMessage.LinkSpan link : message.links) {
                message.spannable.setSpan(new URLSpan(link.url), link.start, link.end, 0);
                message.spannable.setSpan(new ForegroundColorSpan(Color.BLUE), link.start, link.end, 0);
            }
        }
    }

    /**
     * Content uses the caller's font, style and color indexes. The prefix gets the default font,
     * bold, the author color and scaled size 15, and is made clickable.
     */
    public static void styleAuthoredMessage(int fontIndex, boolean bold, boolean italic, boolean underline, int colorIndex, int authorColorIndex, final String authorName, final ChatMessage message) {
        applyFontSpan(fontIndex, message);
        applyStyleSpans(bold, italic, underline, message);
        applyColorIndex(colorIndex, message);
        applyScaledSize(15, message);
        applyDefaultFont(message);
        applyBoldPrefix(message);
        applyPrefixColor(authorColorIndex, message);
        applyDefaultSize(message);
        // The clickable range ends three characters before contentStart, so the last three prefix
        // characters are not clickable, and contentStart must be at least 3 for setSpan to accept
        // the range. The empty updateDrawState stops ClickableSpan from recoloring or underlining
        // the name.
        message.spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Traffic gets an empty item when SessionManager reports the author as the current
                // user, and "user" otherwise. The flagged field picks the priv-list event instead
                // of the room-list event, and the same flag is carried in the posted click event.
                String userItem = SessionManager.instance.isCurrentUser(authorName) ? "" : "user";
                Traffic.EVENT event = message.flagged ? Traffic.EVENT.CHAT_PRIV_CLICK_MESSAGES_LIST_SELECT_USER : Traffic.EVENT.CHAT_ROOM_CLICK_MESSAGES_LIST_SELECT_USER;
                Traffic.INSTANCE.sendEvent(event, userItem);
                EventBus.getDefault().post(new MessageAuthorNameClickEvent(authorName, message.flagged));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        }, 0, message.contentStart - 3, 0);
    }

    /**
     * When getFont returns null for the index, no typeface span is added and the content keeps the
     * view's default typeface.
     */
    private static void applyFontSpan(int fontIndex, ChatMessage message) {
        StaticMappings.Font font = StaticMappings.getFont(fontIndex);
        if (font != null) {
            message.spannable.setSpan(new CustomTypefaceSpan(font.typeface), message.contentStart, message.text.length(), 0);
        }
    }

    /**
     * Always font 0 on the prefix, whatever font index the content uses.
     */
    private static void applyDefaultFont(ChatMessage message) {
        StaticMappings.Font font = StaticMappings.getFont(0);
        if (font != null) {
            message.spannable.setSpan(new CustomTypefaceSpan(font.typeface), 0, message.contentStart, 0);
        }
    }

    private static void applyStyleSpans(boolean bold, boolean italic, boolean underline, ChatMessage message) {
        if (bold) {
            message.spannable.setSpan(new StyleSpan(Typeface.BOLD), message.contentStart, message.text.length(), 0);
        }
        if (italic) {
            message.spannable.setSpan(new StyleSpan(Typeface.ITALIC), message.contentStart, message.text.length(), 0);
        }
        if (underline) {
            message.spannable.setSpan(new UnderlineSpan(), message.contentStart, message.text.length(), 0);
        }
    }

    private static void applyBoldPrefix(ChatMessage message) {
        message.spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, message.contentStart, 0);
    }

    /**
     * An unknown color index adds no color span at all.
     */
    private static void applyColorIndex(int colorIndex, ChatMessage message) {
        StaticMappings.Color color = StaticMappings.getColor(colorIndex);
        if (color != null) {
            applyForegroundColor(color.value, message);
        }
    }

    private static void applyForegroundColor(int color, ChatMessage message) {
        message.spannable.setSpan(new ForegroundColorSpan(color), message.contentStart, message.text.length(), 0);
    }

    /**
     * This also requires a nick. For a message without one, styleAuthoredMessage leaves the prefix
     * uncolored even though it still bolds and sizes it.
     */
    private static void applyPrefixColor(int authorColorIndex, ChatMessage message) {
        StaticMappings.Color authorColor = StaticMappings.getColor(authorColorIndex);
        if (message.nick != null && authorColor != null) {
            message.spannable.setSpan(new ForegroundColorSpan(authorColor.value), 0, message.contentStart, 0);
        }
    }

    /**
     * Example: size 15 with font scale 1.5 gives 22.5, which the int cast truncates to 22. The
     * span covers the content part only.
     */
    private static void applyScaledSize(int size, ChatMessage message) {
        SpanUtils.setAbsoluteSize(message.spannable, (int) (((float) size) * Settings2.getFontScale()), message.contentStart, message.text.length());
    }

    /**
     * The prefix size is always 15 scaled, independent of the size chosen for the content.
     */
    private static void applyDefaultSize(ChatMessage message) {
        SpanUtils.setAbsoluteSize(message.spannable, (int) (15.0f * Settings2.getFontScale()), 0, message.contentStart);
    }
}
