/*
 * Shows the row of category icons above the gif grid and reacts to taps on them. The items list
 * comes from GifPanel and is changed in place by setRecentVisible, which adds or removes LAST_USED
 * at the front. Binding tints each icon with the selected or unselected colour, picking the
 * high-contrast colours when that setting is on. A tap asks the GifPanel to show the category, and
 * GifPanel then updates selected and redraws the row. The tap is also logged as a traffic event,
 * tagged as either chat room or private chat.
 */
package app.alnemex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import compat.ContextColors;

import pl.obsalix.czateria.StaticMappings;

import logging.Logger2;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.LastUsedGroup;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import app.settings2.Settings2;

import java.io.IOException;
import java.util.List;

public final class GifCategoryAdapter extends RecyclerView.Adapter {

	/**
	 * Set by GifPanel.showCategory. While it is null, no icon is tinted as selected.
	 */
	public LastUsedGroup selected;

	public final CategoryListener listener;

	/**
	 * The same list object the panel built, so setRecentVisible's changes also change the panel's
	 * groups list.
	 */
	public final List<LastUsedGroup> items;
	public final boolean chatRoom;


	public interface CategoryListener {

	}

	public final class GifIconHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public final ImageView icon;

		public GifIconHolder(ImageView itemView) {
			super(itemView);
			this.icon = itemView;
			itemView.setOnClickListener(this);
		}

		@Override
		public final void onClick(View v) {
			int pos = getAdapterPosition();
			// NO_POSITION (-1) comes back when the holder is not bound to an item, for example
			// during a layout change. The tap is logged and ignored.
			if (pos < 0) {
				Logger2.log(new IllegalArgumentException("getAdapterPosition < 0, probably position == NO_POSITION"));
				return;
			}

			LastUsedGroup giphyGroup = items.get(pos);
			((GifPanel) GifCategoryAdapter.this.listener).showCategory(giphyGroup);

			TrafficTracker.INSTANCE.track(
				(GifCategoryAdapter.this.chatRoom
					? TrafficTracker.TrafficEvent.CHAT_ROOM_CLICK_FOOTER_GIF_ICON_CATEGORY
					: TrafficTracker.TrafficEvent.CHAT_PRIV_CLICK_FOOTER_GIF_ICON_CATEGORY)
				, new String[] { StaticMappings.getGifName(giphyGroup.getId()) }
			);
		}

	}


	public GifCategoryAdapter(
		  CategoryListener listener
		, List<LastUsedGroup> items
		, boolean chatRoom
	) {
		this.listener = listener;
		this.items    = items;
		this.chatRoom = chatRoom;
	}


	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder vh, int pos) {
		final GifIconHolder holder = (GifIconHolder) vh;

		final ImageView imageView = holder.icon;
		try {
			Context context = imageView.getContext();
			boolean highContrast = Settings2.isHighContrast();
			LastUsedGroup category = items.get(pos);

			// If creating the drawable throws IOException, the catch clears the image. This stops
			// a recycled holder from keeping the icon of an earlier category.
			Drawable iconDrawable = StaticMappings.getGifResource(category.getId()).createDrawable(context);
			imageView.setImageDrawable(iconDrawable);
			int colorRes = highContrast ? R.color.colorSelectedItemContrast : R.color.colorSelectedItem;
			int nonColorRes = highContrast ? R.color.colorUnselectedItemContrast : R.color.colorUnselectedItem;
			iconDrawable.setTint(ContextColors.getColor(context, category.equals(selected) ? colorRes : nonColorRes));
		}
		catch (IOException e) {
			imageView.setImageDrawable(null);
			Logger2.log(e);
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		ImageView itemView = (ImageView) LayoutInflater.from(parent.getContext())
			.inflate(R.layout.gif_category_recycle_view_item, parent, false);
		return new GifIconHolder(itemView);
	}

	/**
	 * The contains checks keep LAST_USED in the list at most once. They also make sure a redraw
	 * happens only when the list actually changes.
	 */
	public final void setRecentVisible(boolean visible) {
		if (visible) {
			if (!items.contains(LastUsedGroup.LAST_USED)) {
				items.add(0, LastUsedGroup.LAST_USED);
				notifyDataSetChanged();
			}
		}
		else {
			if (items.contains(LastUsedGroup.LAST_USED)) {
				items.remove(LastUsedGroup.LAST_USED);
				notifyDataSetChanged();
			}
		}
	}

}
