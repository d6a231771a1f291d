/*
 * Shows GIF category icons in a horizontal strip, tints the selected one and reports taps to a
 * listener while also sending an analytics event. The category list is the caller's own list, not
 * a copy, and setLastUsedVisible inserts or removes the LAST_USED entry in it at index 0.
 * Selection is tracked by equality, and every change triggers a full rebind so each icon's tint is
 * recalculated.
 */
package pl.obsalix.czateria.comp.channel.footer.page.gifs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.List;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.StaticMappings;
import pl.obsalix.czateria.backend.api.pojo.GifCategory;
import pl.obsalix.czateria.util.traffic.Traffic;

import timber.log.Timber;

public class GifCategoriesRecycleViewAdapter extends RecyclerView.Adapter {

    public interface OnCategoryClicked {
        void onCategoryClicked(final GifCategory category);
    }

    private final OnCategoryClicked listener;
    private final List<GifCategory> categories;
    /**
     * Chooses between the room and private-chat analytics events on each click.
     */
    private final boolean isRoom;

    /**
     * Null until the first setSelectedCategory call, so every icon starts out unselected.
     */
    private GifCategory selectedCategory;

    public GifCategoriesRecycleViewAdapter(final OnCategoryClicked listener, final List<GifCategory> categories, boolean isRoom) {
        this.listener = listener;
        this.categories = categories;
        this.isRoom = isRoom;
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    /**
     * A full rebind is needed because both the old and the new selection must change their tint.
     */
    public final void setSelectedCategory(final GifCategory selectedCategory) {
        this.selectedCategory = selectedCategory;
        notifyDataSetChanged();
    }

    /**
     * The contains checks keep LAST_USED from being added twice or removed when absent, and
     * notifyDataSetChanged runs only when the list actually changes. Because the list is shared,
     * the caller sees the insertion at index 0 as well.
     */
    public final void setLastUsedVisible(boolean yes) {
        if(yes) {
            if( !categories.contains(GifCategory.LAST_USED) ) {
                categories.add(0, GifCategory.LAST_USED);
                notifyDataSetChanged();
            }
        } else {
            if( categories.contains(GifCategory.LAST_USED) ) {
                categories.remove(GifCategory.LAST_USED);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final ImageView v = (ImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gif_category_recycle_view_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder vh = (ViewHolder) holder;
        try {
            final Context context = vh.imageView.getContext();
            final GifCategory category = categories.get(position);
            // The icon drawable is looked up by category id, and the lookup can throw IOException.
            final Drawable drawable = StaticMappings.getGifResource(category.id).createDrawable(context);
            vh.imageView.setImageDrawable(drawable);
            // The tint is applied to the same drawable instance that was just set on the view, so
            // it takes effect on screen.
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context,
                category.equals(selectedCategory) ? R.color.colorSelectedItem : R.color.colorUnselectedItem));
        } catch (IOException e) {
            // Clears the image so that a recycled holder does not keep showing another category's
            // icon.
            vh.imageView.setImageDrawable(null);
            Timber.e(e);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;

        public ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
            imageView.setOnClickListener(this);
        }

        @Override
        public final void onClick(final View view) {
            final int adapterPosition = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION, which is -1, for a holder being removed or
            // rebound; that click is logged and ignored.
            if( adapterPosition < 0 ) {
                Timber.e(new IllegalArgumentException("getAdapterPosition < 0, probably position == NO_POSITION"));
                return;
            }
            final GifCategory category = categories.get(adapterPosition);
            listener.onCategoryClicked(category);
            // The event carries the category name mapped from its id, not the id itself.
            Traffic.INSTANCE.sendEvent(isRoom ? Traffic.EVENT.CHAT_ROOM_CLICK_FOOTER_GIF_ICON_CATEGORY
                                                : Traffic.EVENT.CHAT_PRIV_CLICK_FOOTER_GIF_ICON_CATEGORY,
                             StaticMappings.getGifName(category.id));
        }
    }
}
