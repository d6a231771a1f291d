/*
 * A RecyclerView view holder that only hands its view to the superclass and keeps no state of its
 * own.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {

  public HeaderViewHolder(final View view) {
    super(view);
  }
}
