/*
 * Holds the thirteen views of the channel footer: the message input and its wrapper, the send
 * button and its wrapper, a row of buttons for font, gif, emoticon, report and collapse, two
 * circular progress views and a page container. A subclass supplies them in the constructor, and
 * they stay fixed afterwards. No variables or observed fields are declared, so setVariable and
 * onFieldChange both report every request as unhandled.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.view.CircleProgressiveView;
import pl.obsalix.czateria.view.NoPasteEditText;

public abstract class ChannelFragmentFooterBinding extends ViewDataBinding {

    public final ImageView changeFontButton;

    public final NoPasteEditText channelInput;

    public final RelativeLayout channelInputWrapper;

    public final ImageView channelSendButton;

    public final LinearLayout channelSendWrapper;

    public final ImageView collapseInputButton;

    public final RelativeLayout pageContainer;

    public final ImageView reportButton;

    public final LinearLayout roomButtonSet;

    public final ImageView selectEmotButton;

    public final ImageView selectGifButton;

    /**
     * Both progress views have the same type, and the subclass fills selectPhotoProgress and
     * takePhotoProgress from different mapped slots, so their order in the constructor matters.
     */
    public final CircleProgressiveView selectPhotoProgress;

    public final CircleProgressiveView takePhotoProgress;

    /**
     * Instantiates a new view data binding instance.
     *
     * @param bindingComponent The binding component responsible for this binding instance.
     * @param root             Root view of the binding.
     */
    protected ChannelFragmentFooterBinding(Object bindingComponent, View root, ImageView changeFontButton, NoPasteEditText channelInput, RelativeLayout channelInputWrapper, ImageView channelSendButton, LinearLayout channelSendWrapper, ImageView collapseInputButton, RelativeLayout pageContainer, ImageView reportButton, LinearLayout roomButtonSet, ImageView selectEmotButton, ImageView selectGifButton, CircleProgressiveView selectPhotoProgress, CircleProgressiveView takePhotoProgress) {
        // The order of the constructor arguments must match the order in which the subclass passes
        // the views. Several parameters share a type, so a swap would still type-check and fill
        // the wrong field.
        super(bindingComponent, root, 0);
        this.changeFontButton = changeFontButton;
        this.channelInput = channelInput;
        this.channelInputWrapper = channelInputWrapper;
        this.channelSendButton = channelSendButton;
        this.channelSendWrapper = channelSendWrapper;
        this.collapseInputButton = collapseInputButton;
        this.pageContainer = pageContainer;
        this.reportButton = reportButton;
        this.roomButtonSet = roomButtonSet;
        this.selectEmotButton = selectEmotButton;
        this.selectGifButton = selectGifButton;
        this.selectPhotoProgress = selectPhotoProgress;
        this.takePhotoProgress = takePhotoProgress;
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
