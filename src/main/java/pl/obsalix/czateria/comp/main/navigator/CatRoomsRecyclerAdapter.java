/*
 * Feeds a vertical navigator list of room groups. setGroups swaps in a new list and redraws every
 * row, and onCreateViewHolder inflates one row layout per holder. Each ViewHolder binds a group's
 * name and a click handler. A click logs a category-menu Traffic event and posts a
 * RoomGroupSelectedEvent carrying the group id on the default EventBus, leaving navigation to its
 * subscribers.
 */
package pl.obsalix.czateria.comp.main.navigator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.RoomsGroup;
import events.RoomGroupSelectedEvent;
import pl.obsalix.czateria.databinding.NavigatorListSingleItemBinding;
import pl.obsalix.czateria.util.StringUtils;
import pl.obsalix.czateria.util.traffic.Traffic;

public class CatRoomsRecyclerAdapter extends RecyclerView.Adapter {

    private List<RoomsGroup> groups = new ArrayList<>();

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show only after
     * another notify; a null list makes getItemCount throw.
     */
    public final void setGroups(List<RoomsGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NavigatorListSingleItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.navigator_list_single_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder)holder).bind(groups.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one view type is enough and the cast in
        // onBindViewHolder always holds.
        return 0;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private NavigatorListSingleItemBinding binding;

        ViewHolder(NavigatorListSingleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        final void bind(final RoomsGroup group) {
            binding.setText(group.getName());
            // The listener is replaced on every bind, so a recycled row reports the group it shows
            // now, not the one it showed before.
            binding.getRoot().setOnClickListener(v -> onGroupClicked(group, v));
        }

        private void onGroupClicked(RoomsGroup group, View view) {
            Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_CATEGORY, StringUtils.toSlug(group.getName()));
            EventBus.getDefault().post(new RoomGroupSelectedEvent(group.getId()));
        }
    }
}
