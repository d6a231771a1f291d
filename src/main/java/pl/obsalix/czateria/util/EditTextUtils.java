/*
 * Helpers for the message input field: inserting text at the selection, applying bold, italic and
 * underline styling, adding a 320-character length limit, and turning off the text-selection menu.
 */
package pl.obsalix.czateria.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

public class EditTextUtils
{
    public static void insertText(EditText editText, String text)
    {
        int startSelection = editText.getSelectionStart();
        int endSelection = editText.getSelectionEnd();
        String message = editText.getText().toString();

        StringBuilder richMessageBuilder = new StringBuilder(message);
        // Replaces the selected range, or inserts at the cursor when start equals end.
        richMessageBuilder.replace(startSelection, endSelection, text);
        editText.setText(richMessageBuilder.toString());

        // Example: "hello" with the cursor at 2 and text "abc" gives "heabcllo" with the cursor at
        // 5.
        int newCursorPosition = startSelection + text.length();
        // The cursor is capped at 320, the limit limitLength applies, and then at the trimmed text
        // length. That length never exceeds the real length, so setSelection always gets an index
        // inside the text, and trailing spaces pull the cursor back before them.
        if (newCursorPosition > 320) newCursorPosition = 320;
        int trimmedLength = editText.getText().toString().trim().length();
        if (newCursorPosition > trimmedLength) newCursorPosition = trimmedLength;
        editText.setSelection(newCursorPosition);
    }

    public static void setTextStyle(
            EditText editText,
            boolean bold,
            boolean italic,
            boolean underline,
            Typeface normalTypeface
    ) {
        // Bold and italic combine into BOLD_ITALIC; with neither set, the one-argument setTypeface
        // applies the typeface as given.
        if (bold && italic)
        {
            editText.setTypeface(normalTypeface, Typeface.BOLD_ITALIC);
        }
        else if (bold)
        {
            editText.setTypeface(normalTypeface, Typeface.BOLD);
        }
        else if (italic)
        {
            editText.setTypeface(normalTypeface, Typeface.ITALIC);
        }
        else
        {
            editText.setTypeface(normalTypeface);
        }

        if (underline)
        {
            // setPaintFlags replaces all flags, so anti-aliasing is listed in both branches to
            // keep text smooth while underline is switched on or off.
            editText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        else
        {
            editText.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }

    public static void limitLength(EditText editText)
    {
        InputFilter[] filters = editText.getFilters();
        // Existing filters are kept and the length filter is appended last; each call adds one
        // more filter.
        InputFilter[] newfilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newfilters, 0, filters.length);
        newfilters[filters.length] = new InputFilter.LengthFilter(320);
        editText.setFilters(newfilters);
    }

    public static void disableSelectionMenu(EditText editText)
    {
        editText.setLongClickable(false);
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback()
        {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu)
            {
                // Returning false stops the action mode from starting, so no copy or paste bar
                // appears even when a long click is not what triggers it.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu)
            {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item)
            {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode)
            {
            }
        });
    }
}
