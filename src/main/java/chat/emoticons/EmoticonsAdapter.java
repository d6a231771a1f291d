/*
 * Supplies the emoticon grid for EmoticonsPage and writes a tapped emoticon's code into that
 * page's input field. Each cell's drawable is created at bind time from the catalog entry's
 * resource. A failed load leaves the cell empty and logs the error rather than failing the bind.
 * Each view holder registers itself as its own click listener when it is created.
 */
package chat.emoticons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageBinding;
import pl.obsalix.czateria.StaticMappings;
import logging.Logger2;
import app.settings2.Settings2;
import app.ui.util.EditTextInserter;

import java.io.IOException;

import pl.obsalix.czateria.R;

/**
 * Grid over StaticMappings.getEmotions(). The adapter position is the catalog index both when binding and
 * when clicking, so the catalog must keep its order while the grid is shown.
 */
public final class EmoticonsAdapter extends RecyclerView.Adapter {

	/**
	 * Read on each click for its input field, so the page's attach must have run first.
	 */
	public final EmoticonsPage page;

	public EmoticonsAdapter(EmoticonsPage page) {
		this.page = page;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		final boolean active = Settings2.isHighContrast();
		final ImageBinding binding = (ImageBinding) DataBindingUtil.inflate(inflater,
				R.layout.emotions_recycle_view_item, parent, false);
		// The high-contrast flag is read once when a holder is created, so existing cells keep the
		// old value until they are recreated.
		binding.setHighlighted(active);
		return new EmoticonViewHolder(binding.iconView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final ImageView imageView = ((EmoticonViewHolder) holder).imageView;
		try {
			imageView.setImageDrawable(StaticMappings.getEmotions().get(position).resource
					.createDrawable(imageView.getContext()));
		} catch (IOException e) {
			// Clearing the drawable matters because holders are recycled; without it, the previous
			// emoticon would stay in the cell.
			imageView.setImageDrawable(null);
			Logger2.logException(e);
		}
	}

	@Override
	public int getItemCount() {
		return StaticMappings.getEmotions().size();
	}

	public final class EmoticonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public final ImageView imageView;

		public EmoticonViewHolder(AppCompatImageView itemView) {
			super(itemView);
			imageView = itemView;
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			final StaticMappings.Emotion iconDefinition = StaticMappings.getEmotions().get(getAdapterPosition());
			// Inserts the emoticon's code through EditTextInserter into the field the page was
			// attached to.
			EditTextInserter.insertText(page.input, iconDefinition.code);
		}
	}
}
