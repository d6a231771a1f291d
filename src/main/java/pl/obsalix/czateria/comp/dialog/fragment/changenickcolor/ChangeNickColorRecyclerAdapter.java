/*
 * Adapts a fixed list of StaticMappings colours to a RecyclerView, with one NickColorItem per row,
 * built in code with the stored context. Binding hands the colour at the position to its item,
 * which draws the swatch and wires up the tap itself. Item ids are stable and come from each
 * colour's id.
 */
package pl.obsalix.czateria.comp.dialog.fragment.changenickcolor;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pl.obsalix.czateria.StaticMappings;

import timber.log.Timber;

public class ChangeNickColorRecyclerAdapter extends RecyclerView.Adapter
{
	private Context context;

	private final List<StaticMappings.Color> colors;

	class ViewHolder extends RecyclerView.ViewHolder
	{
		NickColorItem item;

		ViewHolder(NickColorItem item)
		{
			super(item);
			this.item = item;
		}
	}

	public ChangeNickColorRecyclerAdapter(Context substitutionContext, List<StaticMappings.Color> colorsList)
	{
		this.context = substitutionContext;
		this.colors = colorsList;
		// Must run before the adapter is attached to a RecyclerView, which is the case since the
		// constructor calls it. getItemId supplies the colour ids.
		setHasStableIds(true);
	}

	@Override
	public int getItemCount()
	{
		return colors.size();
	}

	@Override
	public long getItemId(int position)
	{
		return colors.get(position).id;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// No parent or layout params are given; the item inflates its own layout in its
		// initializer.
		NickColorItem nickColorItem = new NickColorItem(context);
		Timber.d("onCreateViewHolder");
		return new ViewHolder(nickColorItem);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		ViewHolder roomViewHolder = (ViewHolder) holder;
		Timber.d("onBindViewHolder: %s", colors.get(position));
		bindItem(colors.get(position), roomViewHolder);
	}

	private void bindItem(StaticMappings.Color color, ViewHolder binding)
	{
		Timber.d("bindItem: %s", color);
		binding.item.setColorData(color);
	}
}
