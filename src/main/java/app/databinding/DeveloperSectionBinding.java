/*
 * Binds a profile-style screen with an included header layout and recolors about ten views from a
 * selected flag. Static tables give the view-tree mapper 19 slots. Slot 11 receives the included
 * layer_header binding, slots 12 to 18 are found by view id, and the rest are found by binding
 * tag. setSelected stores mSelected, sets dirty bit 2 and requests a rebind, while invalidateAll
 * sets bit 4 and also invalidates the header. executeBindings clears the bits, recolors the views
 * when either bit is set, sets the header title only on a full rebind, and always runs the
 * header's own pending bindings last.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.view.BackgroundImageLayout;

public final class DeveloperSectionBinding extends ProfileBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;
    public final AppCompatImageView mboundView10;
    public final View mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView5;

    static {
        // The root layout in slot 1 hosts one include, layer_header, whose binding goes into slot
        // 11.
        INCLUDES = new ViewDataBinding.IncludedLayouts(19);
        INCLUDES.setIncludes(1, new String[]{"layer_header"}, new int[]{11}, new int[]{pl.obsalix.czateria.R.layout.layer_header});
        VIEW_IDS = new SparseIntArray();
        // The views listed here carry ids instead of binding tags, and their slots, 12 to 18, are
        // handed to the superclass.
        VIEW_IDS.put(pl.obsalix.czateria.R.id.background, 12);
        VIEW_IDS.put(pl.obsalix.czateria.R.id.developer_section, 13);
        VIEW_IDS.put(pl.obsalix.czateria.R.id.btnChangeEnvironmentToProd, 14);
        VIEW_IDS.put(pl.obsalix.czateria.R.id.btnChangeEnvironmentToDev, 15);
        VIEW_IDS.put(pl.obsalix.czateria.R.id.btnChangeEnvironmentToRc, 16);
        VIEW_IDS.put(pl.obsalix.czateria.R.id.btnCopyFcm, 17);
        VIEW_IDS.put(pl.obsalix.czateria.R.id.standard_section, 18);
    }

    public DeveloperSectionBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 19, INCLUDES, VIEW_IDS));
    }

    private DeveloperSectionBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 11 is cast to LinearPanelBinding because the mapper places the include's binding
        // object there, not a View.
        super(bindingComponent, view, (BackgroundImageLayout) objArr[12], (View) objArr[9], (Button) objArr[15], (Button) objArr[14], (Button) objArr[16], (Button) objArr[17], (TextView) objArr[10], (TextView) objArr[7], (LinearLayout) objArr[13], (LinearPanelBinding) objArr[11], (TextView) objArr[8], (LinearLayout) objArr[18], (TextView) objArr[3]);
        this.mDirtyFlags = -1;
        this.divider.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Registering the header as a contained binding ties its lifecycle and rebinds to this
        // one.
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }
        ((RelativeLayout) objArr[0]).setTag(null);
        ((LinearLayout) objArr[1]).setTag(null);
        // Field names do not match slots: mboundView10 takes slot 2, mboundView2 takes slot 4,
        // mboundView3 takes slot 5 and mboundView5 takes slot 6.
        this.mboundView10 = (AppCompatImageView) objArr[2];
        this.mboundView10.setTag(null);
        this.mboundView2 = (View) objArr[4];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) objArr[5];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) objArr[6];
        this.mboundView5.setTag(null);
        this.footerView.setTag(null);
        this.noteView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int k;
        int k2;
        int k3;
        int k4;
        int k5;
        int k6;
        int k7;
        int k8;
        int k9;
        boolean z = this.mSelected;
        int i = 0;
        int k_1 = 0;
        int k2_1 = 0;
        int k3_1 = 0;
        int k4_1 = 0;
        int k5_1 = 0;
        int k6_1 = 0;
        int k7_1 = 0;
        int k8_1 = 0;
        // Mask 6 covers bit 2, a selection change, and bit 4, a full rebind.
        if ((j & 6) != 0) {
            if ((j & 6) != 0) {
                if (z) {
                    j |= 1398096;
                } else {
                    j |= 699048;
                }
            }
            TextView textView = this.noteView;
            // Example: selected true resolves colorYellow for every view. False gives the note
            // colorNavAboutAppVersionLabelAlpha, gives the divider and mboundView2
            // colorHBarBackground, and gives the rest colorWhite.
            if (z) {
                k = ViewDataBinding.getColorFromResource(textView, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                k = ViewDataBinding.getColorFromResource(textView, pl.obsalix.czateria.R.color.colorNavAboutAppVersionLabelAlpha);
            }
            if (z) {
                k2 = ViewDataBinding.getColorFromResource(this.mboundView10, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                k2 = ViewDataBinding.getColorFromResource(this.mboundView10, pl.obsalix.czateria.R.color.colorWhite);
            }
            if (z) {
                k3 = ViewDataBinding.getColorFromResource(this.mboundView3, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                k3 = ViewDataBinding.getColorFromResource(this.mboundView3, pl.obsalix.czateria.R.color.colorWhite);
            }
            if (z) {
                k4 = ViewDataBinding.getColorFromResource(this.footerView, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                k4 = ViewDataBinding.getColorFromResource(this.footerView, pl.obsalix.czateria.R.color.colorWhite);
            }
            if (z) {
                k5 = ViewDataBinding.getColorFromResource(this.subtitleView, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                k5 = ViewDataBinding.getColorFromResource(this.subtitleView, pl.obsalix.czateria.R.color.colorWhite);
            }
            if (z) {
                k6 = ViewDataBinding.getColorFromResource(this.divider, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                k6 = ViewDataBinding.getColorFromResource(this.divider, pl.obsalix.czateria.R.color.colorHBarBackground);
            }
            if (z) {
                k7 = ViewDataBinding.getColorFromResource(this.mboundView2, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                k7 = ViewDataBinding.getColorFromResource(this.mboundView2, pl.obsalix.czateria.R.color.colorHBarBackground);
            }
            if (z) {
                k8 = ViewDataBinding.getColorFromResource(this.mboundView5, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                k8 = ViewDataBinding.getColorFromResource(this.mboundView5, pl.obsalix.czateria.R.color.colorWhite);
            }
            if (z) {
                k9 = ViewDataBinding.getColorFromResource(this.titleView, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                k9 = ViewDataBinding.getColorFromResource(this.titleView, pl.obsalix.czateria.R.color.colorWhite);
            }
            i = k;
            k_1 = k2;
            k2_1 = k3;
            k3_1 = k4;
            k4_1 = k5;
            k5_1 = k6;
            k6_1 = k7;
            k7_1 = k8;
            k8_1 = k9;
        }
        if ((j & 6) != 0) {
            // The divider and mboundView2 are plain Views, so their color goes through a_2.i
            // rather than a text color setter.
            com.facebook.imagepipeline.nativecode.a_2.i(this.divider, k5_1);
            this.titleView.setTextColor(k8_1);
            this.subtitleView.setTextColor(k4_1);
            com.facebook.imagepipeline.nativecode.a_2.i(this.mboundView2, k6_1);
            this.mboundView3.setTextColor(k2_1);
            this.mboundView5.setTextColor(k7_1);
            this.footerView.setTextColor(k3_1);
            this.noteView.setTextColor(i);
            // setImageTintList needs API 21, so on older platforms the icon keeps its layout tint
            // while the text colors still change.
            if (getBuildSdkInt() >= 21) {
                this.mboundView10.setImageTintList(ColorStateList.valueOf(k_1));
            }
        }
        // Only bit 4 reaches this, so a selection change alone never resets the header's title id.
        if ((j & 4) != 0) {
            this.headerBinding.setTitleId(ViewDataBinding.getColorFromResource(this.getRoot(), 17170445));
        }
        // Runs on every pass, even with no local bits, so changes queued on the header are flushed
        // along with this binding.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released, so a pending header rebind also counts as pending
        // here.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // Cascading keeps the header from showing stale state after a full rebind of this binding.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setSelected(boolean z) {
        this.mSelected = z;
        synchronized (this) {
            // Bit 2 alone leaves the header title untouched, as the mask 4 check in
            // executeBindings shows.
            this.mDirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }
}
