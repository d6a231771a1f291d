/*
 * Styles a row holding one button, a label and a separator from the selected flag kept by
 * BaseButtonBinding. setSelected sets bit 1 and invalidateAll sets bit 2. executeBindings takes
 * and clears both bits under the lock. It chooses yellow for the selected state, or white and
 * colorHBarBackground otherwise, and applies them.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.imagepipeline.nativecode.a_2;

import pl.obsalix.czateria.R;

public final class TwoButtonRowBinding extends BaseButtonBinding{
    public long dirtyFlags;
    public  final View separator;

    public TwoButtonRowBinding(DataBindingComponent binding, View root) {
        // Four slots: 0 is the root LinearLayout, 1 the label, 2 the separator and 3 the button.
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 4, null, null));
    }

    private TwoButtonRowBinding(DataBindingComponent binding, View root, Object[] objects) {
        super(binding, root, (Button) objects[3],
                (TextView) objects[1]);
        this.dirtyFlags = -1L;
        this.button.setTag(null);
        this.labelView
            .setTag(null);
        ((LinearLayout) objects[0]).setTag(null);
        this.separator = (View) objects[2];
        this.separator.setTag(null);
        this.setRootTag(root);
        // Replaces the initial -1 with bit 2 and schedules the first styling pass.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this)  {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean selected  = super.selected;
        int mButtonTextColorStateListDefault  = 0;
        int mButtonBackgroundTintList  = 0;
        int dividerBackgroundColor  = 0;
        // Mask 3 makes a selection change and a full refresh recompute the same three colours.
        if((dirtyFlags & 3L)  != 0L)  {
            if((dirtyFlags & 3L)  != 0L)  {
                if(selected)  {
                    dirtyFlags |= 168L;
                }
                else  {
                    dirtyFlags |= 84L;
                }
            }

            // This text colour is applied to labelView: colorWhite normally, colorYellow when
            // selected.
            if(!selected)  {
                mButtonTextColorStateListDefault = getColorFromResource(this.labelView, R.color.colorWhite);
            }
            else  {
                mButtonTextColorStateListDefault = getColorFromResource(this.labelView, R.color.colorYellow);
            }

            if(selected)  {
                mButtonBackgroundTintList  = getColorFromResource(this.button, R.color.colorYellow);
            }
            else  {
                mButtonBackgroundTintList  = getColorFromResource(this.button, R.color.colorWhite);
            }

            // Only the colour resource differs between the two branches. The view is always the
            // separator.
            View separatorView;
            int separatorColorRes;
            if(!selected)  {
                separatorView = this.separator;
                separatorColorRes = R.color.colorHBarBackground;
            }
            else  {
                separatorView = this.separator;
                separatorColorRes = R.color.colorYellow;
            }

            dividerBackgroundColor = getColorFromResource(separatorView, separatorColorRes);
        }

        if((dirtyFlags & 3L)  != 0L)  {
            // Background tint lists exist from API 21. Below that the button keeps its tint, while
            // the label and separator still change.
            if(getBuildSdkInt() >= 21)  {
                this.button
                    .setBackgroundTintList(ColorStateList.valueOf(mButtonBackgroundTintList));
            }

            this.labelView.setTextColor(mButtonTextColorStateListDefault);
            // The separator colour is handed to a_2.i.
            a_2.i(this.separator, dividerBackgroundColor);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this)  {
            // Returns true while any bit set by a setter or invalidateAll has not yet been
            // consumed.
            boolean pending= false;
            if(this.dirtyFlags  != 0L)  {
                pending= true;
            }

            return pending;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this)  {
            // Assigning bit 2 drops any pending bit 1, which is harmless because mask 3 treats the
            // two bits the same way.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void setSelected(boolean selected) {
        // The field is updated before the bit is set, then observers are notified and a rebind is
        // scheduled.
        this.selected = selected;
        synchronized(this)  {
            this.dirtyFlags |= 1L;
        }

        this.notifyChange();
        this.requestRebind();
    }
}
