package pl.obsalix.czateria.comp.channel.footer.page.fonts;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.StaticMappings;

/**
 * Draws each StaticMappings colour as a swatch and marks at most one, selectedPosition, with a
 * tick. Taps report only the position. FontsPage treats that position as the colour id, sets
 * selectedPosition and calls notifyItemChanged itself.
 */
public class ColorsRecycleViewAdapter extends RecyclerView.Adapter {

    /**
     * -1 means no tick is drawn; package-private so FontsPage can change it.
     */
    int selectedPosition;

    private final OnColorClicked listener;

    public ColorsRecycleViewAdapter(OnColorClicked listener) {
        selectedPosition = -1;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return StaticMappings.getColors().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        ImageView imageView = (ImageView) inflater.inflate(R.layout.colors_recycle_view_item, parent, false);

        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;

        // The item layout's background must be an InsetDrawable wrapping a GradientDrawable, or
        // these casts fail.
        InsetDrawable iv = (InsetDrawable) vh.imageView.getBackground();
        GradientDrawable background = (GradientDrawable)iv.getDrawable();
        background.setColor(StaticMappings.getColor(position).value);

        // Every bind compares against selectedPosition, e.g. with 2 selected only item 2 gets the
        // tick and any other item loses one it had.
        if (selectedPosition == position)
            vh.imageView.setImageResource(R.drawable.ic_tick);
        else
            vh.imageView.setImageDrawable(null);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;

        public ViewHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Selection state is not changed here; the listener decides.
            listener.onColorClicked(getAdapterPosition());
        }
    }

    public interface OnColorClicked {
        void onColorClicked(int position);
    }
}
