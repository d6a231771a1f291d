/*
 * Shows a horizontal grid of emotions in the chat footer and writes the code of a tapped emotion
 * into the message input. attach keeps the input, inflates the page into the container and
 * registers itself with the adapter as click listener. Taps can therefore only arrive after
 * attach.
 */
package pl.obsalix.czateria.comp.channel.footer.page.emotions;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.StaticMappings;
import pl.obsalix.czateria.comp.channel.footer.page.Page;
import pl.obsalix.czateria.databinding.ChannelFragmentFooterEmotionsPageBinding;
import pl.obsalix.czateria.util.EditTextUtils;

/**
 * Page used to choose emotion from static list.
 */
public class EmotionsPage implements Page, EmotionsRecycleViewAdapter.OnEmotionClicked {

    private EditText editText;
    private ChannelFragmentFooterEmotionsPageBinding binding;

    @Override
    public final String getTitle()
    {
        return "emotki";
    }

    @Override
    public final void attach(ViewGroup container, EditText input) {
        editText = input;
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        // The final true attaches the inflated layout to the container directly.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.channel_fragment_footer_emotions_page, container, true);
        binding.recyclerView.setHasFixedSize(true);
        // Three rows that scroll sideways.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 3, GridLayoutManager.HORIZONTAL, false));
        final EmotionsRecycleViewAdapter adapter = new EmotionsRecycleViewAdapter(this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onEmotionClicked(StaticMappings.Emotion emotion) {
        // Uses the input kept by attach and passes the emotion's code to EditTextUtils.insertText.
        EditTextUtils.insertText(editText, emotion.code);
    }
}
