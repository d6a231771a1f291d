/*
 * Edit text that blocks pasting: long-click is disabled, the selection action mode is refused, and
 * large single insertions are undone.
 */
package pl.obsalix.czateria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

public class NoPasteEditText extends AppCompatEditText {
	public NoPasteEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		setLongClickable(false);

		setCustomSelectionActionModeCallback(noPasteCallback);
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// A change that adds more than 20 characters keeps only the text before the change point.
		// Pasting 25 characters at position 3 leaves 3 characters with the cursor after them, and
		// the shrinking setText does not re-enter this branch.
		if (lengthAfter - lengthBefore > 20) {
			setText(text.subSequence(0, start));
			setSelection(start);
		}
	}

	public static final ActionMode.Callback noPasteCallback = new ActionMode.Callback() {
		// Returning false stops the selection action mode from starting.
		public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
			return false;
		}

		public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) { return false; }

		public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) { return  false; }

		public void onDestroyActionMode(ActionMode actionMode) {}
	};
}
