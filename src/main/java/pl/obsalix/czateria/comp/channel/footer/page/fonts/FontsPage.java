/*
 * Builds the footer page where the user picks text colour, font, and bold, italic and underline,
 * and shows the saved user preferences. attach inflates the layout, creates both adapters and the
 * button listeners, then subscribes to the preferences from CzateriaContentProvider. The loaded
 * object is stored and drawn through the same select and apply methods that clicks use. Clicks
 * update the adapters or flags, and write into the stored preferences only once that object has
 * arrived. dispose ends the subscription.
 */
package pl.obsalix.czateria.comp.channel.footer.page.fonts;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.disposables.Disposable;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.StaticMappings;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.UserPreferences;
import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.czateria.comp.channel.footer.page.Page;
import pl.obsalix.czateria.databinding.ChannelFragmentFooterFontsPageBinding;

/**
 * Page used to select font and text style.
 */
public class FontsPage implements Page, ColorsRecycleViewAdapter.OnColorClicked, FontsStyleRecycleViewAdapter.OnFontStyleClicked {

    /**
     * Held so dispose can end the preferences request.
     */
    private Disposable subscription;

    /**
     * Null until the subscription delivers; click handlers skip writing to it while null.
     */
    private UserPreferences preferences;

    private ChannelFragmentFooterFontsPageBinding binding;

    private ColorsRecycleViewAdapter colorsAdapter;
    private FontsStyleRecycleViewAdapter stylesAdapter;

    /**
     * Current style flags, mirrored in the button tints.
     */
    private boolean boldEnabled, italicEnabled, underlineEnabled;

    public FontsPage()
    {
        boldEnabled = italicEnabled = underlineEnabled = false;
    }

    @Override
    public final String getTitle()
    {
        return "czcionka";
    }

    @Override
    public final void attach(ViewGroup container, EditText input) {
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        // Inflated straight into the container. binding must exist before applyPreferences or
        // style clicks run, because both read its buttons.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.channel_fragment_footer_fonts_page, container, true);

        // choose colors view initialization
        {
            binding.colorsRecyclerView.setHasFixedSize(true);
            // Two rows of swatches that scroll sideways.
            binding.colorsRecyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 2, GridLayoutManager.HORIZONTAL, false));
            colorsAdapter = new ColorsRecycleViewAdapter(this);
            binding.colorsRecyclerView.setAdapter(colorsAdapter);
        }

        // choose styles view initialization
        {
            binding.fontsRecyclerView.setHasFixedSize(true);
            binding.fontsRecyclerView.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.HORIZONTAL, false));
            stylesAdapter = new FontsStyleRecycleViewAdapter(this);
            binding.fontsRecyclerView.setAdapter(stylesAdapter);
        }

        binding.boldButton.setOnClickListener(this::onBoldClicked);
        binding.italicButton.setOnClickListener(this::onItalicClicked);
        binding.underlineButton.setOnClickListener(this::onUnderlineClicked);

        // apply saved user preferences
        subscription = CzateriaContentProvider.getInstance().getUserPreferences()
                .subscribe(this::applyPreferences, throwable -> showFetchError(container, throwable));
    }

    private void onBoldClicked(View v) {
        toggleStyle(StaticMappings.Font.Style.BOLD);
    }

    private void onItalicClicked(View v) {
        toggleStyle(StaticMappings.Font.Style.ITALIC);
    }

    private void onUnderlineClicked(View v) {
        toggleStyle(StaticMappings.Font.Style.UNDERLINE);
    }

    /**
     * Declared throws Exception to fit the RxJava Consumer used by subscribe. It sets each flag
     * through applyStyle rather than toggling, so the buttons match the stored values.
     */
    private void applyPreferences(UserPreferences preferences) throws Exception {
        this.preferences = preferences;
        selectColor(this.preferences.colorId);
        selectFont(StaticMappings.getFont(this.preferences.fontId));
        applyStyle(StaticMappings.Font.Style.BOLD, Utils.isTrue(this.preferences.bold));
        applyStyle(StaticMappings.Font.Style.ITALIC, Utils.isTrue(this.preferences.italic));
        applyStyle(StaticMappings.Font.Style.UNDERLINE, Utils.isTrue(this.preferences.underline));
    }

    /**
     * Error details are ignored; only a short toast with a fixed message appears.
     */
    private static void showFetchError(ViewGroup view, Throwable error) throws Exception {
        Toast.makeText(view.getContext(),
                R.string.global_setting_fetch_error, Toast.LENGTH_SHORT).show();
    }

    private void selectColor(int colorId) {
        // The previous item is redrawn first to drop its tick, then the new one to gain it. For
        // example, moving from 1 to 4 notifies 1 then 4; with no earlier selection (-1), only the
        // new item is notified.
        if (colorsAdapter.selectedPosition >= 0)
            colorsAdapter.notifyItemChanged(colorsAdapter.selectedPosition);
        colorsAdapter.selectedPosition = colorId;
        colorsAdapter.notifyItemChanged(colorId);
    }

    @Override
    public final void onColorClicked(int colorId) {
        // Before preferences load, a tap changes only the on-screen selection.
        if (preferences != null)
            preferences.setColorId(colorId);

        selectColor(colorId);
    }

    private void selectFont(StaticMappings.Font font) {
        // A null font leaves the selection and both rows untouched.
        if (font != null) {
            if (stylesAdapter.selectedFont != null)
                stylesAdapter.notifyItemChanged(stylesAdapter.fonts.indexOf(stylesAdapter.selectedFont));
            stylesAdapter.selectedFont = font;
            stylesAdapter.notifyItemChanged(stylesAdapter.fonts.indexOf(stylesAdapter.selectedFont));
        }
    }

    @Override
    public final void onFontStyleClicked(StaticMappings.Font font) {
        if (preferences != null)
            preferences.setFontId(font.id);

        selectFont(font);
    }

    /**
     * Sets a flag to a given value and tints its button; shared by preference loading and
     * toggling.
     */
    private void applyStyle(StaticMappings.Font.Style style, boolean enabled) {
        switch (style) {
            case BOLD:
                boldEnabled = enabled;
                tintIcon(binding.boldButton, boldEnabled);
                break;
            case ITALIC:
                italicEnabled = enabled;
                tintIcon(binding.italicButton, italicEnabled);
                break;
            case UNDERLINE:
                underlineEnabled = enabled;
                tintIcon(binding.underlineButton, underlineEnabled);
                break;
        }
    }

    private void toggleStyle(StaticMappings.Font.Style style) {
        boolean isEnabled = false;
        switch (style) {
            case BOLD:
                // Flips the flag and keeps the new value for the tint and the preferences write,
                // e.g. bold off becomes on and the button takes the selected colour.
                isEnabled = boldEnabled = !boldEnabled;
                break;
            case ITALIC:
                isEnabled = italicEnabled = !italicEnabled;
                break;
            case UNDERLINE:
                isEnabled = underlineEnabled = !underlineEnabled;
                break;
        }

        applyStyle(style, isEnabled);

        if (preferences != null)
            preferences.setStyle(style, isEnabled);
    }

    private static void tintIcon(ImageView imageView, boolean isEnabled) {
        // Enabled styles use colorSelectedItem, disabled ones colorUnselectedFontStyleItem.
        ImageViewCompat.setImageTintList(imageView,
                ColorStateList.valueOf(
                        imageView.getContext().getResources().getColor(
                                isEnabled ? R.color.colorSelectedItem : R.color.colorUnselectedFontStyleItem)));
    }

    @Override
    public final void dispose()
    {
        // Null when attach never ran.
        if (subscription != null)
            subscription.dispose();
    }
}
