package app.ui;

import android.view.View;

import state2.StateHolder;

/**
 * Footer row holder with no members of its own.
 */
public final class FooterViewHolder extends StateHolder {
  public FooterViewHolder(final View view) {
    super(view);
  }
}
