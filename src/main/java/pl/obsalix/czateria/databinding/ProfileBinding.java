/*
 * Declares the views of another user's profile screen: avatar, username, start-private and report
 * buttons, ignore, friend and enemy switches, a rooms list, an ad banner inside its wrapper, and
 * an included layer_header binding. A bindable ProfileData is stored for the subclass. setVariable
 * rejects every id, so the data can only be supplied through setProfileData.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout adWrapper;
    @NonNull
    public final pl.obsalix.czateria.comp.avatar.AvatarLayout avatarLayout;
    @NonNull
    public final com.google.android.gms.ads.doubleclick.PublisherAdView dfpBanner;
    /**
     * This is the binding of the included header layout, not a View, and its own views are reached
     * through it.
     */
    @NonNull
    public final pl.obsalix.czateria.databinding.LayerHeaderBinding layerHeader;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView userRoomsRecyclerView;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView profileUsername;
    @NonNull
    public final android.widget.Button reportBehavior;
    @NonNull
    public final android.widget.Button startPriv;
    @NonNull
    public final pl.obsalix.czateria.view.CustomSwitchCompatView switchEnemy;
    @NonNull
    public final pl.obsalix.czateria.view.CustomSwitchCompatView switchFriend;
    @NonNull
    public final pl.obsalix.czateria.view.CustomSwitchCompatView switchIgnore;
    @NonNull
    public final android.widget.TextView userRoomsLabel;
    @Bindable
    protected pl.obsalix.czateria.comp.profile.other.ProfileData mProfileData;

    protected ProfileBinding(Object _bindingComponent, View _root, android.widget.FrameLayout adWrapper, pl.obsalix.czateria.comp.avatar.AvatarLayout avatarLayout, com.google.android.gms.ads.doubleclick.PublisherAdView dfpBanner, pl.obsalix.czateria.databinding.LayerHeaderBinding layerHeader, androidx.recyclerview.widget.RecyclerView userRoomsRecyclerView, android.widget.RelativeLayout rootLayout, android.widget.TextView profileUsername, android.widget.Button reportBehavior, android.widget.Button startPriv, pl.obsalix.czateria.view.CustomSwitchCompatView switchEnemy, pl.obsalix.czateria.view.CustomSwitchCompatView switchFriend, pl.obsalix.czateria.view.CustomSwitchCompatView switchIgnore, android.widget.TextView userRoomsLabel) {
        // One local field slot is reserved with the base class, while onFieldChange still ignores
        // every change.
        super(_bindingComponent, _root, 1);
        this.adWrapper = adWrapper;
        this.avatarLayout = avatarLayout;
        this.dfpBanner = dfpBanner;
        this.layerHeader = layerHeader;
        // Registers the header as a child binding of this one; the subclass relies on this when it
        // invalidates, checks and executes the header together with itself.
        setContainedBinding(this.layerHeader);
        this.userRoomsRecyclerView = userRoomsRecyclerView;
        this.rootLayout = rootLayout;
        this.profileUsername = profileUsername;
        this.reportBehavior = reportBehavior;
        this.startPriv = startPriv;
        this.switchEnemy = switchEnemy;
        this.switchFriend = switchFriend;
        this.switchIgnore = switchIgnore;
        this.userRoomsLabel = userRoomsLabel;
    }
    /**
     * The implementation only stores the value, so views do not update from this call alone.
     */
    public abstract void setProfileData(@Nullable pl.obsalix.czateria.comp.profile.other.ProfileData profileData);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so the reserved field slot never triggers a rebind.
        return false;
    }
}
