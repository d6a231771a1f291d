/*
 * Binds the login options screen: a title and two buttons recolored from adVisible, and click
 * handlers that push a login fragment onto the hosting LoginActivity. setAdData and setAdVisible
 * each store a value, set a dirty bit and request a rebind. executeBindings applies colors when
 * bit 2 or bit 4 is set, and attaches the listeners only on a full refresh (bit 4). Each listener
 * reports back to onClicked with the id it was created with, and that id selects which fragment is
 * pushed and which traffic event is recorded.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import pl.obsalix.czateria.generated.callback.OnClickListener;
import app.login.AdLoginFragment;
import app.login.GuestLoginFragment;
import app.login.LoginFragment;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.login.LoginActivity;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

public final class LoginOptionsBinding extends AdBaseBinding implements OnClickListener.Listener {
    /**
     * Gives views that carry an id but no binding tag a slot in the mapped array: ad_wrapper goes
     * to 4 and dfp_ad goes to 5.
     */
    public static final SparseIntArray idMap;
    public final TextView titleView2;
    public final OnClickListener nickClickListener;
    public final OnClickListener guestClickListener;
    /**
     * -1 sets every bit until invalidateAll. Bit 1 is adData, bit 2 is adVisible, bit 4 is a full
     * refresh.
     */
    public long dirtyFlags = -1;

    static {
        idMap = new SparseIntArray();
        idMap.put(R.id.ad_wrapper, 4);
        idMap.put(R.id.dfp_ad, 5);
    }

    public LoginOptionsBinding(DataBindingComponent dataBindingComponent, View viewRoot) {
        // Six slots: 0 is the root RelativeLayout, 1 is the title, 2 and 3 are the buttons, and 4
        // and 5 are the ad views placed by idMap.
        this(dataBindingComponent, viewRoot, mapBindings(dataBindingComponent, viewRoot, 6, null, idMap));
    }

    private LoginOptionsBinding(DataBindingComponent dataBindingComponent, View viewRoot, Object[] objArgs) {
        super(
                dataBindingComponent,
                viewRoot,
                (FrameLayout) objArgs[4],
                (PublisherAdView) objArgs[5],
                (Button) objArgs[2],
                (Button) objArgs[3]
        );

        this.closeButton.setTag(null);
        this.reportButton.setTag(null);
        ((RelativeLayout) objArgs[0]).setTag(null);
        this.titleView2 = (TextView) objArgs[1];
        this.titleView2.setTag(null);
        setRootTag(viewRoot);
        // The ids 1 and 2 must match the case labels in onClicked, or the clicks fall through to
        // default and do nothing.
        nickClickListener = new OnClickListener(this, 1);
        guestClickListener = new OnClickListener(this, 2);
        // Runs last, after both listeners exist, because the full refresh it schedules attaches
        // them to the buttons.
        invalidateAll();
    }

    @Override
    public final void onClicked(int i) {
        switch (i) {
            case 1: {
                // adData is read at click time, so a click before setAdData is silently ignored.
                Fragment adLoginFragment = this.adData;
                if (adLoginFragment != null) {
                    // requireActivity throws if the fragment is not attached, and the cast
                    // requires the host to be a LoginActivity.
                    LoginActivity loginActivity = (LoginActivity) adLoginFragment.requireActivity();
                    loginActivity.addFragmentWithArgs(new LoginFragment());
                    // The event is recorded only after the fragment has been added.
                    TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.LOGIN_CLICK_NICK);
                    return;
                }
                return;
            }
            case 2: {
                Fragment adLoginFragment2 = this.adData;
                if (adLoginFragment2 != null) {
                    LoginActivity loginActivity2 = (LoginActivity) adLoginFragment2.requireActivity();
                    loginActivity2.addFragmentWithArgs(new GuestLoginFragment());
                    TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.LOGIN_CLICK_GUEST);
                    return;
                }
                return;
            }
            default:
                return;
        }
    }


    @Override
    public final void executeBindings() {
        long j2;
        int colorYellow;
        int colorYellow2;
        int colorYellow3;
        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean z2 = this.adVisible;
        // Mask 6 accepts adVisible or a full refresh. For example, setAdVisible(true) leaves j2 at
        // 2, and 2 & 6 gives yellow for all three views. A setAdData alone leaves j2 at 1, and 1 &
        // 6 is 0, so colors are untouched.
        if ((j2 & 6L) != 0) {
            if ((j2 & 6L) != 0) {
                j2 |= z2 ? 336L : 168L;
            }
            if (z2) {
                colorYellow = getColorFromResource(this.reportButton, R.color.colorYellow);
            } else {
                colorYellow = getColorFromResource(this.reportButton, R.color.colorWhite);
            }
            if (z2) {
                colorYellow2 = getColorFromResource(this.closeButton, R.color.colorYellow);
            } else {
                colorYellow2 = getColorFromResource(this.closeButton, R.color.colorWhite);
            }
            if (z2) {
                colorYellow3 = getColorFromResource(this.titleView2, R.color.colorYellow);
            } else {
                colorYellow3 = getColorFromResource(this.titleView2, R.color.colorWhite);
            }
        } else {
            colorYellow3 = 0;
            colorYellow2 = 0;
            colorYellow = 0;
        }
        if ((6L & j2) != 0) {
            // Tint lists need API 21, so older builds change only the title's text color.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.reportButton.setBackgroundTintList(ColorStateList.valueOf(colorYellow));
                this.closeButton.setBackgroundTintList(ColorStateList.valueOf(colorYellow2));
            }
            this.titleView2.setTextColor(colorYellow3);
        }
        // Only bit 4 attaches the listeners. They are fixed objects, so one attach per full
        // refresh is enough.
        if ((j2 & 4L) != 0) {
            // With this wiring, reportButton uses id 2 (guest login) and closeButton uses id 1
            // (nick login).
            this.reportButton.setOnClickListener(this.guestClickListener);
            this.closeButton.setOnClickListener(this.nickClickListener);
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
            // Replacing the bits can drop a pending bit 1. That is harmless because adData is read
            // at click time, not here.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void setAdVisible(boolean adVisible) {
        this.adVisible = adVisible;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setAdData(AdLoginFragment fragment) {
        // executeBindings never reads adData, so bit 1 only affects hasPendingBindings. The new
        // fragment takes effect on the next click.
        this.adData = fragment;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }
}
