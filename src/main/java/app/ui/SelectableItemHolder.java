/*
 * A RecyclerView view holder that adds one public selected flag, whose starting value depends on
 * which constructor is used.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectableItemHolder extends RecyclerView.ViewHolder {

  public boolean selected;

  /**
   * This constructor starts the holder selected, while the single-argument constructor leaves
   * selected at its default of false.
   */
  public SelectableItemHolder(final View view, final int filter) {
    super(view);
    selected = true;
  }

  public SelectableItemHolder(final View view) {
    super(view);
  }
}
