/*
 * Binds a UserData object to a row: the nickname TextView shows the user's name, and both inner
 * LinearLayouts get a start padding derived from a dimension resource. mDirtyFlags uses bit 0x1
 * for a new userData and bit 0x2 for a full invalidation. setUserData and invalidateAll set these
 * bits and request a rebind, and executeBindings consumes them to decide which views to update.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.service.FriendsEnemiesState;
import pl.obsalix.czateria.comp.avatar.AvatarView;

public class FriendEnemyItemBindingImpl extends FriendEnemyItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the avatar, priv and remove views are found by ID; slots 1 to 3, which hold the
    // nickname text and the two inner layouts, are left to mapBindings to find through their
    // binding tags.
    sViewsWithIds.put(R.id.avatar_view, 4);
    sViewsWithIds.put(R.id.priv_button, 5);
    sViewsWithIds.put(R.id.remove_enemy, 6);
  }

  // views
  private final LinearLayout rootLayout;

  private final TextView nicknameText;

  private long mDirtyFlags = -1;

  public FriendEnemyItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes,sViewsWithIds));
  }

  private FriendEnemyItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (AvatarView) bindings[4]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[2]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        );
    this.startLayout.setTag(null);
    this.endLayout.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nicknameText = (TextView) bindings[1];
    this.nicknameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // marks all bindings dirty and requests a rebind
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  // whether any binding is still waiting to be applied
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // applies the pending bindings to the views
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are copied and cleared under the lock, so a setUserData arriving during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String userDataName = null;
    pl.obsalix.czateria.backend.service.FriendsEnemiesState.UserData userData = this.userData;

    // Mask 0x3 matches either a changed userData or a full invalidation; a null userData leaves
    // userDataName null, so the text is set to null.
    if ((dirtyFlags & 0x3L) != 0) {



        if (userData != null) {
            // read userData.name
            userDataName = userData.name;
        }
    }
    // Only a full invalidation (0x2) recomputes the padding, because it depends on resources and
    // not on userData; for example, a 24px dimension gives 12px of start padding.
    if ((dirtyFlags & 0x2L) != 0) {
        // half of the menu's horizontal padding on both layouts
        ViewBindingAdapter.setPaddingStart(this.startLayout, this.startLayout.getResources().getDimension(R.dimen.hor_padding_before_menu) / 2f);
        ViewBindingAdapter.setPaddingStart(this.endLayout, this.endLayout.getResources().getDimension(R.dimen.hor_padding_before_menu) / 2f);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.nicknameText, userDataName);
    }
  }

  // setters
  @Override
  public final void setUserData(FriendsEnemiesState.UserData userData) {

    this.userData = userData;
    synchronized(this) {
        // ORing in 0x1 keeps any pending 0x2 bit; after the first pass, a new userData updates
        // only the nickname text and skips the padding.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
}
