/*
 * Binds a toolbar made of a header view and two RecyclerViews, colouring them for the selected or
 * normal state held in the inherited selected field. The static viewIdIndex lets mapBindings put
 * views found by id into fixed array slots, and the constructor passes those slots to
 * BaseListBinding. setSelected sets bit 1 and invalidateAll sets bit 2. executeBindings consumes
 * those bits and applies the colours.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.imagepipeline.nativecode.a_2;

import pl.obsalix.czateria.R;

public final class EditorToolbarBinding extends BaseListBinding {
    /**
     * Maps layout view ids to slots in the array built by mapBindings. The two guidelines go to
     * slots 4 and 5, and the bold, italic and underline icons go to slots 6 to 8.
     */
    public static final SparseIntArray viewIdIndex;
    public long dirtyFlags;
    static  {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.guideline, 4);
        viewIdIndex.put(R.id.guideline2, 5);
        viewIdIndex.put(R.id.icon_bold, 6);
        viewIdIndex.put(R.id.icon_italic, 7);
        viewIdIndex.put(R.id.icon_underline, 8);
    }

    public EditorToolbarBinding(DataBindingComponent binding, View root) {
        // Nine slots: 0 is the root ConstraintLayout, 1 and 2 are the recyclers, 3 is the header,
        // and 4 to 8 are the views found by id.
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 9, null, viewIdIndex));
    }

    private EditorToolbarBinding(DataBindingComponent binding, View root, Object[] objects) {
        // Slot 2 is passed before slot 1, and only the icon slots 6, 7 and 8 of the id-mapped
        // views are given to the base class.
        super(binding, root, (View) objects[3],
                (RecyclerView) objects[2], (RecyclerView) objects[1],
                (AppCompatImageView) objects[6], (AppCompatImageView) objects[7], (AppCompatImageView) objects[8]);
        // This value is overwritten by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        this.headerView.setTag(null);
        this.firstRecycler
            .setTag(null);
        this.secondRecycler
            .setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        // Copying and zeroing under the lock keeps a concurrent setSelected bit for the next pass.
        synchronized(this)  {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean selected  = super.selected;
        int recyclerDividerColor  = 0;
        int headerLayoutBackgroundColor = 0;
        int firstRecyclerColor = 0;
        // Either bit under mask 3 recomputes all three colours, so one pass handles both a
        // selection change and a full refresh.
        if((dirtyFlags & 3L)  != 0L)  {
            if((dirtyFlags & 3L)  != 0L)  {
                if(selected)  {
                    dirtyFlags |= 168L;
                }
                else  {
                    dirtyFlags |= 84L;
                }
            }

            // Both recyclers get the same colour: colorBackgroundLight normally, and
            // colorEditTextBackgroundStrokeContrast when selected.
            if(!selected)  {
                recyclerDividerColor = getColorFromResource(this.secondRecycler, R.color.colorBackgroundLight);
                firstRecyclerColor = getColorFromResource(this.firstRecycler, R.color.colorBackgroundLight);
            }
            else  {
                recyclerDividerColor = getColorFromResource(this.secondRecycler, R.color.colorEditTextBackgroundStrokeContrast);
                firstRecyclerColor = getColorFromResource(this.firstRecycler, R.color.colorEditTextBackgroundStrokeContrast);
            }

            // The header uses colorBackgroundContrast when selected and colorBackground otherwise.
            if(selected)  {
                headerLayoutBackgroundColor = getColorFromResource(this.headerView, R.color.colorBackgroundContrast);
            }
            else  {
                headerLayoutBackgroundColor = getColorFromResource(this.headerView, R.color.colorBackground);
            }
        }

        if((dirtyFlags & 3L)  != 0L)  {
            // The header colour is passed to a_2.i. Each recycler gets its own new ColorDrawable,
            // so the two views never share a drawable instance.
            a_2.i(this.headerView, headerLayoutBackgroundColor);
            Drawable background = null;
            background = new ColorDrawable(firstRecyclerColor);
            this.firstRecycler.setBackground(background);
            background = null;
            background = new ColorDrawable(recyclerDividerColor);
            this.secondRecycler.setBackground(background);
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
            // The full-refresh bit replaces any pending bits, because mask 3 already covers bit 1.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void setSelected(boolean selected) {
        // The field is set before the bit, so the scheduled pass sees the new value.
        this.selected = selected;
        synchronized(this)  {
            this.dirtyFlags |= 1L;
        }

        this.notifyChange();
        this.requestRebind();
    }
}
