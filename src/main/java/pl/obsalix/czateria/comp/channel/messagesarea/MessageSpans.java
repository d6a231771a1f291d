/*
 * Styles a chat message's spannable text in place by stacking spans over two ranges: the prefix
 * before contentStart, which holds the nick, and the content from contentStart to the end of the
 * text. The entry points for private, system and formatted messages combine small helpers for
 * typeface, bold, italic and underline, colour and absolute size. Fonts and colours are looked up
 * in IconCatalog, and sizes are scaled by the user's font scale. A lookup that returns null leaves
 * that span out.
 */
package pl.obsalix.czateria.comp.channel.messagesarea;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import app.host.IconCatalog;
import app.settings2.Settings2;
import spans.NickSpan;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.util.span.CustomTypefaceSpan;

public abstract class MessageSpans
{

	/**
	 * Marks each stored link range as clickable and colours it according to the contrast setting;
	 * nothing happens when the message has no links.
	 */
	public static void applyUrlSpans(ChatMessage chatMessage, boolean highContrast)
	{
		if ( chatMessage.links != null && !chatMessage.links.isEmpty() )
		{
			for ( ChatMessage.LinkSpan next : (ArrayList<ChatMessage.LinkSpan>) chatMessage.links )
			{
				chatMessage.spannable.setSpan(
					new URLSpan(next.url), next.start, next.end, 
					0);
				// links are yellow in high contrast mode, blue otherwise
				chatMessage.spannable.setSpan(
					new ForegroundColorSpan(highContrast ? -256 :
						-16776961),
					next.start, next.end, 
					0);
			}
		}
	}

	/**
	 * Private messages get the default font and bold on the content, a content colour and a nick
	 * colour chosen by the contrast setting, and size 15 scaled. The nick prefix is styled only
	 * when a nick is present, and links are added last.
	 */
	public static void applyPrivateStyle(ChatMessage chatMessage, Context context)
	{
		boolean highContrast = Settings2.isHighContrast();
		applyTypefaceSpan(
			0, chatMessage);
		applyTextStyles(
			true, false, false, 
			chatMessage);
		IconCatalog.AvatarState avatarForId = IconCatalog.findAvatar(
			highContrast ? 12 : 0);
		if ( avatarForId != null )
		{
			chatMessage.spannable.setSpan(
				new ForegroundColorSpan(
					ContextCompat.getColor(context, avatarForId.colorRes)),
				chatMessage.contentStart, chatMessage.text.length(), 
				0);
		}
		applyTextSize(15, chatMessage);
		if ( chatMessage.nick != null )
		{
			IconCatalog.FontStyle fontForId = IconCatalog.fonts.get(
				0);
			if ( fontForId != null )
			{
				chatMessage.spannable.setSpan(
					new CustomTypefaceSpan(fontForId.typeface),
					0,
					chatMessage.contentStart, 
					0);
			}
			applyBoldSpan(chatMessage);
			applyColorSpan(
				!highContrast ? 11 : 12, 
				chatMessage, context);
		}
		applyUrlSpans(
			chatMessage, highContrast);
	}

	/**
	 * System messages get only the default font, the smaller size 13 and a colour resource chosen
	 * by contrast, all over the content; the prefix is left unstyled.
	 */
	public static void applySystemStyle(ChatMessage chatMessage, Context context)
	{
		boolean highContrast = Settings2.isHighContrast();
		applyTypefaceSpan(
			0,
			chatMessage);
		applyTextSize(13, chatMessage);
		chatMessage.spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, highContrast ? R.color.colorChatYellow : 
			R.color.colorNotificationsChat)),
			chatMessage.contentStart, chatMessage.text.length(), 
			0);
	}

	/**
	 * Applies the sender's chosen font, text styles and colour to the content and the nick colour
	 * to the prefix, then attaches a NickSpan that carries the tag.
	 */
	public static void applyFormattedSpans(int fontId, boolean bold, boolean italic, boolean underline, int colorId, int nickColorId,
		String tag, ChatMessage chatMessage, Context context)
	{
		applyTypefaceSpan(
			fontId, chatMessage);
		applyTextStyles(
			bold, italic, underline, 
			chatMessage);
		IconCatalog.AvatarState avatarForId = IconCatalog.findAvatar(colorId);
		if ( avatarForId != null )
		{
			chatMessage.spannable.setSpan(
				new ForegroundColorSpan(
					ContextCompat.getColor(context, avatarForId.colorRes)),
				chatMessage.contentStart, chatMessage.text.length(), 
				0);
		}
		applyTextSize(15, chatMessage);
		IconCatalog.FontStyle fontForId = IconCatalog.fonts.get(
			0);
		if ( fontForId != null )
		{
			chatMessage.spannable.setSpan(
				new CustomTypefaceSpan(fontForId.typeface),
				0,
				chatMessage.contentStart, 
				0);
		}
		applyBoldSpan(chatMessage);
		applyColorSpan(
			nickColorId, chatMessage, context);
		// The NickSpan ends three characters before contentStart, so it leaves out the characters
		// between nick and content; with contentStart 10 it covers 0 to 7, so contentStart must be
		// at least 3 here.
		chatMessage.spannable.setSpan(
			new NickSpan(tag, chatMessage),
			0,
			chatMessage.contentStart - 3, 
			0);
	}

	/**
	 * Colours only the nick prefix, and only when the message has a nick and the colour id is
	 * found.
	 */
	public static void applyColorSpan(int colorId, ChatMessage chatMessage, Context context)
	{
		IconCatalog.AvatarState forId = IconCatalog.findAvatar(colorId);
		if ( chatMessage.nick != null && forId != null )
		{
			chatMessage.spannable.setSpan(new ForegroundColorSpan(
				ContextCompat.getColor(context, forId.colorRes)),
				0,
				chatMessage.contentStart, 
				0);
		}
	}

	public static void applyBoldSpan(ChatMessage chatMessage)
	{
		chatMessage.spannable.setSpan(
			new StyleSpan(Typeface.BOLD),
			0,
			chatMessage.contentStart, 
			0);
	}

	public static void applyTypefaceSpan(int fontId, ChatMessage chatMessage)
	{
		IconCatalog.FontStyle fontForId = IconCatalog.fonts.get(fontId);
		if ( fontForId != null )
		{
			chatMessage.spannable.setSpan(
				new CustomTypefaceSpan(fontForId.typeface),
				chatMessage.contentStart, chatMessage.text.length(), 
				0);
		}
	}

	/**
	 * The size is in dip, multiplied by the font scale and truncated to int: size 15 at scale 1.2
	 * gives 18.
	 */
	public static void applyTextSize(int size, ChatMessage chatMessage)
	{
		chatMessage.spannable.setSpan(new AbsoluteSizeSpan(
			(int) (Settings2.getFontScale() * size), true),
			chatMessage.contentStart, chatMessage.text.length(), 
			0);
	}

	/**
	 * Each flag adds its own span over the content, so several can apply at once.
	 */
	public static void applyTextStyles(boolean bold, boolean italic, boolean underline, ChatMessage chatMessage)
	{
		if ( bold )
		{
			chatMessage.spannable.setSpan(
				new StyleSpan(Typeface.BOLD),
				chatMessage.contentStart, chatMessage.text.length(), 
				0);
		}
		if ( italic )
		{
			chatMessage.spannable.setSpan(
				new StyleSpan(Typeface.ITALIC),
				chatMessage.contentStart, chatMessage.text.length(), 
				0);
		}
		if ( underline )
		{
			chatMessage.spannable.setSpan(
				new UnderlineSpan(),
				chatMessage.contentStart, chatMessage.text.length(), 
				0);
		}
	}

}
