/*
 * Restyles a seek bar and its two labels for contrast mode. setContrast sets bit 1 and
 * invalidateAll sets bit 2, and each requests a rebind; executeBindings then applies colorYellow
 * labels with the seekbar_item_contrast progress drawable, or colorWhite labels with seekbar_item.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.R;

import util.DrawableUtils;

public final class SeekBarItemBinding extends SeekBarBinding {
    /**
     * Starts at 0 because the constructor sets no bits, so nothing is bound until setContrast or
     * invalidateAll is called.
     */
    public long dirtyFlags;

    public SeekBarItemBinding(DataBindingComponent bindingComponent, View root, TextView recyclerView, TextView view, SeekBar seekBar) {
        super(bindingComponent, root, recyclerView, view, seekBar);
    }

    @Override
    public final void executeBindings() {
        long j;
        // Snapshot and clear under the lock, so a concurrent setter re-marks its bit for the next
        // pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean z = this.contrast;
        long j2 = j & 3;
        Drawable drawableW = null;
        int i = 0;
        int textColor = 0;
        if (j2 != 0) {
            if (j2 != 0) {
                j |= z ? 168L : 84L;
            }
            i = z ? ViewDataBinding.getColorFromResource(this.endLabel, R.color.colorYellow) : ViewDataBinding.getColorFromResource(this.endLabel, R.color.colorWhite);
            textColor = z ? ViewDataBinding.getColorFromResource(this.startLabel, R.color.colorYellow) : ViewDataBinding.getColorFromResource(this.startLabel, R.color.colorWhite);
            drawableW = z ? DrawableUtils.getDrawable(this.seekBar.getContext(), R.drawable.seekbar_item_contrast) : DrawableUtils.getDrawable(this.seekBar.getContext(), R.drawable.seekbar_item);
        }
        // drawableW stays null only when mask 3 fails, and then this block is skipped too.
        if ((j & 3) != 0) {
            this.startLabel.setTextColor(textColor);
            this.endLabel.setTextColor(i);
            this.seekBar.setProgressDrawable(drawableW);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2, which matches mask 3 just as the bit from setContrast does.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setContrast(boolean z) {
        this.contrast = z;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
