/*
 * Declares the views of a private-conversation row, from the nickname and avatar to the accept,
 * reject and ignore buttons. It also holds a bindable PrivData that subclasses turn into
 * visibility and text. setPrivData is the only way to supply that data, because the generic
 * setVariable rejects every id.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PrivItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button acceptButton;
    @NonNull
    public final pl.obsalix.czateria.comp.avatar.AvatarView avatarView;
    @NonNull
    public final android.widget.Button ignoreButton;
    @NonNull
    public final android.widget.ImageView newMessages;
    @NonNull
    public final android.widget.LinearLayout privLayout;
    @NonNull
    public final android.widget.Button rejectButton;
    @NonNull
    public final android.widget.LinearLayout optionsLayout;
    @NonNull
    public final android.widget.TextView nickname;
    /**
     * Read by the subclass's executeBindings after setPrivData stores it; null is allowed.
     */
    @Bindable
    protected pl.obsalix.czateria.comp.main.popup.privs.PrivData mPrivData;

    protected PrivItemBinding(Object _bindingComponent, View _root, android.widget.Button acceptButton, pl.obsalix.czateria.comp.avatar.AvatarView avatarView, android.widget.Button ignoreButton, android.widget.ImageView newMessages, android.widget.LinearLayout privLayout, android.widget.Button rejectButton, android.widget.LinearLayout optionsLayout, android.widget.TextView nickname) {
        // No observable local fields are registered, so changes inside PrivData are not watched
        // and a new object has to be passed to setPrivData.
        super(_bindingComponent, _root, 0);
        this.acceptButton = acceptButton;
        this.avatarView = avatarView;
        this.ignoreButton = ignoreButton;
        this.newMessages = newMessages;
        this.privLayout = privLayout;
        this.rejectButton = rejectButton;
        this.optionsLayout = optionsLayout;
        this.nickname = nickname;
    }
    /**
     * Nullable; with null, the implementation shows the options layout and hides the request
     * views.
     */
    public abstract void setPrivData(@Nullable pl.obsalix.czateria.comp.main.popup.privs.PrivData privData);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
