/*
 * Provides the GIF footer page: a strip of categories above a two-row grid of GIFs, where tapping
 * a GIF inserts it into the message field. Categories load asynchronously from GifManager. Both
 * adapters are created in that callback, and the first category is shown. Each tap records the GIF
 * as last used in the persistent box and in GifManager's in-memory LAST_USED list, each capped at
 * 30. It then inserts an angle-bracket tag and rolls the text back if Message reports too many
 * GIFs. dispose cancels only the category subscription.
 */
package pl.obsalix.czateria.comp.channel.footer.page.gifs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import pl.obsalix.androidtoolbox.utils.TimberUtils;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.GifManager;
import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.czateria.backend.api.pojo.GifCategory;
import pl.obsalix.czateria.backend.objectbox.AppObjectBoxs;
import pl.obsalix.czateria.backend.objectbox.LastUsedGif;
import pl.obsalix.czateria.comp.channel.footer.page.Page;
import pl.obsalix.czateria.comp.channel.messagesarea.Message;
import pl.obsalix.czateria.databinding.ChannelFragmentFooterGifsPageBinding;
import pl.obsalix.czateria.util.EditTextUtils;

public class GifsPage implements Page, GifCategoriesRecycleViewAdapter.OnCategoryClicked,
        GifsRecycleViewAdapter.OnGifClicked {

    private final boolean isRoom;
    private ChannelFragmentFooterGifsPageBinding binding;
    private GifsRecycleViewAdapter gifsAdapter;
    private GifCategoriesRecycleViewAdapter categoriesAdapter;
    private Disposable disposable;
    private EditText editText;
    private Context context;

    public GifsPage(final boolean isRoom) {
        this.isRoom = isRoom;
    }

    @Override
    public final void attach(final ViewGroup container, final EditText edit) {
        context = container.getContext();
        editText = edit;
        final LayoutInflater inflater = LayoutInflater.from(container.getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.channel_fragment_footer_gifs_page, container, true);

        binding.gifs.setHasFixedSize(true);
        binding.gifs.setLayoutManager(new GridLayoutManager(container.getContext(), 2, RecyclerView.HORIZONTAL, false));
        binding.gifCategories.setHasFixedSize(true);
        binding.gifCategories.setLayoutManager(new GridLayoutManager(container.getContext(), 1, RecyclerView.HORIZONTAL, false));

        // The adapters stay null until this subscription delivers, and the disposable is kept so
        // dispose can cancel it.
        disposable = GifManager.getInstance()
            .getGifCategories()
            .subscribe(this::onCategoriesLoaded,
               GifsPage::onCategoriesError);
    }

    /**
     * Expects at least one category, since get(0) on an empty list throws. The first category is
     * read before setLastUsedVisible can insert LAST_USED at index 0.
     */
    private void onCategoriesLoaded(final List<GifCategory> categories) throws Exception {
        gifsAdapter = new GifsRecycleViewAdapter(this, categories.get(0));
        binding.gifs.setAdapter(gifsAdapter);

        categoriesAdapter = new GifCategoriesRecycleViewAdapter(this, categories, isRoom);
        binding.gifCategories.setAdapter(categoriesAdapter);
        categoriesAdapter.setLastUsedVisible(!GifManager.getInstance().isCategoryEmpty(GifCategory.LAST_USED));

        showCategory(categories.get(0));
    }

    private static void onCategoriesError(final Throwable throwable) throws Exception {
        // Logs the failure through TimberUtils, passing UnknownHostException and
        // SocketTimeoutException as the types to exempt.
        TimberUtils.logErrorExcept(throwable, "Can't fetch gifs data",
            UnknownHostException.class, SocketTimeoutException.class);
    }

    @Override
    public final void onCategoryClicked(final GifCategory category) {
        showCategory(category);
    }

    private void showCategory(final GifCategory category) {
        gifsAdapter.setCategory(category);
        // Resets the scroll because the grid now holds a different list.
        binding.gifs.getLayoutManager().scrollToPosition(0);
        categoriesAdapter.setSelectedCategory(category);
    }

    @Override
    public final void onGifClicked(final String gifName) {
        // store the gif as last used, newest first
        final CzateriaContentProvider provider = CzateriaContentProvider.getInstance();
        Utils.checkThread();
        final AppObjectBoxs boxes = provider.objectBoxes;
        final List<LastUsedGif> lastUsedGifs = boxes.getLastUsedGifs();
        LastUsedGif gif = new LastUsedGif(gifName);
        // Uses LastUsedGif equality to find an earlier entry for the same name.
        final int index = lastUsedGifs.indexOf(gif);
        if (index != -1) {
            // A reused GIF moves to the front with a new timestamp, and the put below overwrites
            // its stored entry.
            gif = lastUsedGifs.remove(index);
            gif.useTimestamp = System.currentTimeMillis();
        } else if (lastUsedGifs.size() >= 30) {
            final LastUsedGif last = lastUsedGifs.remove(lastUsedGifs.size() - 1);
            boxes.lastUsedGifBox.remove(last);
        }
        lastUsedGifs.add(0, gif);
        boxes.lastUsedGifBox.put(gif);

        // move the gif to the first position of the LAST_USED category
        final List<String> names = GifManager.getInstance().gifsByCategory.get(GifCategory.LAST_USED);
        // Same rule on the in-memory list: an existing name moves to the front; otherwise the 30th
        // entry is dropped before the insert.
        if( names.contains(gifName) ) names.remove(gifName);
        else if( names.size() >= 30 ) names.remove(names.size()-1);
        names.add(0, gifName);

        // show the LAST_USED category if it is not empty
        categoriesAdapter.setLastUsedVisible(!GifManager.getInstance().isCategoryEmpty(GifCategory.LAST_USED));

        // The text is saved first, so it can be restored whole if the insert goes over the GIF
        // limit.
        String oldText = editText.getText().toString();
        EditTextUtils.insertText(editText, "<" + gifName + ">");

        if( Message.hasTooManyGifs(editText.getText().toString()) ) {
            editText.setText(oldText);  // restore old text
            // The string resource is formatted with the number 4.
            Toast.makeText(context, String.format(context.getString(R.string.too_many_gifs), 4), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void dispose() {
        // Null when attach was never called.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public final String getTitle() {
        return "gif";
    }
}
