/*
 * Locates the avatar dialog's views through the id map: avatar view, three image buttons, a bar
 * view, a recycler list and a save button. It passes all seven to the base class in that class's
 * constructor order and keeps only the root ConstraintLayout. No data is bound, so the binding
 * pass just clears the pending flag that the constructor's invalidateAll set.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.avatar.AvatarView;

public class DialogFragmentChangeAvatarBindingImpl extends DialogFragmentChangeAvatarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatarView, 1);
        sViewsWithIds.put(R.id.trash, 2);
        sViewsWithIds.put(R.id.gallery, 3);
        sViewsWithIds.put(R.id.camera, 4);
        sViewsWithIds.put(R.id.hbar, 5);
        sViewsWithIds.put(R.id.avatarRecyclerView, 6);
        sViewsWithIds.put(R.id.save, 7);
    }
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public DialogFragmentChangeAvatarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 and the seven ids at 1 to 7, as listed in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogFragmentChangeAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Swapping two
        // ImageView slots here would still compile but hand the wrong views to the base fields.
        super(bindingComponent, root
            , (RecyclerView) bindings[6]
            , (AvatarView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (View) bindings[5]
            , (Button) bindings[7]
            , (ImageView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks one pending pass, which hasPendingBindings reports until executeBindings
                // runs.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so clearing the flag is the whole pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
