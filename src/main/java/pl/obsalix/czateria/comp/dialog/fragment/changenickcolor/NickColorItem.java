/*
 * One row of the nick colour list: a colour swatch that is marked as chosen when it matches the
 * saved nick colour. The instance initializer inflates the layout and records the default look of
 * an unselected row. setColorData paints the swatch, then loads user preferences through an RxJava
 * Single. When the preferences arrive, the row is marked or reset, and they are kept so that a tap
 * can store this colour. The pending load is disposed when the view is detached from the window.
 */
package pl.obsalix.czateria.comp.dialog.fragment.changenickcolor;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import io.reactivex.disposables.Disposable;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.StaticMappings;
import app.chat.bridge.SessionManager;
import app.chat.bridge.UserPreferences;
import app.databinding.SendButtonBinding;
import app.host.IconCatalog;

import timber.log.Timber;

public class NickColorItem extends RelativeLayout
{
	private Disposable subscription;

	private SendButtonBinding binding;
	private UserPreferences preferences;
	private Typeface defaultTypeface;
	private int defaultBadgeVisibility;

	{
		// Instance initializers run after super(ctx), so getContext already returns the
		// constructor's context here.
		LayoutInflater inflater = LayoutInflater.from(getContext());
		binding = DataBindingUtil.inflate(inflater, R.layout.nick_color_item, this, true);
		defaultTypeface = binding.nameView.getTypeface();
		// The captured typeface and visibility let applyPreferences undo the bold and badge on a
		// recycled row that is no longer selected.
		defaultBadgeVisibility = binding.badgeView.getVisibility();
	}

	public NickColorItem(Context ctx)
	{
		super(ctx);
	}

	public void setColorData(StaticMappings.Color color)
	{
		binding.setAvatar(IconCatalog.getColorEntry(color.id));
		// mutate gives this view its own drawable state, so setting the colour does not repaint
		// other rows sharing the same background.
		GradientDrawable drawable = (GradientDrawable) binding.imageView.getBackground().mutate();
		drawable.setColor(color.value);
		// A successful load goes to applyPreferences and a failure to logError. The handle is kept
		// so onDetachedFromWindow can dispose it.
		subscription = ((io.reactivex.Single<UserPreferences>) SessionManager.instance.loadPreferenceIds()).subscribe(userPreferences -> applyPreferences(color, userPreferences), NickColorItem::logError);
		binding.getRoot().setOnClickListener(v -> onColorClicked(color, v));
	}

	private void applyPreferences(StaticMappings.Color color, UserPreferences userPreferences) throws Exception
	{
		preferences = userPreferences;
		// Ids are compared, so a saved nick colour of 3 marks only the row whose colour id is 3.
		if (preferences.getNickColor() == color.id)
		{
			binding.nameView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.raleway_bold));
			binding.badgeView.setVisibility(VISIBLE);
		}
		else
		{
			binding.nameView.setTypeface(defaultTypeface);
			binding.badgeView.setVisibility(defaultBadgeVisibility);
		}
	}

	private static void logError(Throwable e) throws Exception
	{
		Timber.w(e, "NickColorItem setColorData");
	}

	private void onColorClicked(StaticMappings.Color color, View v)
	{
		// Taps that arrive before the preferences have loaded are ignored.
		if (preferences == null)
		{
			return;
		}
		preferences.setNickColor(color.id);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();

		if (subscription != null)
		{
			subscription.dispose();
			subscription = null;
		}
	}
}
