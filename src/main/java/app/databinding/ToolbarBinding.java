/*
 * Styles a toolbar from one contrast flag. Contrast selects a black background and colorYellow for
 * the title and both icon tints. Otherwise the toolbar uses header_background_top, colorWhite for
 * the title and right icon, and colorHeaderText for the left icon. setContrast marks bit 0x1 and
 * invalidateAll bit 0x2, and executeBindings copies and clears the bits under the lock and
 * restyles only when one was set. The start icon and text area are kept by the base but not styled
 * here.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class ToolbarBinding extends ToolbarBinding2  {

    /**
     * Maps the text area and show-privs ids to slots 4 and 5; the constructor here takes its views
     * as arguments.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_text_area, 4);
        sViewsWithIds.put(R.id.show_privs, 5);
    }

    /**
     * Starts at 0, and the constructor does not call invalidateAll, so the toolbar keeps its
     * layout styling until setContrast or invalidateAll runs.
     */
    public long dirtyFlags;

    public ToolbarBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView startIcon,
            AppCompatImageView rightIcon, Toolbar toolbar, TextView title, LinearLayout textArea,
            AppCompatImageView leftIcon) {
        super(bindingComponent, root, startIcon, rightIcon, toolbar, title, textArea, leftIcon);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setContrast(boolean contrast) {
        this.contrast = contrast;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean contrast = this.contrast;
        Drawable toolbarBackground;
        int titleColor;
        int rightIconTint;
        int leftIconTint;

        if ((dirtyFlags & 0x3L) != 0) {
            if (contrast) {
                    dirtyFlags |= 0x2A8L;
            }
            else {
                    dirtyFlags |= 0x154L;
            }
                    // The drawable is looked up again on every restyling pass, through the
                    // toolbar's own context.
                    toolbarBackground = AppCompatResources.getDrawable(this.toolbar.getContext(),
                            contrast ? R.drawable.black : R.drawable.header_background_top);
                if (contrast) {
                        titleColor = ViewDataBinding.getColorFromResource(this.title, R.color.colorYellow);
                        rightIconTint = ViewDataBinding.getColorFromResource(this.rightIcon, R.color.colorYellow);
                        leftIconTint = ViewDataBinding.getColorFromResource(this.leftIcon, R.color.colorYellow);
                }
                else {
                        titleColor = ViewDataBinding.getColorFromResource(this.title, R.color.colorWhite);
                        rightIconTint = ViewDataBinding.getColorFromResource(this.rightIcon, R.color.colorWhite);
                        leftIconTint = ViewDataBinding.getColorFromResource(this.leftIcon, R.color.colorHeaderText);
                }
        }
        else {
            // The null background and zero colors are never applied, since the second check uses
            // the same 0x3 mask.
            titleColor = 0;
            toolbarBackground = null;
            leftIconTint = 0;
            rightIconTint = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Image tint lists need API 21; below that only the background and the title color
            // change.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.rightIcon.setImageTintList(ColorStateList.valueOf(rightIconTint));
                this.leftIcon.setImageTintList(ColorStateList.valueOf(leftIconTint));
            }
            this.toolbar.setBackground(toolbarBackground);
            this.title.setTextColor(titleColor);
        }
    }

}
