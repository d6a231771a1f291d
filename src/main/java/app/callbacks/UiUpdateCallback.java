/*
 * Acts as both an RxJava Consumer and a size listener over one untyped target. onSizeChanged
 * applies the given values as top and bottom padding on a View. accept, chosen by kind, either
 * fills the GIF panel from a loaded list of groups or restores a dialog after a failed
 * account-deletion request.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import app.alnemex.GifAdapter;
import app.alnemex.GifCategoryAdapter;
import app.alnemex.GifPanel;
import app.chat.bridge.AppUtils;
import app.chat.bridge.GifRepository;
import app.dialog.RemoveAccountDialogFragment;
import app.ui.util.SizeListener;

import java.util.List;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.LastUsedGroup;

public final class UiUpdateCallback implements io.reactivex.functions.Consumer, SizeListener {
    public final int kind;
    public final Object target;

    public UiUpdateCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSizeChanged(int top, int bottom) {
        ((View) this.target).setPadding(0, top, 0, bottom);
    }

    @Override
    public void accept(Object obj) {
        // Kind 1 is the only named case; every other kind, including 0, takes the dialog branch.
        switch (this.kind) {
            case 1: {
                GifPanel gifPanel = (GifPanel) this.target;
                List list = (List) obj;
                // The list's first element is used as the initial group for both the secondary
                // list and the category shown, so an empty list throws IndexOutOfBoundsException.
                gifPanel.gifAdapter = new GifAdapter(gifPanel, (LastUsedGroup) list.get(0));
                gifPanel.binding.secondaryList.setAdapter(gifPanel.gifAdapter);
                gifPanel.categoryAdapter = new GifCategoryAdapter(gifPanel, list, gifPanel.chatRoom);
                gifPanel.binding.primaryList.setAdapter(gifPanel.categoryAdapter);
                GifCategoryAdapter gifCategoryAdapter = gifPanel.categoryAdapter;
                AppUtils.checkMainThread();
                GifRepository gifRepository = GifRepository.instance;
                List recentGifs = (List) gifRepository.gifIndex.get(LastUsedGroup.LAST_USED);
                // The recent-GIFs entry is shown only when the repository already holds at least
                // one last-used GIF.
                gifCategoryAdapter.setRecentVisible(!recentGifs.isEmpty());
                gifPanel.showCategory((LastUsedGroup) list.get(0));
                return;
            }
            default: {
                RemoveAccountDialogFragment fragment = (RemoveAccountDialogFragment) this.target;
                // Both buttons are re-enabled after the error so the dialog can be used again.
                fragment.binding.negativeButton.setEnabled(true);
                fragment.binding.positiveButton.setEnabled(true);
                Toast.makeText(fragment.getContext(), R.string.send_account_deletion_error, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
