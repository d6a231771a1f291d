/*
 * Paints the color bar's background from headerColor, falling back to a color resource when it is
 * null. The root itself is the header LinearLayout, so there is no separate root field;
 * mapBindings fills three slots for the root, the color bar and the text. Bit 0x1 of mDirtyFlags
 * means headerColor was set and 0x2 means a full invalidation; setHeaderColor and invalidateAll
 * set them, and executeBindings repaints when either is present.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import pl.obsalix.czateria.R;

public class LayerHeaderBindingImpl extends LayerHeaderBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the TextView is found by ID; slot 1, the color bar, is located by mapBindings through
    // its binding tag.
    sViewsWithIds.put(R.id.header_text, 2);
  }

  private long mDirtyFlags = -1;

  public LayerHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,sViewsWithIds));
  }

  private LayerHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (LinearLayout) bindings[0]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[2]
        );
    this.headerLayout.setTag(null);
    this.colorBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // marks all bindings dirty and requests a rebind
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  // whether any binding is still waiting to be applied
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // applies the pending bindings to the views
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Integer headerColorOrGetColorFromResCompat = null;
    boolean headerColorNotNull = false;
    java.lang.Integer headerColor = this.headerColor;
    int headerColorValue = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        // headerColorValue stays 0 for a null color but is then never chosen, because the
        // conditional below picks the resource color instead.
        if (headerColor != null) {
            // read headerColor
            headerColorValue = headerColor.intValue();
        }


        // read headerColor != null
        headerColorNotNull = (headerColor) != (null);
        if((dirtyFlags & 0x3L) != 0) {
            if(headerColorNotNull) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


        // read headerColor != null ? headerColor : R.color.colorDialogHeader
        headerColorOrGetColorFromResCompat = (headerColorNotNull) ? (headerColorValue) : (getColorFromResource(colorBar, R.color.colorDialogHeader));
    }
    // The chosen color is turned into a ColorDrawable and set as the background; for example,
    // headerColor 0xFFFF0000 gives an opaque red bar, while null gives the colorDialogHeader
    // resource, read through colorBar's context.
    if ((dirtyFlags & 0x3L) != 0) {
        ViewBindingAdapter.setBackground(this.colorBar, Converters.convertColorToDrawable(headerColorOrGetColorFromResCompat.intValue()));
    }
  }

  // setters
  @Override
  public final void setHeaderColor(Integer headerColor) {

    this.headerColor = headerColor;
    synchronized(this) {
        // ORing in 0x1 keeps a pending 0x2 intact; either bit alone is enough for the next pass to
        // repaint the bar.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
}
