/*
 * GIF drawable that multiplies its reported intrinsic size by a settable scale, starting at 1, in
 * the same way as the bitmap variant. Each constructor passes its arguments straight to
 * GifDrawable and propagates its IOException.
 */
package pl.obsalix.czateria.util.drawable;

import android.content.res.AssetManager;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class CzateriaGifDrawable extends GifDrawable implements Scalable {

	private float scale = 1;

	public CzateriaGifDrawable(AssetManager assets, String assetName) throws IOException {
		super(assets, assetName);
	}

	public CzateriaGifDrawable(String fileName) throws IOException {
		super(fileName);
	}

	public CzateriaGifDrawable(byte[] bytes) throws IOException {
		super(bytes);
	}

	@Override
	public final void setScale(float scale) {
		this.scale = scale;
	}

	@Override
	public int getIntrinsicHeight() {
		// The cast truncates toward zero, and only the reported size changes here.
		return (int) (super.getIntrinsicHeight() * scale);
	}

	@Override
	public int getIntrinsicWidth() {
		return (int) (super.getIntrinsicWidth() * scale);
	}
}
