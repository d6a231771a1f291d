/*
 * Abstract holder for the settings screen's views: a content frame, an avatar layout, a
 * background, an ad view, a top bar with title and subtitle, a list, two buttons, three switches
 * and a nested panel binding. It binds nothing itself, because setVariable rejects every id and
 * onFieldChange reports no change. Subclasses supply executeBindings and setSelected.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import pl.obsalix.czateria.comp.avatar.AvatarLayout;
import pl.obsalix.czateria.view.BackgroundImageLayout;
import pl.obsalix.czateria.view.CustomSwitchCompatView;

public abstract class SettingsBinding extends ViewDataBinding {

    public final Button firstButton;
    public final Button secondButton;
    public final FrameLayout contentFrame;
    public final AvatarLayout avatarLayout;
    public final CustomSwitchCompatView firstSwitch;
    public final CustomSwitchCompatView secondSwitch;
    public final CustomSwitchCompatView thirdSwitch;
    public final PublisherAdView adView;
    public final BackgroundImageLayout backgroundLayout;
    public final RecyclerView recyclerView;
    public final RelativeLayout topLayout;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Binding of an included panel layout, stored as passed in so callers can reach its views.
     */
    public final LinearPanelBinding navigatorBinding;

    /**
     * Only stored here; applying it to the views belongs to the subclass.
     */
    public boolean selected;

    public abstract void setSelected(boolean z);

    /**
     * The parameter order differs from the field order (the buttons and switches come after
     * titleView, subtitleView comes last), so callers must follow the parameter list.
     */
    public SettingsBinding(
            DataBindingComponent dataBindingComponent,
            View viewRoot,
            FrameLayout contentFrame,
            AvatarLayout avatarLayout,
            BackgroundImageLayout backgroundLayout,
            PublisherAdView adView,
            LinearPanelBinding navigatorBinding,
            RecyclerView recyclerView,
            RelativeLayout topLayout,
            TextView titleView,
            Button firstButton,
            Button secondButton,
            CustomSwitchCompatView firstSwitch,
            CustomSwitchCompatView secondSwitch,
            CustomSwitchCompatView thirdSwitch,
            TextView subtitleView
    ) {
        // Reserves one local field slot, yet onFieldChange returns false for any change reported
        // on it.
        super(dataBindingComponent, viewRoot, 1);
        this.contentFrame = contentFrame;
        this.avatarLayout = avatarLayout;
        this.backgroundLayout = backgroundLayout;
        this.adView = adView;
        this.navigatorBinding = navigatorBinding;
        this.recyclerView = recyclerView;
        this.topLayout = topLayout;
        this.titleView = titleView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.subtitleView = subtitleView;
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
