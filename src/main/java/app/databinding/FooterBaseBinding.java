/*
 * Holds the views of a chat footer (a NoPasteEditText message input, the menu, emoji, room,
 * smiley, attach and send icons, two CircleProgressiveView indicators and the layouts around them)
 * plus a contrastMode flag whose setter a subclass supplies. Both overrides return false, so no
 * variable is set by id and field changes never rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.view.CircleProgressiveView;
import pl.obsalix.czateria.view.NoPasteEditText;

public abstract class FooterBaseBinding extends ViewDataBinding {
    public final AppCompatImageView attachIcon;
    /**
     * Read by the subclass on each bind to choose between the regular and contrast resources;
     * writing it directly marks nothing dirty, while setContrastMode in the subclass does.
     */
    public boolean contrastMode;
    public final AppCompatImageView emojiIcon;
    public final RelativeLayout footerContainer;
    public final AppCompatImageView menuIcon;
    public final NoPasteEditText messageInput;
    public final RelativeLayout pageContainer;
    public final AppCompatImageView roomIcon;
    public final LinearLayout roomButtonSet;
    public final AppCompatImageView sendIcon;
    public final CircleProgressiveView sendProgress;
    public final LinearLayout sendWrapper;
    public final AppCompatImageView smileyIcon;
    public final CircleProgressiveView uploadProgress;

    public abstract void setContrastMode(boolean contrastMode);

    /**
     * Thirteen views arrive in an order unrelated to the field order, and six share
     * AppCompatImageView, so a swapped argument still compiles and misroutes a view. The 0
     * reserves no observed fields.
     */
    public FooterBaseBinding(DataBindingComponent bindingComponent, View view, AppCompatImageView menuIcon, NoPasteEditText messageInput, RelativeLayout footerContainer, AppCompatImageView sendIcon, LinearLayout sendWrapper, AppCompatImageView emojiIcon, RelativeLayout pageContainer, AppCompatImageView roomIcon, LinearLayout roomButtonSet, AppCompatImageView smileyIcon, AppCompatImageView attachIcon, CircleProgressiveView sendProgress, CircleProgressiveView uploadProgress) {
        super(bindingComponent, view, 0);
        this.menuIcon = menuIcon;
        this.messageInput = messageInput;
        this.footerContainer = footerContainer;
        this.sendIcon = sendIcon;
        this.sendWrapper = sendWrapper;
        this.emojiIcon = emojiIcon;
        this.pageContainer = pageContainer;
        this.roomIcon = roomIcon;
        this.roomButtonSet = roomButtonSet;
        this.smileyIcon = smileyIcon;
        this.attachIcon = attachIcon;
        this.sendProgress = sendProgress;
        this.uploadProgress = uploadProgress;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
