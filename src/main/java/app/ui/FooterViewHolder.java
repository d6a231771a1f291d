/*
 * A RecyclerView view holder that only passes its view to the superclass and adds no state.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
  public FooterViewHolder(final View view) {
    super(view);
  }
}
