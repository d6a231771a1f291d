/*
 * Binds the payment screen's layout, which has no bound variables. Its views are captured once by
 * id, and executeBindings only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.databinding.ActivityPaymentBinding;

public final class PaymentWebBinding extends ActivityPaymentBinding {
    /**
     * Maps layout view ids to slots in the array that mapBindings fills. Slots 4 and 5 become the
     * bar view and the WebView passed to the superclass.
     */
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags;

    public PaymentWebBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, VIEW_IDS));
    }

    private PaymentWebBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (View) bindings[4], (WebView) bindings[5]);
        // invalidateAll right after this replaces -1 with 1, so one pending pass is reported until
        // the first executeBindings.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flag completes a rebind, and
            // hasPendingBindings then returns false.
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.webViewToolbar, 1);
        VIEW_IDS.put(R.id.button_x, 2);
        VIEW_IDS.put(com.gemius.sdk.R.id.title, 3);
        VIEW_IDS.put(R.id.hBar, 4);
        VIEW_IDS.put(R.id.wv_payment, 5);
        VIEW_IDS.put(R.id.progressBar, 6);
    }
}
