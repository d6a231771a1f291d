/*
 * Declares the abstract binding for a privacy settings screen. It holds a background layout, an
 * included header binding, a title with icon, four info views, nine switches, a footer text and a
 * triangle view, plus a highlighted flag that subclasses apply through setHighlighted. The
 * constructor only stores the references it receives; it maps no views and binds nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.dialog.TriangleView;
import pl.obsalix.czateria.view.BackgroundImageLayout;
import pl.obsalix.czateria.view.CustomInfoView;
import pl.obsalix.czateria.view.CustomSwitchCompatView;

public abstract class PrivacySwitchesBinding extends ViewDataBinding {
	public final BackgroundImageLayout backgroundLayout;
	public final CustomInfoView infoView;
	/**
	 * A nested binding for an included layout rather than a view; it is stored as given.
	 */
	public final LinearPanelBinding layerHeader;
	public final CustomInfoView secondInfoView;
	public final CustomInfoView thirdInfoView;
	public final AppCompatImageView iconView;
	public final TextView titleView;
	public final LinearLayout itemsContainer;
	public final CustomInfoView fourthInfoView;
	/**
	 * The nine switches are numbered in the order the constructor receives them; which setting
	 * each one controls is decided outside this class.
	 */
	public final CustomSwitchCompatView switchOne;
	public final CustomSwitchCompatView switchTwo;
	public final CustomSwitchCompatView switchThree;
	public final CustomSwitchCompatView switchFour;
	public final CustomSwitchCompatView switchFive;
	public final CustomSwitchCompatView switchSix;
	public final CustomSwitchCompatView switchSeven;
	public final CustomSwitchCompatView switchEight;
	public final CustomSwitchCompatView switchNine;
	public final TextView footerView;
	public final TriangleView triangleView;
	/**
	 * Written through setHighlighted in a subclass; this class never reads it.
	 */
	public boolean highlighted;

	public abstract void setHighlighted(boolean highlighted);

	public PrivacySwitchesBinding(DataBindingComponent bindingComponent, View root,
						 BackgroundImageLayout backgroundLayout,
						 CustomInfoView infoView, LinearPanelBinding layerHeader,
						 CustomInfoView secondInfoView, CustomInfoView thirdInfoView,
						 AppCompatImageView iconView,
						 TextView titleView,
						 LinearLayout itemsContainer,
						 CustomInfoView fourthInfoView,
						 CustomSwitchCompatView switchOne, CustomSwitchCompatView switchTwo,
						 CustomSwitchCompatView switchThree, CustomSwitchCompatView switchFour,
						 CustomSwitchCompatView switchFive,
						 CustomSwitchCompatView switchSix,
						 CustomSwitchCompatView switchSeven, CustomSwitchCompatView switchEight,
						 CustomSwitchCompatView switchNine,
						 TextView footerView, TriangleView triangleView) {
		// Reserves one observed-field slot, but onFieldChange below returns false, so a change
		// reported for that slot neither marks this binding dirty nor requests a rebind.
		super(bindingComponent, root, 1);
		this.backgroundLayout = backgroundLayout;
		this.infoView = infoView;
		this.layerHeader = layerHeader;
		this.secondInfoView = secondInfoView;
		this.thirdInfoView = thirdInfoView;
		this.iconView = iconView;
		this.titleView = titleView;
		this.itemsContainer = itemsContainer;
		this.fourthInfoView = fourthInfoView;
		this.switchOne = switchOne;
		this.switchTwo = switchTwo;
		this.switchThree = switchThree;
		this.switchFour = switchFour;
		this.switchFive = switchFive;
		this.switchSix = switchSix;
		this.switchSeven = switchSeven;
		this.switchEight = switchEight;
		this.switchNine = switchNine;
		this.footerView = footerView;
		this.triangleView = triangleView;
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
