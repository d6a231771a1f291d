package app.ui;

import android.view.View;

import state2.StateHolder;

/**
 * Row holder that adds no members beyond StateHolder.
 */
public final class ItemViewHolder extends StateHolder {
  public ItemViewHolder(final View view) {
    super(view);
  }
}
