/*
 * Binds a list of photo files to image tiles with rounded corners and reports the tapped file to a
 * listener. Each tile is loaded by Picasso, scaled to fill its view and cropped at the center.
 */
package pl.obsalix.czateria.comp.channel.footer.page.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import pl.obsalix.czateria.R;

public class GalleryRecycleViewAdapter extends RecyclerView.Adapter {

    private final OnPhotoClicked listener;
    private final List<File> files;
    /**
     * Corner radius in pixels, applied to every tile.
     */
    private final int r;

    public interface OnPhotoClicked {
        void onPhotoClicked(final File file);
    }

    /**
     * The list is kept by reference, not copied, so changes made by the caller show up at the next
     * bind.
     */
    public GalleryRecycleViewAdapter(final OnPhotoClicked listener, final List<File> files, final int r) {
        this.listener = listener;
        this.files = files;
        this.r = r;
    }

    @Override
    public final int getItemCount() {
        return files.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final ImageView imageView = (ImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_recycle_view_item, parent, false);
        return new ViewHolder(imageView);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder vh = (ViewHolder) holder;

        // fit defers loading until the ImageView has been measured, and centerCrop then fills that
        // size. The rounding is applied with a margin of 0, and no completion callback is given.
        Picasso.get()
            .load(files.get(position))
            .fit()
            .transform(new RoundedCornersTransformation(r, 0))
            .centerCrop()
            .into(vh.imageView, null);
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
            // The file is looked up by the holder's current adapter position at the moment of the
            // click.
            listener.onPhotoClicked(files.get(getAdapterPosition()));
        }
    }
}
