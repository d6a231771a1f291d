/*
 * Binds an avatar row's status text and badge to two inputs, an online flag and a user record,
 * whose setters store the value, set a dirty bit and request a rebind. executeBindings later
 * copies and clears the bits under the lock. It then touches only the views each bit affects: 0x1
 * (online) recolors the text and badge, 0x2 (user) rewrites the name, and 0x4, set by
 * invalidateAll, redoes both plus the side paddings. The constructor ends with invalidateAll, so
 * the first pass binds everything.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import androidx.databinding.adapters.ViewBindingAdapter;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.service.FriendsEnemiesState.UserData;
import pl.obsalix.czateria.comp.avatar.AvatarView;

public final class AvatarRowBinding extends AvatarBinding2  {

    /**
     * Maps the avatar and private-button ids to slots 5 and 6 of the bindings array, for the views
     * that mapBindings finds by id rather than by binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_view, 5);
        sViewsWithIds.put(R.id.priv_button, 6);
    }

    /**
     * The -1 lasts only until the constructor's invalidateAll replaces it with 0x4.
     */
    public long dirtyFlags = -1L;
    // views
    public final TextView statusView;

    public AvatarRowBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into a 7-slot array: slot 0 is the root layout,
        // slots 1 to 4 are the tagged text, layouts and badge, and slots 5 and 6 are the id-mapped
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private AvatarRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AvatarView) bindings[5]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[6]
            , (AppCompatImageView) bindings[4]
            );
        // mapBindings has already used the binding tags, so they are cleared here and each view's
        // tag is free for other code.
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.statusView = (TextView) bindings[1];
        this.statusView.setTag(null);
        this.badge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
    public final void setOnline(boolean online) {
        this.online = online;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setUser(UserData user) {
        this.user = user;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean online = this.online;
        UserData user = this.user;
        int badgeTint;
        int nameColor;

        // 0x5 covers an online change or a full rebind. For example, online true gives colorYellow
        // for both badge and text, and false gives colorPrivDelete and userNormal. A user-only
        // pass (flags 0x2) skips these lookups, and its zero colors are never applied.
        if ((dirtyFlags & 0x5L) != 0) {
            if (online) {
                    dirtyFlags |= 0x50L;
            }
            else {
                    dirtyFlags |= 0x28L;
            }
                if (online) {
                        badgeTint = ViewDataBinding.getColorFromResource(this.badge, R.color.colorYellow);
                        nameColor = ViewDataBinding.getColorFromResource(this.statusView, R.color.colorYellow);
                }
                else {
                        badgeTint = ViewDataBinding.getColorFromResource(this.badge, R.color.colorPrivDelete);
                        nameColor = ViewDataBinding.getColorFromResource(this.statusView, R.color.userNormal);
                }
        }
        else {
            badgeTint = 0;
            nameColor = 0;
        }

        // 0x6 covers a user change or a full rebind; with a null user the name passed on is null.
        long userDirty = dirtyFlags & 0x6L;
        String userName = userDirty != 0 && user != null ? user.getName() : null;
        // Only a full rebind (0x4) sets the padding, since it depends on no variable. setPadding
        // applies the value to all four sides, so a dimension of 16px gives 8px around each
        // layout.
        if ((dirtyFlags & 0x4L) != 0) {
            // half of the menu padding on each side
            ViewBindingAdapter.setPadding(this.leftLayout,
                    this.leftLayout.getResources().getDimension(R.dimen.hor_padding_before_menu) / 2.0F);
            ViewBindingAdapter.setPadding(this.rightLayout,
                    this.rightLayout.getResources().getDimension(R.dimen.hor_padding_before_menu) / 2.0F);
        }
        if (userDirty != 0) {
            BindingAdapters.setText(this.statusView, userName);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.statusView.setTextColor(nameColor);

            // setImageTintList exists from API 21; on older devices the badge keeps its layout
            // tint while the text color still changes.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.badge.setImageTintList(ColorStateList.valueOf(badgeTint));
            }
        }
    }

}
