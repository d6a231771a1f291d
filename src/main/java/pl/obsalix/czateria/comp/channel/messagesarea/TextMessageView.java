/*
 * Renders text chat messages of several kinds. bind runs once per created view: it picks the text
 * view and the optional reply icon out of the type's binding and reads the default line spacing
 * and padding. setMessage prepares a message's spans once per message, turning known gif tags and
 * numeric icon tags into image spans. updateBackground then sets the text, padding, reply icon,
 * and a background chosen by type and contrast. The view also serves as Drawable.Callback for the
 * image spans, forwarding redraws and animation scheduling to the text view.
 */
package pl.obsalix.czateria.comp.channel.messagesarea;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chat.bridge.GifRepository;
import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.databinding.IconTextBinding;
import app.databinding.StatusBinding;
import app.databinding.TextBinding;
import app.databinding.TextMessageBaseBinding;
import app.databinding.TextViewBinding;
import app.databinding.TextViewBinding2;
import pl.obsalix.czateria.StaticMappings;
import app.host.SafeLinkMovementMethod;
import app.listeners.ClickDispatcher;
import app.settings2.Settings2;
import app.ui.util.IconTextFormatter;
import spans.GifSpanCallback;

import logging.Logger2;

import java.io.IOException;
import java.util.Iterator;
import java.util.regex.Matcher;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.channel.messagesarea.ChatMessage.MessageType2;

public class TextMessageView
extends ConstraintLayout
implements MessageView, Drawable.Callback
{

	/**
	 * Used as the highlight colour, so a tapped link shows a transparent highlight.
	 */
	public static final int DEFAULT_STATE = 0;
	public MessageViews holder;
	public float padding;
	public float lineSpacing;
	/**
	 * Current user's name with icon tags replaced, cached on first use for mention checks.
	 */
	public String nickname;
	public ChatMessage message;

	/**
	 * The drawables live inside the text view's spans, so redraw and scheduling requests from them
	 * are forwarded to the text view.
	 */
	@Override
	public void invalidateDrawable(Drawable d)
	{
		this.holder.textView.invalidate();
	}

	@Override
	public void scheduleDrawable(Drawable d, Runnable r, long delay)
	{
		this.holder.textView.postDelayed(r, delay);
	}

	@Override
	public void unscheduleDrawable(Drawable d, Runnable r)
	{
		this.holder.textView.removeCallbacks(r);
	}

	@Override
	public void setMessage(ChatMessage chatMessage)
	{
		this.message = chatMessage;
		Context context = this.holder.root.getContext();
		boolean messageIsUpdated = false;
		// spansPrepared is stored on the message, so a message bound again to another recycled
		// view skips tag parsing and reuses the spans already added.
		if ( !chatMessage.spansPrepared )
		{
			messageIsUpdated = true;
			chatMessage.spansPrepared = true;
			chatMessage.onPrepare.run();
			float density = context.getResources().getDisplayMetrics().density;
			Matcher gifMatcher = ChatMessage.GIF_TAG_PATTERN.matcher(chatMessage.content);
			while ( gifMatcher.find() )
			{
				String lowerCase = gifMatcher.group(1).toLowerCase();
				int start = gifMatcher.start();
				int end = gifMatcher.end();
				// With gifs turned off the tag stays as plain text, and the loop moves on to the
				// next match.
				if ( !Settings2.instance.gifsEnabled )
				{
					continue;
				}
				GifRepository gifRepository = ChatMessage.gifRepository;
				// only tags known to the repository are loaded
				if ( gifRepository.attachmentIds.get(lowerCase) != null )
				{
					// No span is added here; the callback receives the message, the tag's start
					// and end, the density and this view.
					gifRepository.loadGif(lowerCase, context,
						new GifSpanCallback(chatMessage, start, end, density, this), null);
				}
			}
			Matcher iconMatcher = ChatMessage.ICON_TAG_PATTERN.matcher(chatMessage.content);
			while ( iconMatcher.find() )
			{
				String lowerCase2 = iconMatcher.group(1).toLowerCase();
				int start2 = iconMatcher.start();
				int end2 = iconMatcher.end();
				Integer id;
				// Non-numeric icon tags are logged and skipped; a number the mappings don't know
				// is skipped without a log.
				try
				{
					id = Integer.parseInt(lowerCase2);
				} catch ( Exception e )
				{
					Logger2.instance.warn(e, "Can't handle icon because %s is not a number", new Object[] { lowerCase2 });
					id = null;
				}
				if ( id == null )
				{
					continue;
				}
				StaticMappings.Emotion iconDefinition = StaticMappings.getEmotion(id.intValue());
				if ( iconDefinition != null )
				{
					// A drawable that fails to load is logged, and its tag is left as text.
					try
					{
						chatMessage.addImageSpan(start2, end2, iconDefinition.resource.createDrawable(context),
							iconDefinition.resource.scale, this);
					} catch ( IOException e )
					{
						Logger2.instance.error(e, "Can't load drawable for tag %s", new Object[] { lowerCase2 });
					}
				}
			}
		}
		// Runs on every bind, but padding and line spacing are reapplied only when the spans were
		// prepared just now.
		updateBackground(chatMessage, messageIsUpdated);
		// Points every image span's drawable back at this view, since a message shown before may
		// still hold the view it was last bound to.
		Iterator<ImageSpan> it3 = chatMessage.imageSpans.iterator();
		while ( it3.hasNext() )
		{
			ImageSpan imageSpan = it3.next();
			imageSpan.getDrawable().setCallback(this);
		}
	}

	public final void updateBackground(ChatMessage chatMessage, boolean apply)
	{
		ChatMessage message = this.message;
		if ( message == chatMessage )
		{
			this.holder.textView.setText(message.spannable);
			setLayoutPadding(apply);
			setReplyIcon(chatMessage);
			boolean highContrast = Settings2.isHighContrast();
			MessageViews messageViews = this.holder;
			MessageType2 messageType = messageViews.type;
			View view = messageViews.textView;
			// A mention is the nick as a whole word: at the start followed by a space, between
			// spaces, or at the end after a space. For the nick ala, 'ala hi' and 'hi ala' match
			// but 'alan hi' doesn't. High contrast always uses the contrast background, without
			// the stroke.
			if ( messageType == MessageType2.USER_REGISTERED_TEXT_MESSAGE ||
				messageType == MessageType2.USER_UNREGISTERED_TEXT_MESSAGE )
			{
				// The username is read once per view, on the main thread.
				if ( this.nickname == null )
				{
					AppUtils.checkMainThread();
					this.nickname = IconTextFormatter.replaceIconTags(SessionManager.instance.getUsername());
				}
				// messages mentioning the current user get a red stroke
				view.setBackgroundResource(highContrast ? R.drawable.channel_item_background_contrast :
					chatMessage.content.startsWith(new StringBuilder().append(
						this.nickname).append(' ').toString()) ||
						chatMessage.content.contains(new StringBuilder().append(' ').append(
							this.nickname).append(' ').toString()) ||
						chatMessage.content.endsWith(
							new StringBuilder().append(' ').append(this.nickname).toString())
					? R.drawable.channel_item_background_with_red_stroke
					: R.drawable.channel_item_background);
			} else if ( messageType == MessageType2.SYSTEM_IMPORTANT )
			{
				view.setBackgroundResource(highContrast ? R.drawable.channel_item_background_contrast :
					R.drawable.channel_item_background);
			} else if ( messageType == MessageType2.SYSTEM_IMPORTANT_INVISIBLE )
			{
				// This hides the text view itself, not the whole row.
				view.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void bind(ViewDataBinding viewDataBinding, MessageType2 messageType)
	{
		MessageViews messageViews = new MessageViews();
		messageViews.root = viewDataBinding.getRoot();
		messageViews.type = messageType;
		// Each type expects its own binding class: a mismatch throws ClassCastException, and a
		// type not listed here throws IllegalArgumentException.
		if ( messageType == MessageType2.SYSTEM_IMPORTANT ||
			messageType == MessageType2.SYSTEM_IMPORTANT_INVISIBLE )
		{
			messageViews.textView = ((TextViewBinding) viewDataBinding).titleView;
		} else if ( messageType == MessageType2.USER_REGISTERED_TEXT_MESSAGE )
		{
			StatusBinding statusBinding = (StatusBinding) viewDataBinding;
			statusBinding.setContrast(Settings2.isHighContrast());
			messageViews.textView = statusBinding.titleView;
			messageViews.replyIcon = statusBinding.iconView;
		} else if ( messageType == MessageType2.USER_UNREGISTERED_TEXT_MESSAGE )
		{
			IconTextBinding iconTextBinding = (IconTextBinding) viewDataBinding;
			iconTextBinding.setActive(Settings2.isHighContrast());
			messageViews.textView = iconTextBinding.titleText;
			messageViews.replyIcon = iconTextBinding.iconView;
		} else if ( messageType == MessageType2.SYSTEM_NOTIFICATION )
		{
			messageViews.textView = ((TextMessageBaseBinding) viewDataBinding).content;
		} else if ( messageType == MessageType2.SYSTEM_USER_GO_IN_OUT_NOTIFICATION )
		{
			messageViews.textView = ((TextViewBinding2) viewDataBinding).textView;
		} else if ( messageType ==
			MessageType2.SYSTEM_FRIEND_OR_ENEMY_LOG_IN_OUT_NOTIFICATION )
		{
			messageViews.textView = ((TextBinding) viewDataBinding).text;
		} else
		{
			throw new IllegalArgumentException(
				"Unknown binding " + viewDataBinding + " for type " + messageType);
		}
		this.holder = messageViews;
		messageViews.textView.setMovementMethod(SafeLinkMovementMethod.getInstance());
		this.holder.textView.setHighlightColor(DEFAULT_STATE);
		TypedValue typedValue = new TypedValue();
		getResources().getValue(R.dimen.message_view_default_line_spacing_multiplier, typedValue, true);
		this.lineSpacing = typedValue.getFloat();
		this.padding = getResources().getDimensionPixelSize(R.dimen.message_view_default_padding);
	}

	private void setReplyIcon(ChatMessage message)
	{
		// Only layouts with a reply icon are touched. The icon shows unless replies are disabled
		// or the current user wrote the message. Hiding it also clears the listener, so a recycled
		// row can't reply to an older message.
		if ( this.holder.replyIcon != null )
		{
			if ( !message.replyDisabled )
			{
				AppUtils.checkMainThread();
				if ( !SessionManager.instance.isCurrentUser(message.nick) )
				{
					this.holder.replyIcon.setVisibility(View.VISIBLE);
					this.holder.replyIcon.setOnClickListener(new ClickDispatcher(3, message));
					return;
				}
			}
			this.holder.replyIcon.setVisibility(View.GONE);
			this.holder.replyIcon.setOnClickListener(null);
		}
	}

	private void setLayoutPadding(boolean apply)
	{
		if ( apply )
		{
			TextView textView = this.holder.textView;
			// The line spacing multiplier grows with font scale: a default of 1.2 at scale 1.5
			// gives 1.8.
			float lineSpacingMultiplier = this.lineSpacing * Settings2.getFontScale();
			textView.setLineSpacing(0.0f, lineSpacingMultiplier);
			View view = this.holder.textView;
			float padding = this.padding;
			float fontScale = Settings2.getFontScale();
			// only sides that already have padding are scaled
			int paddingStart = view.getPaddingStart();
			// Each non-zero side becomes padding times font scale, truncated: a 10px default at
			// scale 1.25 gives 12, and sides at zero stay zero.
			int start = paddingStart != 0 ? (int) (padding * fontScale) : paddingStart;
			int paddingTop = view.getPaddingTop();
			int top = paddingTop != 0 ? (int) (padding * fontScale) : paddingTop;
			int paddingEnd = view.getPaddingEnd();
			int end = paddingEnd != 0 ? (int) (padding * fontScale) : paddingEnd;
			int paddingBottom = view.getPaddingBottom();
			view.setPadding(start, top, end, paddingBottom != 0 ? (int) (padding * fontScale) : paddingBottom);
		}
	}

	/**
	 * Views of one row, resolved from its binding; replyIcon stays null for types that have none,
	 * which setReplyIcon checks.
	 */
	public final class MessageViews
	{

		public View root;
		public TextView textView;
		public ChatMessage.MessageType2 type;
		public AppCompatImageView replyIcon;

		public MessageViews()
		{
		}
	}

	public TextMessageView(Context context)
	{
		super(context);
	}

	public TextMessageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

}
