/*
 * Shows the GIFs of one category in a grid and reports the name of a tapped GIF to a listener. The
 * list comes from GifManager and is replaced through setCategory, which then triggers a full
 * rebind.
 */
package pl.obsalix.czateria.comp.channel.footer.page.gifs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.GifManager;
import pl.obsalix.czateria.backend.api.pojo.GifCategory;
import pl.obsalix.czateria.view.GifView;

public class GifsRecycleViewAdapter extends RecyclerView.Adapter {

    public interface OnGifClicked {
        void onGifClicked(final String gifName);
    }

    private final OnGifClicked listener;
    /**
     * Replaced whole on each category change rather than edited in place.
     */
    private List<String> gifs;

    public GifsRecycleViewAdapter(final OnGifClicked listener, final GifCategory category) {
        gifs = GifManager.getInstance().getGifs(category);
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return gifs.size();
    }

    /**
     * notifyDataSetChanged is needed because the item count and contents can both change.
     */
    public final void setCategory(final GifCategory category) {
        this.gifs = GifManager.getInstance().getGifs(category);
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final GifView v = (GifView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gifs_recycle_view_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder vh = (ViewHolder) holder;
        vh.gifView.setGif(gifs.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private GifView gifView;

        public ViewHolder(final GifView gifView) {
            super(gifView);
            this.gifView = gifView;
            gifView.setOnClickListener(this);
        }

        @Override
        public final void onClick(final View view) {
            // The name is read from the view itself, so no adapter-position lookup is needed.
            listener.onGifClicked(gifView.getGifName());
        }
    }
}
