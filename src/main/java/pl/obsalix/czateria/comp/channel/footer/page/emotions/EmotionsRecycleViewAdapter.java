package pl.obsalix.czateria.comp.channel.footer.page.emotions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.StaticMappings;

import timber.log.Timber;

/**
 * Lists every emotion from StaticMappings as an image and reports a tapped one to the listener.
 * Count, binding and clicks all index the same StaticMappings.getEmotions() list by position.
 */
public class EmotionsRecycleViewAdapter extends RecyclerView.Adapter {

    private final OnEmotionClicked listener;

    public EmotionsRecycleViewAdapter(OnEmotionClicked listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return StaticMappings.getEmotions().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        ImageView imageView = (ImageView) inflater.inflate(R.layout.emotions_recycle_view_item, parent, false);

        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this ViewHolder type.
        ViewHolder vh = (ViewHolder) holder;

        try {
            StaticMappings.Emotion emotion = StaticMappings.getEmotions().get(position);
            vh.imageView.setImageDrawable(emotion.resource.createDrawable(vh.imageView.getContext()));
        } catch (IOException e) {
            // Clearing the image keeps a recycled holder from showing the previous emotion when
            // the drawable cannot be created.
            vh.imageView.setImageDrawable(null);
            Timber.e(e);
        }
    }

    /**
     * Listens to its own image and turns the current adapter position back into an emotion.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;

        public ViewHolder(ImageView itemView) {
            super(itemView);

            imageView = itemView;
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at tap time, so it reflects the item bound now, not the
            // one bound when the holder was created.
            listener.onEmotionClicked(StaticMappings.getEmotions().get(getAdapterPosition()));
        }
    }

    public interface OnEmotionClicked {
        void onEmotionClicked(StaticMappings.Emotion emotion);
    }
}
