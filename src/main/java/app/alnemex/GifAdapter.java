/*
 * Shows the gifs of one category as a grid and handles taps on them. The constructor copies the
 * category's names from GifRepository's gifIndex, and GifPanel.showCategory later replaces
 * gifNames when another category is picked. A tap does several things in turn. It records the gif
 * as last used in the session store and in the in-memory LAST_USED list. It lets the category
 * adapter show the recent tab. It then inserts a "<name>" tag into the panel's input field. The
 * listener must be a GifPanel, because the click handler casts it to one.
 */
package app.alnemex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.GifBinding;

import app.chat.bridge.AppUtils;
import app.chat.bridge.GifRepository;
import app.chat.bridge.SessionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.LastUsedGroup;
import pl.obsalix.czateria.comp.channel.messagesarea.ChatMessage;
import pl.obsalix.czateria.view.HSquareGifView;

import app.settings2.Settings2;

import app.ui.util.EditTextInserter;

import app.widget.GifImageView;

public final class GifAdapter extends RecyclerView.Adapter {

	/** true -- контраст, false -- normal */
	public final boolean contrastTheme = Settings2.isHighContrast();

	/** Список видимых гифок текущей категории. */
	public ArrayList<String> gifNames;

	/**
	 * The panel that owns this adapter. onClick reaches the panel's input field, context and
	 * category adapter through it.
	 */
	public final GifListener listener;


	public interface GifListener {

	}


	public final class GifHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public final GifImageView gifView;

		/**
		 * The cell view is both the gif view and its own click target, so each cell registers this
		 * holder once, when the holder is created.
		 */
		public GifHolder(HSquareGifView view) {
			super(view);
			this.gifView = view;
			view.setOnClickListener(this);
		}

		@Override
		public final void onClick(View v) {
			GifListener listener = GifAdapter.this.listener;
			String gifName = this.gifView.getGifName();
			// Throws ClassCastException if the adapter was built with any listener other than a
			// GifPanel.
			GifPanel panel = (GifPanel) listener;
			AppUtils.checkMainThread();
			SessionManager session = SessionManager.instance;
			AppUtils.checkMainThread();
			session.objectBox.addLastUsedGif(gifName);

			// Move the gif to the front of the recently used list, keeping at most 30 entries
			AppUtils.checkMainThread();
			// The list is fetched from gifIndex and changed in place, so a later
			// showCategory(LAST_USED) copies the new order. For example, [a, b, c] with b tapped
			// becomes [b, a, c]. A new gif tapped when the list already has 30 entries drops the
			// last entry first, so the size stays at 30.
			List<String> recent = (List<String>) GifRepository.instance.gifIndex.get(LastUsedGroup.LAST_USED);
			if (recent.contains(gifName)) {
				recent.remove(gifName);
			} else if (recent.size() >= 30) {
				recent.remove(recent.size() - 1);
			}
			recent.add(0, gifName);

			GifCategoryAdapter categories = panel.categoryAdapter;
			AppUtils.checkMainThread();
			// The list was just given an entry, so this brings the recent tab back if it had been
			// removed.
			categories.setRecentVisible(!((List<String>) GifRepository.instance.gifIndex.get(LastUsedGroup.LAST_USED)).isEmpty());

			// Insert the gif tag, undoing it if the message would hold too many gifs
			String previousText = panel.inputField.getText().toString();
			EditTextInserter.insertText(panel.inputField, "<" + gifName + ">");
			if (ChatMessage.exceedsGifLimit(panel.inputField.getText().toString())) {
				panel.inputField.setText(previousText);
				Context context = panel.context;
				Toast.makeText(context, String.format(context.getString(R.string.too_many_gifs), 4), Toast.LENGTH_SHORT).show();
			}
		}

	}


	public GifAdapter(GifListener listener, LastUsedGroup initial) {
		AppUtils.checkMainThread();
		// A copy is taken, so later changes to the repository list do not show here until
		// showCategory copies again. If gifIndex has no entry for initial, the ArrayList
		// constructor throws NullPointerException.
		this.gifNames = new ArrayList<>((Collection<String>) GifRepository.instance.gifIndex.get(initial));
		this.listener = listener;
	}


	@Override
	public final int getItemCount() {
		return gifNames.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder vh, int pos) {
		GifHolder holder = (GifHolder) vh;
		holder.gifView.setGif(gifNames.get(pos));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		GifBinding binding = DataBindingUtil.inflate(
			LayoutInflater.from(parent.getContext())
			, R.layout.gifs_recycle_view_item
			, parent
			, false
		);
		// The contrast flag is read once, when the adapter is built, so a setting change only
		// applies to adapters created afterwards.
		binding.setSelected(contrastTheme);
		return new GifHolder(binding.previewImage);
	}

}
