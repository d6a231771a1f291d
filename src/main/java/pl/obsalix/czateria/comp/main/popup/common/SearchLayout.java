/*
 * A search bar view that inflates its layout into itself and watches the input. It debounces edits
 * on a main-thread handler, so a search runs only after typing pauses for 500 ms. Each edit
 * cancels the pending CallbackRunnable and posts a new one holding the current text. Detaching
 * from the window removes the watcher and every queued callback. Owners supply a filtering
 * consumer and a hint after construction.
 */
package pl.obsalix.czateria.comp.main.popup.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.dispatch.CallbackRunnable;

import app.listeners.ClickDispatcher;
import app.listeners.TaggedClickListener;

import app.chat.ui.ViewClickHandler;

import pl.obsalix.czateria.R;

import app.settings2.Settings2;

import app.databinding.SearchBarBinding;

import app.callbacks3.ValueConsumer;

public class SearchLayout extends RelativeLayout {

    public static final int DEFAULT_FLAGS = 0;
    /**
     * Bound to the main looper, so the delayed search runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SearchBarBinding binding;
    public boolean searchEnabled = true;

    public ValueConsumer<String> filteringConsumer;
    public CallbackRunnable pendingSearch = null;
    public boolean clearButtonHidden;

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.search_layout, this, true);
        binding.setHighlighted(Settings2.isHighContrast());
        // textWatcher is declared below, but as a field initializer it is already set when this
        // constructor body runs.
        binding.searchInput.addTextChangedListener(textWatcher);
        binding.rootLayout.setOnClickListener(new ViewClickHandler(4, this));
        binding.clearButton.setOnClickListener(new ClickDispatcher(4, this));
        binding.spaceAfterInput.setOnClickListener(new TaggedClickListener(3, this));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        binding.searchInput.removeTextChangedListener(textWatcher);
        // Passing null removes all callbacks and messages, so no debounced search fires after the
        // view leaves the window.
        this.handler.removeCallbacksAndMessages(null);
        this.pendingSearch = null;
    }

    public void setFilteringConsumer(ValueConsumer<String> filteringConsumer) {
        this.filteringConsumer = filteringConsumer;
    }

    public void setSearchHint(int string) {
        binding.searchInput.setHint(string);
    }

    public final SearchTextWatcher textWatcher = new SearchTextWatcher(this);

    // Debounces input: the search runs 500 ms after the last text change
    public static final class SearchTextWatcher implements TextWatcher {
        public final SearchLayout owner;

        SearchTextWatcher(SearchLayout owner) {
            this.owner = owner;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            owner.handler.removeCallbacks(owner.pendingSearch);
            // The text is copied now, so the search uses that snapshot; typing a, ab, abc within
            // 500 ms runs it once, with abc.
            owner.handler.postDelayed(owner.pendingSearch = new CallbackRunnable(2, this, s.toString()), 500);
        }

    }
}
