/*
 * Maps the opened-channels layout into a nine-slot array and passes the views to the base binding
 * in its parameter order, keeping the RelativeLayout root from slot 0 privately. The mapped views
 * are a header card, its label and close icon, two ad views, the channel pager, an indicator and a
 * footer. The constructor schedules the first bind. There are no variables, so binding only clears
 * the single dirty bit and hasPendingBindings then turns false.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentIndicator;

public class MainOpenedChannelsBindingImpl extends MainOpenedChannelsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is left for the root, so ids start at slot 1; the array size used in the public
    // constructor is the highest slot plus one (8 + 1 = 9).
    sViewsWithIds.put(R.id.adHeader, 1);
    sViewsWithIds.put(R.id.label, 2);
    sViewsWithIds.put(R.id.closeAd, 3);
    sViewsWithIds.put(R.id.aatkitAdView, 4);
    sViewsWithIds.put(R.id.dfpAdView, 5);
    sViewsWithIds.put(R.id.view_pager_opened_channels, 6);
    sViewsWithIds.put(R.id.indicator, 7);
    sViewsWithIds.put(R.id.footer, 8);
  }

  private final RelativeLayout root;

  /**
   * Starting at -1 keeps the binding pending until invalidateAll replaces it with 0x1 and
   * executeBindings clears it.
   */
  private long mDirtyFlags = -1;

  public MainOpenedChannelsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private MainOpenedChannelsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: slot 4 comes first and slot
    // 1 second. Swapping two casts of the same type would still compile but bind the wrong view.
    super(bindingComponent, root, (FrameLayout) bindings[4],
        (CardView) bindings[1], (ImageView) bindings[3],
        (PublisherAdView) bindings[5],
        (ChannelFragmentFooter) bindings[8],
        (ChannelFragmentIndicator) bindings[7],
        (TextView) bindings[2],
        (ViewPager) bindings[6]);
    // The root is not handed to the superclass as a typed view, so it is kept here to clear its
    // tag.
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // Marks every binding dirty and schedules a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // Reports whether any binding is still pending.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // Nothing to bind here; only the dirty flags are cleared.
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
