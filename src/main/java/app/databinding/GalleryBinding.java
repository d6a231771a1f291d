/*
 * Binds a gallery screen whose only bound property is a fixed light background color on the
 * content container. The constructor maps six slots, four of them by view id, and passes two of
 * them to the superclass. It then clears the tags and calls invalidateAll. executeBindings paints
 * the container whenever bit 2 from invalidateAll is pending.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.R;

public final class GalleryBinding extends ViewGroupBinding {
	/**
	 * Ids fill slots 2 to 5; slots 0 and 1 come from binding tags.
	 */
	public static final SparseIntArray VIEWS_WITH_IDS;
	public long dirtyFlags = -1;
	public final FrameLayout rootLayout;

 static {
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.gallery_library, 2);
		VIEWS_WITH_IDS.put(R.id.no_permission, 3);
		VIEWS_WITH_IDS.put(R.id.goToAppPermissions, 4);
		VIEWS_WITH_IDS.put(R.id.no_photos, 5);
	}

	public GalleryBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
	}

	private GalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The container field set by the superclass must hold a RecyclerView, or the cast below
		// throws ClassCastException.
		super(bindingComponent, root, (View) bindings[2], (RecyclerView) bindings[1]);
		TextView goToAppPermissions = (TextView) bindings[4];
		LinearLayout noPermission = (LinearLayout) bindings[3];
		LinearLayout noPhotos = (LinearLayout) bindings[5];
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		((RecyclerView) this.container).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		int contentGroupBackground = 0;
		// Only bit 2 is set in this class, and 2 & 3 = 2, so the color is resolved on every full
		// invalidation.
		if ((dirtyFlags & 3) != 0) {
			if ((dirtyFlags & 3) != 0) {
				dirtyFlags |= 4;
			}

			contentGroupBackground = getColorFromResource(this.container, R.color.colorBackgroundLight);
		}

		if ((dirtyFlags & 3) != 0) {
			// A new ColorDrawable is created on each such pass.
			this.container.setBackground(new ColorDrawable(contentGroupBackground));
		}

	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2;
		}
		requestRebind();
	}
}
