/*
 * Shows the catalog colors as tappable swatches for the font panel, drawing a tick on the swatch
 * at selectedIndex. A tap sends the swatch position to the panel's listener as the message color,
 * then moves the tick by refreshing the old and new rows so each is rebound.
 */
package app.chat.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.bridge.UserPreferences;
import app.host.IconCatalog;

import pl.obsalix.czateria.R;

public final class ColorPickerAdapter extends RecyclerView.Adapter {
    /**
     * -1 means no swatch is ticked; while it is negative onClick has no old row to refresh.
     */
    public int selectedIndex = -1;
    public final FontSettingsPanel panel;

    public ColorPickerAdapter(FontSettingsPanel panel) {
        this.panel = panel;
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;

        public ColorViewHolder(ImageView colorImage) {
            super(colorImage);
            image = colorImage;
            image.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            FontSettingsPanel owner = ColorPickerAdapter.this.panel;
            int position = getBindingAdapterPosition();
            UserPreferences listener = owner.listener;
            if (listener != null) {
                listener.setMsgColorId(position);
            }
            // Moves the tick from the previously selected color to the tapped one
            ColorPickerAdapter adapter = owner.colorAdapter;
            int old = adapter.selectedIndex;
            if (old >= 0) {
                adapter.notifyItemChanged(old);
            }
            adapter.selectedIndex = position;
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder((ImageView)LayoutInflater.from(parent.getContext())
                .inflate(R.layout.colors_recycle_view_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView colorImage = ((ColorViewHolder)holder).image;
        Context context = colorImage.getContext();

        // The item layout's background must be an InsetDrawable wrapping a GradientDrawable, or
        // these casts throw; only the inner shape's fill is recolored, keeping the inset.
        GradientDrawable backgroundDrawable = (GradientDrawable)((InsetDrawable)colorImage.getBackground()).getDrawable();
        backgroundDrawable.setColor(ContextCompat.getColor(context, IconCatalog.colorAt(position).colorRes));

        // The tick is set or cleared on every bind because holders are reused and could still show
        // another row's tick.
        if (selectedIndex == position) {
            colorImage.setImageResource(R.drawable.ic_tick);
        } else {
            colorImage.setImageDrawable(null);
        }
    }

    @Override
    public final int getItemCount() {
        // There is one swatch per catalog color. The same position is passed to setMsgColorId as the
        // color number.
        return IconCatalog.colors.size();
    }
}
