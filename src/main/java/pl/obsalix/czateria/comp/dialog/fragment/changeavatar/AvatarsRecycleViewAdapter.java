/*
 * Lists every default avatar code from StaticMappings in a RecyclerView and reports the tapped one
 * to a listener. The adapter position is the index into the default codes for the item count, the
 * bound avatar and the reported code alike, so all three stay aligned. Each row is an AvatarView
 * inflated from the item layout, and its holder is its own click listener.
 */
package pl.obsalix.czateria.comp.dialog.fragment.changeavatar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.StaticMappings;
import pl.obsalix.czateria.comp.avatar.AvatarView;

public class AvatarsRecycleViewAdapter extends RecyclerView.Adapter
{
	private final OnAvatarClicked clickListener;

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		private AvatarView     avatarView;

		public ViewHolder(AvatarView itemView)
		{
			super(itemView);
			avatarView = itemView;
			avatarView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v)
		{
			// The position is read at click time rather than captured at bind, so a recycled
			// holder reports the code it currently shows.
			clickListener.onAvatarSelected(StaticMappings.getDefaultCode(getAdapterPosition()));
		}
	}

	public interface OnAvatarClicked
	{
		void onAvatarSelected(String code);
	}

	public AvatarsRecycleViewAdapter(OnAvatarClicked clickListener)
	{
		this.clickListener = clickListener;
	}

	@Override
	public int getItemCount()
	{
		return StaticMappings.getDefaultCodeCount();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// The cast holds only if the item layout's root is an AvatarView; false leaves attaching
		// the row to RecyclerView.
		AvatarView avatarView = (AvatarView) LayoutInflater.from(parent.getContext()).inflate(R.layout.avatars_recycle_view_item, parent, false);
		return new ViewHolder(avatarView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		ViewHolder viewHolder = (ViewHolder) holder;
		viewHolder.avatarView.setAvatarId(StaticMappings.getDefaultCode(position));
	}
}
