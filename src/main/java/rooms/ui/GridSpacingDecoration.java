/*
 * Sets per-item offsets for a grid RecyclerView from each item's adapter position and column.
 */
package rooms.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {
    public final int spanCount;

    public GridSpacingDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int position = -1;
        if (holder != null) {
            RecyclerView owner = parent;
            if (owner != null) {
                position = holder.getAbsoluteAdapterPosition();
            }
        }
        // With margin 0 every computed offset is 0: for column 1 of 3, right = 0 - 2*0/3 = 0. A
        // position of -1, used when no holder is found, gives column -1 in Java.
        int column = position % spanCount; // item column
        int margin = 0;
        outRect.left = margin / spanCount;
        outRect.right = margin - (column + 1) * margin / spanCount;
        if (position >= spanCount) {
            outRect.top = 0;
        }
    }
}
