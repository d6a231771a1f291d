/*
 * Recolours a text view and a divider according to the highlighted flag. setHighlighted marks bit
 * 1 and invalidateAll marks bit 2, and each asks for a rebind; executeBindings takes and clears
 * the bits under the lock and, if either is set, makes both views colorYellow when highlighted, or
 * otherwise gives colorWhite text and a colorHBarBackground divider.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.R;

public final class HintBinding extends BooleanBaseBinding {
    public long dirtyFlags;
    public final View dividerView;
    public final TextView textView;

    @Override
    public final void executeBindings() {
        int i;
        int i2;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean z = this.highlighted;
        // Mask 3 covers both bits, so a highlight change and a full invalidation do the same work.
        long j2 = j & 3;
        if (j2 != 0) {
            if (j2 != 0) {
                j |= z ? 40L : 20L;
            }
            i = z ? ViewDataBinding.getColorFromResource(this.textView, R.color.colorYellow) : ViewDataBinding.getColorFromResource(this.textView, R.color.colorWhite);
            i2 = z ? ViewDataBinding.getColorFromResource(this.dividerView, R.color.colorYellow) : ViewDataBinding.getColorFromResource(this.dividerView, R.color.colorHBarBackground);
        } else {
            i = 0;
            i2 = 0;
        }
        if ((j & 3) != 0) {
            this.textView.setTextColor(i);
            com.facebook.imagepipeline.nativecode.a_2.i(this.dividerView, i2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from a setter or invalidateAll until the next executeBindings clears the flags.
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final void setHighlighted(boolean z) {
        this.highlighted = z;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyChange();
        this.requestRebind();
    }

    public HintBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots from binding tags: 0 is the root LinearLayout, 1 the text view and 2 the
        // divider; no id map is needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Views are mapped once from the layout root and handed over here.
    private HintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields; the views are kept in this class rather than in the base.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag((Object) null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag((Object) null);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag((Object) null);
        setRootTag(root);
        // Replaces the -1 with 2 and requests the first binding.
        this.invalidateAll();
    }
}
