/*
 * Declares the typed view holder for a list block of two NavigatorListSingleItemBinding rows. The
 * constructor stores both rows and registers each one as a contained binding. The class accepts no
 * layout variables and observes no fields.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NavigatorListFriendsBinding extends ViewDataBinding {
    public final NavigatorListSingleItemBinding enemiesItem;
    public final NavigatorListSingleItemBinding friendsItem;
    protected NavigatorListFriendsBinding(Object _bindingComponent, View _root
        , NavigatorListSingleItemBinding enemiesItem
        , NavigatorListSingleItemBinding friendsItem
    ) {
        // The count of 2 given to ViewDataBinding matches the two included item bindings.
        super(_bindingComponent, _root, 2);
        this.enemiesItem = enemiesItem;
        setContainedBinding(this.enemiesItem);
        this.friendsItem = friendsItem;
        setContainedBinding(this.friendsItem);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so every call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
