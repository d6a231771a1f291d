/*
 * Binds another user's profile screen, whose root RelativeLayout contains an included layer_header
 * layout. The static block tells mapBindings to build that include's binding into slot 1 and to
 * place eleven id-mapped views in slots 2 to 12. Invalidation, the pending check and
 * executeBindings each act on this binding's flags and then on the header's binding, so a rebind
 * of this screen also refreshes the header.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProfileBindingImpl extends ProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen entries, one per slot; the include list for slot 0, the root, places the
        // layer_header layout's binding at index 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layer_header"},
            new int[] {1},
            new int[] {pl.obsalix.czateria.R.layout.layer_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(pl.obsalix.czateria.R.id.avatar_layout, 2);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.profile_username, 3);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.start_priv, 4);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.report_behavior, 5);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.switch_ignore, 6);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.switch_friend, 7);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.switch_enemy, 8);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.user_rooms_label, 9);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.hor_user_rooms_recycler_view, 10);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.ad_wrapper, 11);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.dfp_banner, 12);
    }

    public ProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 13 covers the root, the include and the eleven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes rootLayout, and slot 1 holds a LayerHeaderBinding rather than
        // a View.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[11]
            , (pl.obsalix.czateria.comp.avatar.AvatarLayout) bindings[2]
            , (com.google.android.gms.ads.doubleclick.PublisherAdView) bindings[12]
            , (pl.obsalix.czateria.databinding.LayerHeaderBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (pl.obsalix.czateria.view.CustomSwitchCompatView) bindings[8]
            , (pl.obsalix.czateria.view.CustomSwitchCompatView) bindings[7]
            , (pl.obsalix.czateria.view.CustomSwitchCompatView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks the initial pass, and the header is then invalidated too, so both
                // are pending.
                mDirtyFlags = 0x4L;
        }
        layerHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports true when only the header has pending work, even when this binding's flags are
        // clear.
        if (layerHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setProfileData(@Nullable pl.obsalix.czateria.comp.profile.other.ProfileData ProfileData) {
        // Only stores the value: no dirty bit is set and no rebind is requested, so no view here
        // changes from this call.
        this.mProfileData = ProfileData;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings right after this binding's own pass, which sets no
        // view in this class.
        executeBindingsOn(layerHeader);
    }

    // set bits mark bindings that still have to be executed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
