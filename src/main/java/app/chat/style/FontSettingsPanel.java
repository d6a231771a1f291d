/*
 * Builds the font page of the chat input: a two-row horizontal grid of colors, a horizontal list
 * of fonts and three style icons. attach inflates and wires all of it, then subscribes to
 * loadPreferenceIds and keeps the observer so reset can dispose it. The bold, italic and underline
 * flags hold the current style; toggleStyle flips one, retints its icon through updateStyleView
 * and reports it to listener, while selectFont moves the font highlight. attach must run first,
 * since the other instance methods use the binding and adapters it creates.
 */
package app.chat.style;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ConsumerWrapper;
import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.chat.bridge.UserPreferences;
import app.databinding.BaseListBinding;
import app.host.IconCatalog;
import app.input.InputBinder;
import app.listeners.CallbackAdapter;
import app.listeners.ClickAction;
import app.settings2.Settings2;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import java.util.ArrayList;

import pl.obsalix.czateria.R;

import io.reactivex.Single;
public final class FontSettingsPanel implements InputBinder {
	public BaseListBinding binding;
	/**
	 * Kept so reset can dispose the preference load; null until attach runs.
	 */
	public ConsumerSingleObserver subscription;
	public boolean bold;
	public boolean italic;
	public boolean underline;
	/**
	 * Receives style, font and color choices; every use is null-checked, so with no listener a
	 * selection only changes the view.
	 */
	public UserPreferences listener;
	public FontListAdapter fontAdapter;
	public ColorPickerAdapter colorAdapter;
	
	@Override
	public final String getLabel() {
		return "czcionka";
	}
	
	@Override
	public final void attach(ViewGroup container, EditText messageInput) {
		final LayoutInflater inflater = LayoutInflater.from(container.getContext());
		final boolean isContrast = Settings2.isHighContrast();
		binding = DataBindingUtil.inflate(inflater, R.layout.channel_fragment_footer_fonts_page, container, true);
		binding.setSelected(isContrast);
		
		binding.firstRecycler.setHasFixedSize(true);
		// Two rows scrolling horizontally, so colors fill column by column, two per column.
		binding.firstRecycler.setLayoutManager(new GridLayoutManager(container.getContext(), 2, RecyclerView.HORIZONTAL, false));
		colorAdapter = new ColorPickerAdapter(this);
		binding.firstRecycler.setAdapter(colorAdapter);
		
		binding.secondRecycler.setHasFixedSize(true);
		binding.secondRecycler.setLayoutManager(new LinearLayoutManager(container.getContext(), RecyclerView.HORIZONTAL, false));
		fontAdapter = new FontListAdapter(this);
		binding.secondRecycler.setAdapter(fontAdapter);
		
		// secondIcon and thirdIcon toggle italic and underline through the type 0 branches of
		// those listeners; firstIcon is the icon updateStyleView tints for bold.
		binding.firstIcon.setOnClickListener(new ClickAction(1, this));
		binding.secondIcon.setOnClickListener(new ActionClickListener(0, this));
		binding.thirdIcon.setOnClickListener(new SimpleClickListener(0, this));
		
		AppUtils.checkMainThread();
		final Single request = SessionManager.instance.loadPreferenceIds();
		// The loaded result goes to a CallbackAdapter bound to this panel, errors to a
		// ConsumerWrapper on the container.
		final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new CallbackAdapter(2, this), new ConsumerWrapper(container));
		request.subscribe(observer);
		subscription = observer;
	}
	
	@Override
	public final void reset() {
		if (subscription != null) {
			io.reactivex.internal.disposables.DisposableHelper.dispose(subscription);
		}
	}
	
	public static void setIconTint(ImageView imageView, boolean selected) {
		final boolean isContrast = Settings2.isHighContrast();
		final int colorSelected = isContrast ? R.color.colorSelectedItemContrast : R.color.colorSelectedItem;
		final int colorUnselected = isContrast ? R.color.colorUnselectedFontStyleItemContrast : R.color.colorUnselectedFontStyleItem;
		final int color = selected ? colorSelected : colorUnselected;
		imageView.setImageTintList(ColorStateList.valueOf(imageView.getContext().getResources().getColor(color)));
	}
	
	/**
	 * Sets a flag and its icon tint directly without calling listener, unlike toggleStyle.
	 */
	public final void updateStyleView(IconCatalog.FontStyle.StyleKind style, boolean enabled) {
		switch (style) {
			case BOLD: {
				bold = enabled;
				setIconTint(binding.firstIcon, enabled);
				break;
			}
			case ITALIC: {
				italic = enabled;
				setIconTint(binding.secondIcon, enabled);
				break;
			}
			case UNDERLINE: {
				underline = enabled;
				setIconTint(binding.thirdIcon, enabled);
				break;
			}
		}
	}
	
	// Flips the given style, refreshes its icon and reports the new state
	public final void toggleStyle(IconCatalog.FontStyle.StyleKind style) {
		boolean value = false;
		switch (style) {
			case BOLD: {
				bold = !bold;
				value = bold;
				break;
			}
			case ITALIC: {
				italic = !italic;
				value = italic;
				break;
			}
			case UNDERLINE: {
				underline = !underline;
				value = underline;
				break;
			}
		}
		// E.g. with italic false, toggleStyle(ITALIC) sets it true, tints secondIcon as selected
		// and calls setMsgStyle(ITALIC, true).
		updateStyleView(style, value);
		if (listener != null) {
			listener.setMsgStyle(style, value);
		}
	}
	
	public final void selectFont(IconCatalog.FontStyle newFont) {
		final FontListAdapter adapter = fontAdapter;
		final ArrayList<IconCatalog.FontStyle> fonts = adapter.fonts;
		// A null font is ignored; otherwise the previous row is refreshed before selectedFont
		// changes, so it redraws unhighlighted while the new row redraws highlighted.
		if (newFont != null) {
			if (adapter.selectedFont != null) {
				adapter.notifyItemChanged(fonts.indexOf(adapter.selectedFont));
			}
			adapter.selectedFont = newFont;
			adapter.notifyItemChanged(fonts.indexOf(adapter.selectedFont));
		}
	}
}
