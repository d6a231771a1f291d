/*
 * Declares the views of the captcha screen (an image, a text input and a reload button) plus a
 * field for the captcha fragment, which the click and text handlers call back into. The fragment
 * is set through the abstract setter. setVariable rejects every id, so the fragment cannot be set
 * through the variable-id path.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.captcha.CaptchaFragment;

public abstract class CaptchaFragmentBinding extends ViewDataBinding {

    /**
     * Stays null until setCaptchaFragment runs, and the handlers check for null before each use.
     */
    protected CaptchaFragment mCaptchaFragment;

    public final ImageView captchaImage;

    public final EditText captchaInput;

    public final ImageView reloadButton;

    /**
     * Instantiates a new view data binding instance.
     *
     * @param bindingComponent The binding component responsible for this binding instance.
     * @param root             Root view of the binding.
     */
    protected CaptchaFragmentBinding(Object bindingComponent, View root, ImageView captchaImage, EditText captchaInput, ImageView reloadButton) {
        super(bindingComponent, root, 0);
        this.captchaImage = captchaImage;
        this.captchaInput = captchaInput;
        this.reloadButton = reloadButton;
    }

    public abstract void setCaptchaFragment(CaptchaFragment captchaFragment);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
