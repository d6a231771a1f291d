/*
 * Kotlin function callback that receives an installation id string and joins it with the token
 * given at construction. It shows the combined text in a long toast, puts it on the system
 * clipboard under the label "FBMIds:", and returns Unit.
 */
package app.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public final class CopyIdCallback implements kotlin.jvm.functions.Function1 {
    public final AboutAppFragment fragment;
    public final String token;

    public CopyIdCallback(AboutAppFragment aboutAppFragment, String str) {
        this.fragment = aboutAppFragment;
        this.token = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a String fails this cast with a ClassCastException.
        String installationId = (String) obj;
        Fragment fragment = this.fragment;
        String text = "Installation Id=" + installationId + ", token=" + this.token;
        Toast.makeText(fragment.getContext(), text, 1).show();
        ClipData data = ClipData.newPlainText("FBMIds:", text);
        ((ClipboardManager) fragment.getContext().getSystemService("clipboard")).setPrimaryClip(data);
        return kotlin.Unit.INSTANCE;
    }
}
