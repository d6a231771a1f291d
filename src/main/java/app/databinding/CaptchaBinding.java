/*
 * Declares the views and variables of a captcha layout: an image, a text input and a reload icon,
 * plus a captcha fragment and a contrast flag. Subclasses implement the two typed setters. The
 * generic variable hook and the field-change hook both return false here.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.captcha.CaptchaFragment;

@SuppressWarnings("all")
public abstract class CaptchaBinding extends ViewDataBinding {
    // variables
    public CaptchaFragment captchaFragment;
    /**
     * Plain field read by subclasses during binding. Writing it directly requests no rebind, which
     * only setContrast does.
     */
    public boolean contrast;
    // views
    @NonNull
    public final android.widget.ImageView captchaImage;

    @NonNull
    public final android.widget.EditText captchaInput;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView reloadIcon;

    public CaptchaBinding(DataBindingComponent _bindingComponent, View _root, ImageView captchaImage, EditText captchaInput, AppCompatImageView reloadIcon) {
        // Zero observable fields are registered, which matches onFieldChange always returning
        // false.
        super(_bindingComponent, _root, 0);
        this.captchaImage = captchaImage;
        this.captchaInput = captchaInput;
        this.reloadIcon = reloadIcon;
    }

    public abstract void setContrast(boolean contrast);

    public abstract void setCaptcha(@Nullable CaptchaFragment captchaFragment);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable ID, so variables reach this binding only through
        // setContrast and setCaptcha.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
