/*
 * Declares the typed view holder for the settings screen: a scroll view, an included header
 * binding, two CustomInfoView rows, a notification label and its LinearLayout variant, nine
 * CustomSwitchCompatView switches and a text area. The constructor only stores these references
 * and registers the header alone as a contained binding. No layout variables are accepted and no
 * field changes are observed, so this class itself never changes any view's state.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.view.CustomInfoView;
import pl.obsalix.czateria.view.CustomSwitchCompatView;

public abstract class NavigatorSettingsFragmentBinding extends ViewDataBinding {
    public final ScrollView dialogScroll;
    /**
     * This is the only binding-typed field, and so the only one passed to setContainedBinding.
     */
    public final LayerHeaderBinding layerHeader;
    public final CustomInfoView goInGoOutInfo;
    public final CustomInfoView txtSizeInfo;
    public final TextView notificationLabel;
    public final LinearLayout notificationLabelApi26;
    public final CustomSwitchCompatView switchFriendEnemy;
    public final CustomSwitchCompatView switchNotificationsInvitations;
    public final CustomSwitchCompatView switchNotificationsPrivMsg;
    public final CustomSwitchCompatView switchNotificationsSound;
    public final CustomSwitchCompatView switchNotificationsVibrate;
    public final CustomSwitchCompatView switchOfAge;
    public final CustomSwitchCompatView switchShowColors;
    public final CustomSwitchCompatView switchShowGifs;
    public final CustomSwitchCompatView switchShowUnregisterMsg;
    public final TextView textArea;
    /**
     * The parameter order here fixes the order in which the subclass must pass the mapped views;
     * each argument is assigned straight to its field.
     */
    protected NavigatorSettingsFragmentBinding(Object _bindingComponent, View _root
        , ScrollView dialogScroll
        , LayerHeaderBinding layerHeader
        , CustomInfoView goInGoOutInfo
        , CustomInfoView txtSizeInfo
        , TextView notificationLabel
        , LinearLayout notificationLabelApi26
        , CustomSwitchCompatView switchFriendEnemy
        , CustomSwitchCompatView switchNotificationsInvitations
        , CustomSwitchCompatView switchNotificationsPrivMsg
        , CustomSwitchCompatView switchNotificationsSound
        , CustomSwitchCompatView switchNotificationsVibrate
        , CustomSwitchCompatView switchOfAge
        , CustomSwitchCompatView switchShowColors
        , CustomSwitchCompatView switchShowGifs
        , CustomSwitchCompatView switchShowUnregisterMsg
        , TextView textArea
    ) {
        // The local field count of 1 matches the single contained header binding.
        super(_bindingComponent, _root, 1);
        this.dialogScroll = dialogScroll;
        this.layerHeader = layerHeader;
        // Registering the header ties its rebinds to this binding; the plain views need no such
        // step.
        setContainedBinding(this.layerHeader);
        this.goInGoOutInfo = goInGoOutInfo;
        this.txtSizeInfo = txtSizeInfo;
        this.notificationLabel = notificationLabel;
        this.notificationLabelApi26 = notificationLabelApi26;
        this.switchFriendEnemy = switchFriendEnemy;
        this.switchNotificationsInvitations = switchNotificationsInvitations;
        this.switchNotificationsPrivMsg = switchNotificationsPrivMsg;
        this.switchNotificationsSound = switchNotificationsSound;
        this.switchNotificationsVibrate = switchNotificationsVibrate;
        this.switchOfAge = switchOfAge;
        this.switchShowColors = switchShowColors;
        this.switchShowGifs = switchShowGifs;
        this.switchShowUnregisterMsg = switchShowUnregisterMsg;
        this.textArea = textArea;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever schedules a rebind.
        return false;
    }
}
