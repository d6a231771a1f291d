/*
 * Binds a row with an icon and a label. The label text comes from the inherited label field, and
 * the label and icon colours come from the selected flag. Three dirty bits drive executeBindings:
 * 1 for a new label, 2 for a selection change and 4 for a full refresh. A label change therefore
 * updates only the text, and a selection change updates only the colours.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import pl.obsalix.czateria.R;

public final class IconLabelBinding extends BaseMoreMenuBinding {
    public long dirtyFlags;
    public  final TextView labelView;
    public  final AppCompatImageView iconView;

    public IconLabelBinding(DataBindingComponent binding, View root) {
        // Three slots: 0 is the layout given to the base class, 1 is the label and 2 is the icon.
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 3, null, null));
    }

    private IconLabelBinding(DataBindingComponent binding, View root, Object[] objects) {
        super(binding, root, (LinearLayout) objects[0]);
        this.dirtyFlags = -1L;
        this.labelView = (TextView) objects[1];
        this.labelView.setTag(null);
        this.iconView = (AppCompatImageView) objects[2];
        this.iconView.setTag(null);
        this.layout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this)  {
            // The bits are taken and cleared under the lock so that a concurrent setter is kept
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String convertStringResToPlainString  = this.label;
        boolean selected  = this.selected;
        int labelColor  = 0;
        int imageViewTintList  = 0;
        // Mask 6 catches a selection change or a full refresh. For example, setLabel alone leaves
        // the flags at 1, and 1 & 6 = 0, so the colours are not recomputed.
        if((dirtyFlags & 6L)  != 0L)  {
            if((dirtyFlags & 6L)  != 0L)  {
                if(selected)  {
                    dirtyFlags |= 80;
                }
                else  {
                    dirtyFlags |= 40;
                }
            }

            // Icon and label share one colour: colorYellow when selected, colorNavLabelAlpha
            // otherwise.
            if(!selected)  {
                imageViewTintList = getColorFromResource(this.iconView, R.color.colorNavLabelAlpha);
            }
            else  {
                imageViewTintList = getColorFromResource(this.iconView, R.color.colorYellow);
            }

            if(selected)  {
                labelColor = getColorFromResource(this.labelView, R.color.colorYellow);
            }
            else  {
                labelColor = getColorFromResource(this.labelView, R.color.colorNavLabelAlpha);
            }
        }

        // Mask 5 is the label bit or a full refresh. setSelected alone gives 2 & 5 = 0, so the
        // text is not set again.
        if((dirtyFlags & 5L)  != 0L)  {
            BindingAdapters.setText(this.labelView, convertStringResToPlainString);
        }

        if((dirtyFlags & 6L)  != 0L)  {
            this.labelView.setTextColor(labelColor);
            // Image tint lists need API 21. Below that, only the label colour changes.
            if(getBuildSdkInt() >= 21)  {
                this.iconView.setImageTintList(ColorStateList.valueOf(imageViewTintList));
            }
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this)  {
            boolean pending = false;
            if(this.dirtyFlags  != 0L)  {
                pending = true;
            }

            return pending;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this)  {
            // Bit 4 is the full refresh, and both mask 5 and mask 6 include it.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this)  {
            this.dirtyFlags |= 2L;
        }

        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setLabel(String label) {
        // The new text is stored before bit 1 is set, so the next pass applies it.
        this.label = label;
        synchronized(this)  {
            this.dirtyFlags |= 1L;
        }

        this.notifyChange();
        this.requestRebind();
    }
}
