/*
 * Concrete payment screen binding. mapBindings walks the inflated root and fills a seven-slot
 * array, with the root in slot 0 and slots 1 to 6 for the views listed in sViewsWithIds. Only the
 * divider and the web view are passed to the base class; the other views are cast into locals
 * only. With no variables, executeBindings just clears the dirty flags.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.R;

public class ActivityPaymentBindingImpl extends ActivityPaymentBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array that mapBindings returns; for example,
        // R.id.wv_payment lands in slot 5, which the constructor casts to WebView.
        sViewsWithIds.put(R.id.webViewToolbar, 1);
        sViewsWithIds.put(R.id.button_x, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.hBar, 4);
        sViewsWithIds.put(R.id.wv_payment, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }

    public ActivityPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven is the slot count: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, (View) objArr[4], (WebView) objArr[5]);
        ImageView imageView = (ImageView) objArr[2];
        ProgressBar progressBar = (ProgressBar) objArr[6];
        TextView textView = (TextView) objArr[3];
        ConstraintLayout objArr0 = (ConstraintLayout) objArr[1];
        // Marks everything dirty; invalidateAll below then sets the flags to 1 and schedules a
        // rebind.
        mDirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        // Tags the root with this binding so the data binding library can find the binding again
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so running the bindings only marks them clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
