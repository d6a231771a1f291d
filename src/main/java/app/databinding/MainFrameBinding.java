/*
 * Colours the background of the main CoordinatorLayout from the inherited selected flag: black
 * when selected, colorViewPagerBackground otherwise. The constructor receives its views ready-made
 * instead of mapping them here. setSelected (bit 1) or invalidateAll (bit 2) marks the work that
 * executeBindings then performs.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.main.popup.PopupWrapper;
import pl.obsalix.czateria.comp.profile.other.Profile;

public final class MainFrameBinding extends BaseMainBinding {
    public long dirtyFlags;
    /**
     * Maps the ids of the frame, the popup wrapper and the profile view to slots 1 to 3. The
     * constructor shown takes those views directly as arguments.
     */
    public static final SparseIntArray viewIdIndex;
    static  {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.main_frame_layout, 1);
        viewIdIndex.put(R.id.popup_wrapper, 2);
        viewIdIndex.put(R.id.profile_view, 3);
    }

    /**
     * dirtyFlags stays at zero and no rebind is requested, so nothing is applied until setSelected
     * or invalidateAll is called.
     */
    public MainFrameBinding(DataBindingComponent binding, View root, CoordinatorLayout layout, FrameLayout mainFrameLayout, PopupWrapper popupWrapper, Profile profile) {
        super(binding, root, layout, mainFrameLayout, popupWrapper, profile);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this)  {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean selected = super.selected;
        int backgroundColor = 0;

        // Either bit under mask 3 recomputes the colour. For example, setSelected(true) gives
        // flags 1, 1 & 3 = 1, and the background becomes colorBlack.
        if((dirtyFlags & 3L)  != 0L)  {
            if((dirtyFlags & 3L)  != 0L)  {
                if(selected)  {
                    dirtyFlags |= 8L;
                }
                else  {
                    dirtyFlags |= 4L;
                }
            }

            if(!selected)  {
                backgroundColor = getColorFromResource(super.layout, R.color.colorViewPagerBackground);
            }
            else  {
                backgroundColor = getColorFromResource(super.layout, R.color.colorBlack);
            }
        }

        if((dirtyFlags & 3L)  != 0L)  {
            ColorDrawable background = null;
            // Each pass builds a new ColorDrawable and replaces the layout's background drawable
            // with it.
            background = new ColorDrawable(backgroundColor);
            super.layout.setBackground(background);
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
            // The full-refresh bit replaces any pending bits, because mask 3 already includes bit
            // 1.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this)  {
            this.dirtyFlags |= 1L;
        }

        this.notifyChange();
        this.requestRebind();
    }
}
