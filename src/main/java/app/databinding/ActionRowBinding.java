/*
 * Colours a row of two buttons, a label and a separator according to the selected flag inherited
 * from BaseButtonsBinding. setSelected sets bit 1 and invalidateAll sets bit 2 in dirtyFlags, and
 * both request a rebind. executeBindings later takes and clears those bits, picks yellow or
 * neutral colours, and applies them to the views. hasPendingBindings reports whether any bit is
 * still waiting.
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

public final class ActionRowBinding extends BaseButtonsBinding {
    /**
     * Bit 1 means selected changed and bit 2 means a full refresh. Every read and write happens
     * while synchronized on this binding.
     */
    public long dirtyFlags;

    public  final View separator;

    public ActionRowBinding(DataBindingComponent binding, View root) {
        // Maps the five views of the inflated layout into an array. Slot 0 is the row
        // LinearLayout, slot 1 the label, slot 2 the separator, and slots 3 and 4 the two buttons.
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 5, null, null));
    }

    private ActionRowBinding(DataBindingComponent binding, View root, Object[] objects) {
        super(root, (Button) objects[3],
                (Button) objects[4], (TextView) objects[1],
                binding);
        this.dirtyFlags = -1L;
        // Each tag is cleared once its view has been placed in the array.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.labelView
            .setTag(null);
        ((LinearLayout) objects[0]).setTag(null);
        this.separator = (View) objects[2];
        this.separator.setTag(null);
        this.setRootTag(root);
        // Replaces the initial -1 with the full-refresh bit and schedules the first
        // executeBindings.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        // The flags are copied and zeroed under the lock, so a setSelected that races with this
        // pass sets its bit for the next pass and is not lost.
        synchronized(this)  {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean selected  = super.selected;
        int mButtonTextColorStateListDefault  = 0;
        int mButtonBackgroundTintList  = 0;
        int dividerBackgroundColor  = 0;
        int labelViewColor = 0;
        // Mask 3 matches either bit, so a selection change and a full refresh take the same path.
        // For example, after invalidateAll the flags are 2, 2 & 3 = 2, and every colour is
        // recomputed.
        if((dirtyFlags & 3L)  != 0L)  {
            if((dirtyFlags & 3L)  != 0L)  {
                if(selected)  {
                    dirtyFlags |= 680L;
                }
                else  {
                    dirtyFlags |= 340L;
                }
            }

            if(selected)  {
                // When selected, the label, the second button's text and the first button's tint
                // are all colorYellow. Otherwise they are colorDialogDesc, colorWhite and
                // colorWhite.
                labelViewColor = getColorFromResource(this.labelView, R.color.colorYellow);
            }
            else  {
                labelViewColor  = getColorFromResource(this.labelView, R.color.colorDialogDesc);
            }

            if(selected)  {
                mButtonTextColorStateListDefault = getColorFromResource(this.secondButton, R.color.colorYellow);
            }
            else  {
                mButtonTextColorStateListDefault = getColorFromResource(this.secondButton, R.color.colorWhite);
            }

            if(selected)  {
                mButtonBackgroundTintList= getColorFromResource(this.firstButton, R.color.colorYellow);
            }
            else  {
                mButtonBackgroundTintList = getColorFromResource(this.firstButton, R.color.colorWhite);
            }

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
            // setBackgroundTintList exists only from API 21. Below that, the first button keeps
            // its tint while the text and separator colours still change.
            if(getBuildSdkInt() >= 21)  {
                this.firstButton
                    .setBackgroundTintList(ColorStateList.valueOf(mButtonBackgroundTintList));
            }

            this.secondButton.setTextColor(mButtonTextColorStateListDefault);
            this.labelView.setTextColor(labelViewColor);
            // The separator colour is handed to a_2.i, not set by a call on the view itself.
            a_2.i(this.separator, dividerBackgroundColor);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this)  {
            boolean pending = false;
            if(this.dirtyFlags  != 0L)  {
                pending = true;
            }

            return pending;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this)  {
            // This assigns rather than ORs. Any pending bits are replaced by the full-refresh bit,
            // which covers them because executeBindings tests both bits with mask 3.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void setSelected(boolean selected) {
        // The field is written before the bit is set, so the next executeBindings reads the new
        // value. notifyChange informs observers first, then requestRebind schedules the update.
        this.selected  = selected;
        synchronized(this)  {
            this.dirtyFlags |= 1L;
        }

        this.notifyChange();
        this.requestRebind();
    }
}
