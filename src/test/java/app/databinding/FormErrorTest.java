package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dialog.ChatChannel;
import pl.obsalix.czateria.R;

/** The change-password form: a field's error shows until that field is edited; editing another field keeps it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormErrorTest {
    @Test
    public void editingTheFieldThatOwnsTheErrorClearsIt() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_change_password, null, false);
        ChangePasswordBinding binding = new ChangePasswordBinding(null, root);
        ChatChannel controller = new ChatChannel(binding, binding::invalidateAll);
        binding.setViewModel(controller);
        binding.executePendingBindings();

        controller.setError(ChatChannel.FormFieldType.PASSWORD, "Podaj hasło");
        binding.executePendingBindings();
        assertEquals("Podaj hasło", binding.mErrorView.getText().toString());
        assertEquals(View.VISIBLE, binding.mErrorView.getVisibility());

        binding.emailField.setText("a@b.pl");
        binding.executePendingBindings();
        assertTrue(controller.hasError(ChatChannel.FormFieldType.PASSWORD));

        binding.nickField.setText("x");
        binding.executePendingBindings();
        assertFalse(controller.hasError(ChatChannel.FormFieldType.PASSWORD));
        assertEquals(View.GONE, binding.mErrorView.getVisibility());
    }
}
