/*
 * Edits EditText contents in place: one helper splices text into the current selection and puts
 * the cursor after it, and a watcher rewrites typed spaces as underscores.
 */
package app.ui.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;

public final class EditTextInserter {

    /**
     * Insert the 'newText' String at the cursor or selected text
     *
     * @param inputView: EditText where we wish to insert the text
     * @param newText:   String you want to insert
     */
    public static void insertText(EditText inputView, String newText) {
        int start = inputView.getSelectionStart();
        int end = inputView.getSelectionEnd();

        String s = inputView.getText().toString();
        StringBuilder sb = new StringBuilder(s);
        sb.replace(start, end, newText);

        inputView.setText(sb.toString());

        // The cursor goes just after the inserted text, but never past 320 or the trimmed length.
        // Inserting " " after "ab" yields "ab ", with desired 3 and trimmed length 2, so the
        // cursor lands at 2.
        int desiredStart = start + newText.length();
        if (desiredStart > 320) {
            desiredStart = 320;
        }

        int actualStartMax = inputView.getText().toString().trim().length();
        inputView.setSelection(desiredStart > actualStartMax ? actualStartMax : desiredStart);
    }

    public static final class SpaceToUnderscoreWatcher implements TextWatcher {

        @NonNull
        public final EditText editText;

        public SpaceToUnderscoreWatcher(@NonNull EditText editText) {
            this.editText = editText;
        }

        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public final void onTextChanged(CharSequence s, int start, int before, int count) {}

        public final void afterTextChanged(Editable s) {
            final String newString = s.toString().replace(" ", "_");
            // Comparing first stops recursion: setText fires this watcher again, and the second
            // pass finds no spaces left, so it returns without another setText.
            if (!s.toString().equals(newString)) {
                editText.setText(newString);
                editText.setSelection(newString.length());
            }
        }
    }
}
