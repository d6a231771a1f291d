/*
 * Declares the typed view holder for the "show more" list block, made of seven
 * NavigatorListSingleItemBinding rows: about, help, leave app, leave comments, privacy policy,
 * rate us and settings. The constructor stores each row and registers it as a contained binding.
 * The class takes no layout variables and reacts to no observed field changes, so rows change only
 * through the subclass and their own setters.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NavigatorListShowMoreBinding extends ViewDataBinding {
    public final NavigatorListSingleItemBinding aboutItem;
    public final NavigatorListSingleItemBinding helpItem;
    public final NavigatorListSingleItemBinding leaveAppItem;
    public final NavigatorListSingleItemBinding leaveCommentsItem;
    public final NavigatorListSingleItemBinding privacyPolicyItem;
    public final NavigatorListSingleItemBinding rateUsItem;
    public final NavigatorListSingleItemBinding settingsItem;
    protected NavigatorListShowMoreBinding(Object _bindingComponent, View _root
        , NavigatorListSingleItemBinding aboutItem
        , NavigatorListSingleItemBinding helpItem
        , NavigatorListSingleItemBinding leaveAppItem
        , NavigatorListSingleItemBinding leaveCommentsItem
        , NavigatorListSingleItemBinding privacyPolicyItem
        , NavigatorListSingleItemBinding rateUsItem
        , NavigatorListSingleItemBinding settingsItem
    ) {
        // The local field count of 7 equals the number of included rows.
        super(_bindingComponent, _root, 7);
        this.aboutItem = aboutItem;
        setContainedBinding(this.aboutItem);
        this.helpItem = helpItem;
        setContainedBinding(this.helpItem);
        this.leaveAppItem = leaveAppItem;
        setContainedBinding(this.leaveAppItem);
        this.leaveCommentsItem = leaveCommentsItem;
        setContainedBinding(this.leaveCommentsItem);
        this.privacyPolicyItem = privacyPolicyItem;
        setContainedBinding(this.privacyPolicyItem);
        this.rateUsItem = rateUsItem;
        setContainedBinding(this.rateUsItem);
        this.settingsItem = settingsItem;
        setContainedBinding(this.settingsItem);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so every setVariable call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field can trigger a rebind.
        return false;
    }
}
