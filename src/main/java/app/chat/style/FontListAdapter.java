/*
 * Lists the catalog fonts horizontally, each row previewing sample text in its font, with
 * selectedFont drawn in the selected color and the rest in the default color, both chosen by the
 * high-contrast setting. A tap sends the font's fontId to the panel's listener and calls
 * panel.selectFont, which swaps selectedFont and refreshes the old and new rows.
 */
package app.chat.style;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TextLabelBinding;
import app.host.IconCatalog;
import app.settings2.Settings2;

import java.util.ArrayList;

import pl.obsalix.czateria.R;

public final class FontListAdapter extends RecyclerView.Adapter {
    public final FontSettingsPanel panel;
    public final ArrayList<IconCatalog.FontStyle> fonts;
    /**
     * Null until a font is tapped or selectFont is called, so no row is highlighted at first; rows
     * are matched against it with equals.
     */
    public IconCatalog.FontStyle selectedFont;

    public final class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView label;

        public FontViewHolder(final TextView view) {
            super(view);
            this.label = view;
            this.label.setOnClickListener((View.OnClickListener)this);
        }

        @Override
        public final void onClick(final View view) {
            final FontSettingsPanel panel = FontListAdapter.this.panel;
            // The position indexes fonts, the same list rows are bound from, so the tapped row
            // maps to its font.
            final IconCatalog.FontStyle newFont = FontListAdapter.this.fonts.get(this.getBindingAdapterPosition());
            if (panel.listener != null) {
                panel.listener.setMsgFontId(newFont.fontId);
            }
            panel.selectFont(newFont);
        }
    }

    public FontListAdapter(final FontSettingsPanel panel) {
        this.panel = panel;
        // This holds the catalog list itself rather than a copy, so positions line up with
        // IconCatalog.fonts.
        this.fonts = IconCatalog.fonts;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final TextLabelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fonts_style_recycle_view_item, parent, false);
        // Contrast is set on the binding once, when the holder is created; binding re-reads the
        // setting only for the text colors.
        binding.setContrast(Settings2.isHighContrast());
        return new FontListAdapter.FontViewHolder(binding.textView);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final FontListAdapter.FontViewHolder fontHolder = (FontListAdapter.FontViewHolder)holder;
        final TextView label = fontHolder.label;
        final Context context = label.getContext();
        final boolean isContrast = Settings2.isHighContrast();
        final IconCatalog.FontStyle font = this.fonts.get(position);
        // Every entry previews the same sample text in its own typeface
        label.setText((CharSequence)"CZATeria");
        label.setTypeface(font.typeface);
        final int colorSelected = isContrast ? R.color.colorSelectedItemContrast : R.color.colorSelectedItem;
        final int colorDefault = isContrast ? R.color.colorUnselectedFontTextContrast : R.color.colorUnselectedFontText;
        final Resources resources = context.getResources();
        int color;
        // For example, with contrast on, the selected font gets colorSelectedItemContrast and
        // every other row colorUnselectedFontTextContrast.
        if (font.equals(this.selectedFont)) {
            color = colorSelected;
        }
        else {
            color = colorDefault;
        }
        label.setTextColor(resources.getColor(color));
    }

    @Override
    public final int getItemCount() {
        return this.fonts.size();
    }
}
