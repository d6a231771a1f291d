package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the seven included menu item bindings. Each field is assigned before it is passed to b,
 * and the 7 given to super equals the number of includes.
 */
public abstract class NavigatorListShowMoreBinding extends ViewDataBinding {
    public final NavigatorListSingleItemBinding aboutItem;
    public final NavigatorListSingleItemBinding helpItem;
    public final NavigatorListSingleItemBinding leaveAppItem;
    public final NavigatorListSingleItemBinding leaveCommentsItem;
    public final NavigatorListSingleItemBinding privacyPolicyItem;
    public final NavigatorListSingleItemBinding rateUsItem;
    public final NavigatorListSingleItemBinding settingsItem;
    /**
     * The parameters are in alphabetical order, not in the order the items appear in the layout.
     */
    protected NavigatorListShowMoreBinding(Object _bindingComponent, View _root
        , NavigatorListSingleItemBinding aboutItem
        , NavigatorListSingleItemBinding helpItem
        , NavigatorListSingleItemBinding leaveAppItem
        , NavigatorListSingleItemBinding leaveCommentsItem
        , NavigatorListSingleItemBinding privacyPolicyItem
        , NavigatorListSingleItemBinding rateUsItem
        , NavigatorListSingleItemBinding settingsItem
    ) {
        super(_bindingComponent, _root, 7);
        this.aboutItem = aboutItem;
        b(this.aboutItem);
        this.helpItem = helpItem;
        b(this.helpItem);
        this.leaveAppItem = leaveAppItem;
        b(this.leaveAppItem);
        this.leaveCommentsItem = leaveCommentsItem;
        b(this.leaveCommentsItem);
        this.privacyPolicyItem = privacyPolicyItem;
        b(this.privacyPolicyItem);
        this.rateUsItem = rateUsItem;
        b(this.rateUsItem);
        this.settingsItem = settingsItem;
        b(this.settingsItem);
    }
}
