/*
 * Keeps one form error at a time, the field it belongs to and its message, for a data-bound form;
 * setting a new error replaces the previous one. Each change runs the callback so the owner can
 * rebind, and reset also invalidates the whole binding.
 */
package pl.obsalix.czateria.comp.dialog;

import androidx.databinding.ViewDataBinding;

public class SimpleFormValidator {
    private ViewDataBinding binding;
    private Runnable callback;
    private SimpleFormValidator.FormFieldType fieldType;
    public String message = "";

    public enum FormFieldType {
        LOGIN, CAPTCHA, OLD_PASSWORD, PASSWORD, RE_PASSWORD, EMAIL,
        REASON,
    }

    public SimpleFormValidator(ViewDataBinding binding, Runnable callback) {
        this.binding = binding;
        this.callback = callback;
    }

    /**
     * It's better to use setError(FormFieldType, int) with internationalized resource
     */
    @Deprecated
    public final void setError(FormFieldType fieldType, String message) {
        this.fieldType = fieldType;
        this.message = message;
        callback.run();
    }

    public final void setError(FormFieldType fieldType, int resId) {

        // Resolves the resource through the binding root's context, so the bound view must exist
        // when this is called.
        String message = binding.getRoot().getContext().getResources().getString(resId);
        setError(fieldType, message);
    }

    public final boolean hasError(FormFieldType fieldType) {
        // With no error set, fieldType is null, so hasError(null) returns true.
        return this.fieldType == fieldType;
    }

    public final void clearError(FormFieldType fieldType) {
        if (hasError(fieldType))
            reset();
    }

    public final boolean hasMessage() {
        return !message.isEmpty();
    }

    public final void reset() {
        fieldType = null;
        message = "";
        callback.run();
        binding.invalidateAll();
    }
}
