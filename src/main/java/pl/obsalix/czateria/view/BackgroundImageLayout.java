/*
 * Container whose inflated child shows a bitmap decoded from the drawable named by an XML
 * attribute. setContrast is called by SplashActivity with the high-contrast setting. It rebuilds
 * the child with either a black drawable or the original background.
 */
package pl.obsalix.czateria.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.ImageBindingBase;
import bitmaps.PagerDataObserver;
import host.StyleableIds;

import pl.obsalix.czateria.R;

public class BackgroundImageLayout extends RelativeLayout {
    public int backgroundResId = -1;

    public BackgroundImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final ImageBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.background_image_layout, this, true);

        final TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(attrs, StyleableIds.pl_obsalix_czateria_view_BackgroundImageLayout, 0, 0);
        // Index 0 of the styleable array holds the background reference. -1 marks it as absent,
        // and a missing value stops construction with an exception.
        backgroundResId = styledAttributes.getResourceId(0, -1);

        if (backgroundResId == -1) {
            throw new IllegalArgumentException("Image background not defined");
        }

        final Bitmap bitmap = PagerDataObserver.decodeResource(getResources(), backgroundResId, context);
        binding.imageView.setImageBitmap(bitmap);
    }

    public void setContrast(boolean highContrast) {
        final Context context = getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Each call replaces the child layout and its bitmap with a new one.
        removeAllViews();
        final ImageBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.background_image_layout, this, true);

        // Uses the id stored by the constructor, so a call with contrast off restores the image
        // given in XML.
        final Bitmap bitmap = PagerDataObserver.decodeResource(getResources(), highContrast ? R.drawable.black : backgroundResId, context);
        binding.imageView.setImageBitmap(bitmap);
    }
}
