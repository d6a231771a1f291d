/*
 * Binds one private-conversation row to a PrivData. setPrivData stores the data, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings takes and
 * clears the flags under the lock. For either bit it reads pendingRequest and nick, shows the
 * request views (slots 1, 3 and 5) and hides optionsLayout when a request is pending, or does the
 * reverse, and sets the nickname. Bit 0x2 alone also applies paddings derived from dimension
 * resources.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.obsalix.czateria.R;

public class PrivItemBindingImpl extends PrivItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 6 because slots 0 to 5 are views found by layout tags, not by id.
        sViewsWithIds.put(pl.obsalix.czateria.R.id.priv_layout, 6);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.avatar_view, 7);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.new_messages, 8);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.accept_button, 9);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.reject_button, 10);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.ignore_button, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    public PrivItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 to 5 are tagged views and 6 to 11 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PrivItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.Button) bindings[9]
            , (pl.obsalix.czateria.comp.avatar.AvatarView) bindings[7]
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is held as a plain View, and only its visibility is ever changed.
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.optionsLayout.setTag(null);
        this.nickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending 0x1 is dropped; 0x2 alone still passes
                // the 0x3 test, so privData is reapplied as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setPrivData(@Nullable pl.obsalix.czateria.comp.main.popup.privs.PrivData PrivData) {
        // executeBindings copies this field into a local once, so a single pass works on one
        // PrivData.
        this.mPrivData = PrivData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that this bindable changed before the rebind is scheduled.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset in one locked step, so changes made during the pass
            // mark a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String privDataNick = null;
        int requestViewsVisibility = 0;
        int optionsLayoutVisibility = 0;
        pl.obsalix.czateria.comp.main.popup.privs.PrivData privData = mPrivData;
        // Defaults used when privData is null: pendingRequest false, nick null.
        boolean privDataPendingRequest = false;

        if ((dirtyFlags & 0x3L) != 0) {

                if (privData != null) {
                    privDataPendingRequest = privData.pendingRequest;
                    privDataNick = privData.nick;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(privDataPendingRequest) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // Example: pendingRequest true gives VISIBLE for slots 1, 3 and 5 and GONE for
                // optionsLayout; false or a null privData gives the opposite, so exactly one group
                // is shown.
                requestViewsVisibility = ((privDataPendingRequest) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                optionsLayoutVisibility = ((privDataPendingRequest) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(requestViewsVisibility);
            this.mboundView3.setVisibility(requestViewsVisibility);
            this.mboundView5.setVisibility(requestViewsVisibility);
            this.optionsLayout.setVisibility(optionsLayoutVisibility);
            // A null nick clears the nickname text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, privDataNick);
        }
        // static paddings, applied only on the first binding pass
        if ((dirtyFlags & 0x2L) != 0) {
            // Start and end padding of slot 5 are hor_padding_before_menu minus
            // popup_button_padding, so 24 px and 8 px give 16 px. A button padding larger than the
            // menu padding gives a negative value.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView5, mboundView5.getResources().getDimension(R.dimen.hor_padding_before_menu) - mboundView5.getResources().getDimension(R.dimen.popup_button_padding));
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView5, mboundView5.getResources().getDimension(R.dimen.hor_padding_before_menu) - mboundView5.getResources().getDimension(R.dimen.popup_button_padding));
            // Only the start padding is set here, at half of hor_padding_before_menu, for example
            // 12 px from 24 px.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.optionsLayout, optionsLayout.getResources().getDimension(R.dimen.hor_padding_before_menu) / 2.0F);
        }
    }

    // 0x1: privData changed, 0x2: initial binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
