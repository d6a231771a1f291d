package app.ui;

import android.view.View;

import state2.StateHolder;

public final class SelectableItemHolder extends StateHolder {

  public boolean selected;

  /**
   * Any filter value gives a holder that starts selected.
   */
  public SelectableItemHolder(final View view, final int filter) {
    super(view);
    selected = true;
  }

  /**
   * Starts unselected, since boolean fields default to false.
   */
  public SelectableItemHolder(final View view) {
    super(view);
  }
}
