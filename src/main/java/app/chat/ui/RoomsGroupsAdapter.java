/*
 * RecyclerView adapter that lists room groups as single-line menu items. Each row shows the
 * group's name, a highlight flag taken from the high-contrast setting, and a click listener that
 * carries the group with action 2 of ClickActionListener. The list is assigned from outside and
 * must be set before the adapter is asked for a count, since getItemCount reads it directly.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BaseMoreMenuBinding;
import app.listeners.ClickActionListener;
import app.settings2.Settings2;

import java.util.List;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.RoomsGroup;

public final class RoomsGroupsAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements must be RoomsGroup, because the bind step casts each one; RoomsView
     * replaces it wholesale.
     */
    public List rooms;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final BaseMoreMenuBinding binding = (BaseMoreMenuBinding) DataBindingUtil.inflate(inflater,
                R.layout.navigator_list_single_item, parent, false);
        return new RoomViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RoomViewHolder roomViewHolder = (RoomViewHolder) holder;
        final RoomsGroup group = (RoomsGroup) rooms.get(position);
        final BaseMoreMenuBinding binding = roomViewHolder.binding;
        // The contrast setting is read on every bind, so rebound rows pick up a changed setting.
        binding.setSelected(Settings2.isHighContrast());
        binding.setLabel(group.getName());
        binding.getRoot().setOnClickListener(new ClickActionListener(2, group));
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses a single view type.
        return 0;
    }

    public static final class RoomViewHolder extends RecyclerView.ViewHolder {

        public final BaseMoreMenuBinding binding;

        public RoomViewHolder(BaseMoreMenuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
