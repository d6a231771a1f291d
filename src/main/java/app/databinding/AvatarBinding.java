/*
 * Abstract data-binding base for an avatar layout. It holds the image, badge and name views a
 * subclass hands in, and declares setters for a contrast flag and an avatar state that subclasses
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.host.IconCatalog;

public abstract class AvatarBinding extends ViewDataBinding {

	/**
	 * Passes zero as the observable-field count, so no fields are watched; onFieldChange reports
	 * no change for the same reason.
	 */
	public AvatarBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView imageView,
			ImageView badgeView, TextView nameView) {
		super(bindingComponent, root, 0);
		this.imageView = imageView;
		this.badgeView = badgeView;
		this.nameView = nameView;
	}
	public abstract void setContrast(boolean contrast);

	// views
	public final AppCompatImageView imageView;
	public final ImageView badgeView;
	public final TextView nameView;

	// variables
	public boolean contrast;
	public IconCatalog.AvatarState avatar;

	public abstract void setAvatar(IconCatalog.AvatarState avatar);

    /**
     * Returns false for every id, so the variables are set only through the typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
