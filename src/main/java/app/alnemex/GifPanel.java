/*
 * Implements the gif page of the chat input footer. attach inflates a layout that holds a category
 * row and a horizontal gif grid with two rows. It then loads the gif list asynchronously and
 * builds both adapters on the main thread once loading finishes. showCategory ties the two lists
 * together: it replaces the grid's names, scrolls back to the start and marks the chosen category.
 * The panel is the listener for both adapters, and each adapter casts it back to GifPanel. reset
 * disposes the load if it is still pending.
 */
package app.alnemex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.p_2;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding.DualListBinding;

import app.chat.bridge.AppUtils;
import app.chat.bridge.GifRepository;

import io.reactivex.internal.disposables.DisposableHelper;

import app.input.InputBinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.internal.operators.single.SingleObserveOn;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.LastUsedGroup;

import io.reactivex.Single;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.settings2.Settings2;

public final class GifPanel implements InputBinder, GifCategoryAdapter.CategoryListener, GifAdapter.GifListener {

	/** true, если это чат-комната, иначе приватный чат */
	public final boolean chatRoom;

	public Context context;

	public DualListBinding binding = null;

	public EditText inputField;

	public GifAdapter gifAdapter;

	public GifCategoryAdapter categoryAdapter;

	/**
	 * Kept so that reset can dispose the load. If reset runs before loading finishes, the callback
	 * never fires and both adapters stay null.
	 */
	public ConsumerSingleObserver subscription = null;


	public GifPanel(boolean chatRoom) {
		this.chatRoom = chatRoom;
	}


	@Override
	public final void reset() {
		if (subscription != null)
			DisposableHelper.dispose(subscription);
	}

	@Override
	public final String getLabel() {
		return "gif";
	}

	@Override
	public final void attach(ViewGroup viewGroup, EditText inputField) {
		this.context    = viewGroup.getContext();
		this.inputField = inputField;

		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

		boolean highContrast = Settings2.isHighContrast();
		// With attachToParent set to true, the inflated page is added to viewGroup straight away.
		binding = DataBindingUtil.inflate(
			inflater
			, R.layout.channel_fragment_footer_gifs_page
			, viewGroup
			, true
		);
		binding.setHighlighted(highContrast);

		binding.secondaryList.setHasFixedSize(true);
		// With a horizontal GridLayoutManager, the span count is the number of rows. The gif grid
		// therefore scrolls sideways in two rows, and the category row above it in one.
		binding.secondaryList.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false));

		binding.primaryList.setHasFixedSize(true);
		binding.primaryList.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));

		AppUtils.checkMainThread();
		Single gifList = GifRepository.instance.fetchGifList();
		Scheduler scheduler = AndroidSchedulers.mainThread();
		// Moves the result to the main thread, which the callback's checkMainThread and view
		// updates require.
		Single observed = new SingleObserveOn<>(gifList, scheduler);
		ConsumerSingleObserver subscriber = new ConsumerSingleObserver<>(
			(loaded) -> {
				// Fills both lists once the gifs are loaded
				AppUtils.checkMainThread();
				List<LastUsedGroup> groups = new ArrayList<LastUsedGroup>(GifRepository.instance.gifIndex.keySet());
				categoryAdapter = new GifCategoryAdapter(this, groups, chatRoom);
				// setRecentVisible changes groups before groups.get(0) is read. Adding LAST_USED
				// at the front, or removing it, therefore changes which category opens first.
				// gifIndex must hold a LAST_USED list, or this line throws.
				categoryAdapter.setRecentVisible(!((List<String>) GifRepository.instance.gifIndex.get(LastUsedGroup.LAST_USED)).isEmpty());
				binding.primaryList.setAdapter(categoryAdapter);
				gifAdapter = new GifAdapter(this, groups.get(0));
				binding.secondaryList.setAdapter(gifAdapter);
				showCategory(groups.get(0));
			}
			, new p_2(3)
		);
		observed.subscribe(subscriber);
		subscription = subscriber;
	}

	/**
	 * Works only after attach's callback has run, because gifAdapter and categoryAdapter are null
	 * until then. In this document it is called from that callback and from category taps.
	 */
	public final void showCategory(LastUsedGroup category) {
		GifAdapter adapter = gifAdapter;
		AppUtils.checkMainThread();
		adapter.gifNames = new ArrayList<>((Collection<String>) GifRepository.instance.gifIndex.get(category));
		adapter.notifyDataSetChanged();
		// Without this scroll, the grid would keep the old category's position into a list of a
		// different length.
		binding.secondaryList.getLayoutManager().scrollToPosition(0);

		categoryAdapter.selected = category;
		categoryAdapter.notifyDataSetChanged();
	}

}
