/*
 * Wires the login and register buttons of the start screen to the hosting activity. The
 * constructor builds one click listener per button, with source ids 1 and 2, and schedules a full
 * pass in which executeBindings attaches both listeners. A click lands in onClicked, which reads
 * the current FragmentSelect, takes its activity as a LoginActivity and calls the matching button
 * handler. Because the fragment is read only at click time, setFragment needs no view update.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.login.FragmentSelect;
import pl.obsalix.czateria.comp.login.LoginActivity;
import pl.obsalix.czateria.generated.callback.OnClickListener;

public class LoginFragmentMainBindingImpl extends LoginFragmentMainBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Only the ad views are found by id. The root (slot 0) and the two buttons (slots 1 and 2)
        // are located by mapBindings without this table.
        viewsWithIds.put(R.id.ad_wrapper, 3);
        viewsWithIds.put(R.id.dfp_ad, 4);
    }
    // views
    private final RelativeLayout rootLayout;
    // listeners
    private long mDirtyFlags = -1;
    /**
     * Source id 1 routes to onLoginButtonClicked and id 2 to onRegisterButtonClicked.
     */
    private final View.OnClickListener loginClickListener;
    private final View.OnClickListener registerClickListener;

    public LoginFragmentMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private LoginFragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 
            (FrameLayout) bindings[3]
            , (PublisherAdView) bindings[4]
            , (Button) bindings[1]
            , (Button) bindings[2]
            );
        // Tags on the two buttons are cleared here, as on the root.
        this.loginButton.setTag(null);
        this.registerButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        loginClickListener = new OnClickListener(this, 1);
        registerClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the one executeBindings checks before attaching the listeners.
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
    public final void setFragment(FragmentSelect Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 triggers a pass, but nothing in executeBindings depends on it; the new
            // fragment takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 is passed to property-change listeners before a pass is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full pass; setFragment alone leaves them in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.loginButton.setOnClickListener(loginClickListener);
            this.registerButton.setOnClickListener(registerClickListener);
        }
    }

    @Override
    public final void onClicked(int sourceId) {
        // With no fragment set the click is dropped; ids other than 1 and 2 are ignored.
        switch(sourceId) {
            case 1: {
                FragmentSelect fragment = mFragment;
                boolean fragmentNotNull = fragment != null;
                if (fragmentNotNull) {
                    ((LoginActivity) fragment.requireActivity()).onLoginButtonClicked();
                }
                break;
            }
            case 2: {
                FragmentSelect fragment = mFragment;
                boolean fragmentNotNull = fragment != null;
                if (fragmentNotNull) {
                    ((LoginActivity) fragment.requireActivity()).onRegisterButtonClicked();
                }
                break;
            }
        }
    }
}
