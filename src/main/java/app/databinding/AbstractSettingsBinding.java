/*
 * Holds the views of a settings screen. The constructor receives views that are already inflated
 * and stores each one in a public final field. A subclass supplies setContrast to act on the
 * contrast flag. No layout variables or observable fields are handled at this level, because both
 * data-binding hooks return false.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.avatar.AvatarLayout;
import pl.obsalix.czateria.view.BackgroundImageLayout;
import pl.obsalix.czateria.view.CustomSwitchCompatView;
import pl.obsalix.czateria.view.SeekBarView;

public abstract class AbstractSettingsBinding extends ViewDataBinding {
    public final AvatarLayout avatar;
    public final BackgroundImageLayout backgroundImage;
    public final Button buttonStart;
    public final Button buttonEnd;
    public final BaseMoreMenuBinding contrastLabel;
    public final LinearPanelBinding contrastSlider;
    public final Button negativeButton;
    public final Button oneButton;
    public final RelativeLayout rootLayout;
    public final TextView titleView;
    public final LinearLayout tmpList;
    public final SeekBarView seekBar;
    public final CustomSwitchCompatView switchView;

    /**
     * This is a plain field with no change tracking, and nothing in this class reads or writes it.
     */
    public boolean contrast;

    public AbstractSettingsBinding(DataBindingComponent bindingComponent,
                                      View root,
                                      AvatarLayout avatar,
                                      BackgroundImageLayout backgroungImage,
                                      Button buttonCircle,
                                      Button buttonStart,
                                      BaseMoreMenuBinding contrastLabel,
                                      LinearPanelBinding contrastSlider,
                                      Button negativeButton,
                                      Button oneButton,
                                      RelativeLayout rootLayout,
                                      TextView titleView,
                                      LinearLayout tmpList,
                                      SeekBarView seekBar,
                                      CustomSwitchCompatView switchView)
    {
        // The third argument is the local field count given to ViewDataBinding, which is 2 here.
        super(bindingComponent, root, 2);
        this.avatar = avatar;
        this.backgroundImage = backgroungImage;
        // Arguments are stored by position, not by name: the buttonCircle argument becomes
        // buttonStart and the buttonStart argument becomes buttonEnd. Callers must pass the views
        // in that order.
        this.buttonStart = buttonCircle;
        this.buttonEnd = buttonStart;
        this.contrastLabel = contrastLabel;
        this.contrastSlider = contrastSlider;
        this.negativeButton = negativeButton;
        this.oneButton = oneButton;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.tmpList = tmpList;
        this.seekBar = seekBar;
        this.switchView = switchView;
    }

    public abstract void setContrast(boolean contrast);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
