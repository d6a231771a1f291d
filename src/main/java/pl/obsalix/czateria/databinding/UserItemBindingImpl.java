/*
 * Renders one user in a list item: setUser stores the user, marks bit 0x1 dirty, notifies
 * observers and requests a rebind, and executeBindings then writes the nickname's text, color and
 * typeface. The constructor's invalidateAll sets bit 0x2, which makes the first pass also set the
 * item layout's start padding. Nickname and item layout have no id entries and fill slots 1 and 2
 * of a seven-slot array, while the four id-tagged views fill slots 3 to 6.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.StaticMappings;
import pl.obsalix.czateria.comp.avatar.AvatarView;

public class UserItemBindingImpl extends UserItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.avatar_view, 3);
        VIEWS_WITH_IDS.put(R.id.phone_image, 4);
        VIEWS_WITH_IDS.put(R.id.priv_button, 5);
        VIEWS_WITH_IDS.put(R.id.settings_image, 6);
    }
    // views
    @NonNull
    private final LinearLayout layoutRoot;
    /**
     * Fills slot 1, and only executeBindings writes to it.
     */
    @NonNull
    private final TextView nickname;

    // 0x1: user changed, 0x2: initial full rebind
    private long mDirtyFlags = -1L;

    public UserItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private  UserItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root,
            (AvatarView) bindings[3],
            (ImageView) bindings[4],
            (ImageView) bindings[5],
            (LinearLayout) bindings[2],
            (ImageView) bindings[6]
        );
        // Slots 0 to 2 lose their mapping tags once cast, and then the root is tagged with this
        // binding.
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.nickname = (TextView) bindings[1];
        this.nickname.setTag(null);
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Sets only the full-rebind bit and drops any pending 0x1; the 0x3 check in
        // executeBindings still refreshes the nickname either way.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        super.requestRebind();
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
    public final void setUser(@Nullable pl.obsalix.czateria.backend.service.RoomState.User User) {
        // The flag is ORed in under the lock, so a pending full-rebind bit is kept.
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifies observers of the user property (binding id 9)
        super.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userNick = null;
        // The user is read once into a local, so every value below comes from the same object.
        pl.obsalix.czateria.backend.service.RoomState.User user = this.user;
        int color = 0;
        android.graphics.Typeface androidxDatabindingViewDataBindingSafeUnboxUserUser = null;

        // Either bit refreshes the nickname; with a null user the text stays null, the color 0 and
        // the typeface null, and these are applied as they are.
        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.nick
                    userNick = user.nick;
                }
                // Color and typeface are computed only when a user is present; powerUser picks the
                // extra-bold font, otherwise the medium one.
                if (user != null) {
                    int userLevel = user.level;
                    // read user.level > 2
                    boolean userIPriv3 = (userLevel) > (2);
                    // read user.level == 2
                    boolean userLevelJavaLangObjectEquals2 = (user.level) == (2);
                    // read user.powerUser
                    boolean userIsPoweruser = user.powerUser;
                    // read user.level > 2 ? R.color.userAdm : user.level == 2 ? R.color.userBlue : R.color.userNormal
                    int userIPriv3RColorUserAdmRColorUserLevelJavaLangObjectEquals2RColorUserBlueRColorUserNormal = ((userIPriv3) ? (R.color.userAdm) : ((userLevelJavaLangObjectEquals2) ? (R.color.userBlue) : (R.color.userNormal)));
                    // Level picks the color: for example, level 3 gives userAdm, level 2 gives
                    // userBlue, and level 1 or 0 gives userNormal, and the resource id is then
                    // resolved through StaticMappings.
                    color = StaticMappings.getResourceColor(userIPriv3RColorUserAdmRColorUserLevelJavaLangObjectEquals2RColorUserBlueRColorUserNormal);
                    // read user.powerUser ? R.font.raleway_extra_bold : R.font.raleway_medium
                    int userIsPowerUserRFontRalewayExtraBoldRFontRalewayMedium = ((userIsPoweruser) ? (R.font.raleway_extra_bold) : (R.font.raleway_medium));
                    // read StaticMappings.getTypeface(user.powerUser ? R.font.raleway_extra_bold : R.font.raleway_medium)
                    androidxDatabindingViewDataBindingSafeUnboxUserUser = StaticMappings.getTypeface(userIsPowerUserRFontRalewayExtraBoldRFontRalewayMedium);
                }
        }
        // Views are written only after all values are computed, so a null user also clears the
        // previous nickname text.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, userNick);
            this.nickname.setTextColor(color);
            this.nickname.setTypeface(androidxDatabindingViewDataBindingSafeUnboxUserUser);
        }
        // Only a full rebind sets the padding, at half of hor_padding_before_menu, so a dimension
        // of 16 px gives a start padding of 8 px.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.itemLayout, this.itemLayout.getResources().getDimension(R.dimen.hor_padding_before_menu) / 2.0F);
        }
    }
}
