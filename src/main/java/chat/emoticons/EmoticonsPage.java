/*
 * Input page labelled emotki that, when attached, inflates an emoticon grid into the given parent
 * and remembers the edit text the grid types into. The adapter is handed this page and reads input
 * on each click, so the field is stored before the grid is built. reset does nothing.
 */
package chat.emoticons;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListBinding;
import app.input.InputBinder;
import app.settings2.Settings2;

import pl.obsalix.czateria.R;

public final class EmoticonsPage implements InputBinder {

    public EditText input;

    @Override public final String getLabel() {
        return "emotki";
    }

    @Override public final void attach(ViewGroup parent, EditText editText) {
        input = editText;

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final boolean active = Settings2.isHighContrast();
        // Passing true attaches the inflated page to parent directly.
        final ListBinding binding = (ListBinding) DataBindingUtil.inflate(inflater,
                R.layout.channel_fragment_footer_emotions_page, parent, true);
        binding.setActive(active);
        final RecyclerView list = binding.recyclerView;
        // A fixed size lets the list skip re-measuring itself when its items change.
        list.setHasFixedSize(true);
        // three rows, scrolling sideways
        list.setLayoutManager(new GridLayoutManager(parent.getContext(), 3, GridLayoutManager.HORIZONTAL, false));
        list.setAdapter(new EmoticonsAdapter(this));
    }

    @Override public final void reset() {}
}
