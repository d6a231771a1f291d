/*
 * Lists the fonts from StaticMappings, each name drawn in its own typeface, and colours the
 * selected font's name differently. The font list is read once in the constructor. FontsPage sets
 * selectedFont and notifies the affected rows, and taps report the font at the tapped position.
 */
package pl.obsalix.czateria.comp.channel.footer.page.fonts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.StaticMappings;

public class FontsStyleRecycleViewAdapter extends RecyclerView.Adapter {

    /**
     * Null until FontsPage selects a font; package-private like fonts so FontsPage can find rows
     * with indexOf.
     */
    StaticMappings.Font selectedFont;

    final List<StaticMappings.Font> fonts;

    private final OnFontStyleClicked listener;

    public FontsStyleRecycleViewAdapter(OnFontStyleClicked listener) {
        this.listener = listener;
        // Positions in this list are the row positions used for binding and clicks.
        this.fonts = StaticMappings.getFonts();
    }

    @Override
    public int getItemCount() {
        return this.fonts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        TextView textView = (TextView) inflater.inflate(R.layout.fonts_style_recycle_view_item, parent, false);

        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        Context context = vh.textView.getContext();

        StaticMappings.Font font = this.fonts.get(position);
        vh.textView.setText(font.name);
        vh.textView.setTypeface(font.typeface);

        // set color depending on user selection
        vh.textView.setTextColor(context.getResources().getColor(
                font.equals(selectedFont) ? R.color.colorSelectedItem : R.color.colorUnselectedFontText));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textView;

        public ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
            textView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the font object itself rather than its position.
            listener.onFontStyleClicked(FontsStyleRecycleViewAdapter.this.fonts.get(getAdapterPosition()));
        }
    }

    public interface OnFontStyleClicked {
        void onFontStyleClicked(StaticMappings.Font font);
    }
}
