/*
 * Shows a photo chat message as a titled thumbnail: a label with the nick in bold, and an image
 * loaded by Picasso from the message's local file, resized, with rounded corners, and blurred when
 * the message has a fixed size. Rendering needs both a message and a session service from the
 * sticky EventBus event. For that reason setMessage and onMessageEvent each render only once the
 * other has supplied its part. The view listens on the EventBus only while attached to a window.
 * Own messages report one image-sent traffic event the first time they are rendered.
 */
package pl.obsalix.czateria.comp.channel.messagesarea;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chat.ui.ViewClickHandler;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.internal.disposables.DisposableHelper;

import androidx.core.content.ContextCompat;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import java.io.File;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import session.ServiceSessionStateEvent;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import app.databinding.TitleIconSubtitleBindingBase;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhotoMessageView
extends ConstraintLayout
implements MessageView, com.squareup.picasso.Callback
{

	public ChatMessage message;
	public TitleIconSubtitleBindingBase binding;
	public int cornerRadius;
	/**
	 * Session service taken from the sticky event; it stays null until the first event arrives,
	 * and that holds back rendering.
	 */
	public ChatServiceBase stickyEvent;
	public CallbackCompletableObserver subscription;
	/**
	 * Own messages whose sent image has already been tracked.
	 */
	private static final Set<ChatMessage> trackedMessages =
		Collections.newSetFromMap(new WeakHashMap<ChatMessage, Boolean>());

	@Override
	public void setMessage(ChatMessage chatMessage)
	{
		this.message = chatMessage;
		if ( this.stickyEvent != null )
		{
			renderPhoto();
		}
	}

	@Override
	public void bind(ViewDataBinding b, ChatMessage.MessageType2 messageType)
	{
		// The cast requires the photo layout's binding to be of this type.
		this.binding = (TitleIconSubtitleBindingBase) b;
		this.cornerRadius = (int) getResources().getDimension(R.dimen.channel_photo_message_corner_radius);
		setOnClickListener(new ViewClickHandler(3, this));
	}

	/**
	 * The label a photo message is shown under: the own or the partner's photo, with the author's
	 * nick.
	 */
	public static String getPhotoLabel(ChatMessage chatMessage, Context context)
	{
		return String.format(context.getString(
			chatMessage.own ? R.string.message_priv_my_photo_label : R.string.message_priv_other_photo_label), chatMessage.nick);
	}

	public final void renderPhoto()
	{
		TextView titleText = binding.titleText;
		ChatMessage chatMessage = message;
		Context context = getContext();
		String format = String.format(
			context.getString(
				chatMessage.own ? R.string.message_priv_my_photo_label : R.string.message_priv_other_photo_label),
			chatMessage.nick);
		SpannableString spannableString = new SpannableString(format);
		if ((getResources().getConfiguration().uiMode & 48) ==
			32
		) // night mode is on
		{
			spannableString.setSpan(
				new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorWhite)), 0,
				spannableString.length(), 0);
		}
		// Bold covers the first nick.length() characters, so it fits the nick only when the
		// formatted label begins with it.
		spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, chatMessage.nick.length(), 0);
		titleText.setText(spannableString);
		this.binding.subtitleText.setVisibility(View.GONE);
		ViewGroup.LayoutParams layoutParams = this.binding.iconView.getLayoutParams();
		// Fixed-size messages get a 600 by 600 box, and the rest use the photo's stored width and
		// height; the same box is the resize target below.
		if ( message.hasFixedSize() )
		{
			layoutParams.width = 600;
			layoutParams.height = 600;
		} else
		{
			ChatMessage chatMessage1 = this.message;
			layoutParams.width = chatMessage1.photoWidth;
			layoutParams.height = chatMessage1.photoHeight;
		}
		Picasso picasso = Picasso.get();
		ImageView iconView = this.binding.iconView;
		if ( iconView == null )
		{
			throw new IllegalArgumentException("view cannot be null.");
		}
		// Cancels any load still pending for this reused view, so an image from the row's earlier
		// message can't land after the new one.
		picasso.cancelRequest(iconView);

		Picasso picasso2 = Picasso.get();
		File file = message.photoFile;
		RequestCreator requestCreator = file == null ?
			picasso2.load((Uri) null) :
			picasso2.load(Uri.fromFile(file));

		requestCreator.resize(layoutParams.width, layoutParams.height);
		// Blur is added before the rounded corners, and Picasso applies transformations in the
		// order they are added.
		if ( message.hasFixedSize() )
		{
			requestCreator.transform(new BlurTransformation(getContext()));
			requestCreator.transform(new BlurTransformation(getContext()));
		}
		requestCreator.transform(new RoundedCornersTransformation(this.cornerRadius, 0));
		// This view is the callback; its success and error handlers do nothing.
		requestCreator.into(this.binding.iconView, this);
		// A layout pass is requested so the changed width and height take effect.
		this.binding.iconView.requestLayout();
		// Runs on every render of an own message, but each message is tracked only once.
		if ( this.message.own && trackedMessages.add(this.message) )
		{
			// add returns false for a message already in the set, and the weak keys let messages
			// that are no longer referenced elsewhere drop out.
			TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.CHAT_PRIV_IMAGE_SENT);
		}
	}

	@Override
	public void onSuccess()
	{
	}

	@Override
	public void onError(Exception e)
	{
	}

	@Override
	public final void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Registering delivers the last sticky ServiceSessionStateEvent at once on the main
		// thread, which can trigger the first render.
		EventBus.getDefault().register(this);
	}

	@Override
	public final void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Disposes any pending subscription before dropping the reference, then unregisters so a
		// detached view gets no more events.
		if ( this.subscription != null )
		{
			DisposableHelper.dispose(this.subscription);
			this.subscription = null;
		}
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ServiceSessionStateEvent event)
	{
		// Keeps the service, and renders only if a message is already set.
		this.stickyEvent = (ChatServiceBase) event.service;
		if ( this.message != null )
		{
			renderPhoto();
		}
	}

	public PhotoMessageView(Context context)
	{
		super(context);
	}

	public PhotoMessageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

}
