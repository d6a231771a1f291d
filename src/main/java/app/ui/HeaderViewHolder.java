package app.ui;

import android.view.View;

import state2.StateHolder;

/**
 * Header row holder with no members of its own.
 */
public final class HeaderViewHolder extends StateHolder {

  public HeaderViewHolder(final View view) {
    super(view);
  }
}
