/*
 * Displays an avatar loaded with Picasso and can draw an availability dot in its top-right corner.
 * setAvatarId cancels any running request and turns the id into a URL or file URI. loadImage needs
 * a measured width because the catalog URL embeds it. When the width is still zero, the id is
 * parked in pendingId, the view registers itself as a pre-draw listener, and onPreDraw retries
 * once a width exists. A ColorDrawable background is turned into a paint that onDraw draws as a
 * circle beneath the image.
 */
package pl.obsalix.czateria.comp.avatar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import imaging.AvatarTransformation;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import compat.ContextColors;

import java.io.File;

import common.AvatarUrls;
import host.StyleableIds;
import app.host.IconCatalog;

import pl.obsalix.czateria.R;

import app.ui.util.PolishText;

import logging.Logger2;

public class AvatarView extends AppCompatImageView implements ViewTreeObserver.OnPreDrawListener {

    public static final int DEFAULT_VALUE = 0;

    public boolean showAvailability = false;
    public boolean available = false;
    /**
     * Set at the end of the first onDraw; until then, setAvailability skips invalidate because the
     * view has not been drawn yet.
     */
    public boolean drawn;
    public Paint strokePaint;
    public Paint fillPaint;
    public Paint noAvailabilityPaint;
    public String avatarId;
    /**
     * Holds the id whose load was deferred until layout; onPreDraw loads it only if it still
     * equals avatarId, so a superseded id is dropped.
     */
    public String pendingId;
    public boolean crossFade = true;
    public Paint backgroundPaint;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 1 of the styleable array is read as showAvailability (default false) and index 0
        // as crossFade (default true); the array is recycled even if a read throws.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.pl_obsalix_czateria_comp_avatar_AvatarView, 0, 0);
        try {
            showAvailability = a.getBoolean(1, false);
            crossFade = a.getBoolean(0, true);
        } finally {
            a.recycle();
        }

        // The three dot paints exist only when showAvailability is set at construction, and onDraw
        // reads them only under the same flag.
        if (showAvailability) {
            strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(ContextColors.getColor(context, R.color.availabilityStrokeColor));

            fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setColor(ContextColors.getColor(context, R.color.availabilityFillColor));

            noAvailabilityPaint = new Paint();
            noAvailabilityPaint.setAntiAlias(true);
            noAvailabilityPaint.setColor(ContextColors.getColor(context, R.color.noAvailabilityFillColor));
        }
    }

    public final void loadImage(String id) {
        // A zero width means the view is not laid out yet, so the request waits for onPreDraw
        // instead of building a URL for width 0.
        if (getWidth() == 0) {
            pendingId = id;
            getViewTreeObserver().addOnPreDrawListener(this);
            return;
        }

        // For an id such as "avatar_abc", splitting on "_" gives ["avatar", "abc"], and "abc" is
        // used as the catalog key for the current width.
        if (id.startsWith("avatar_")) {
            String[] aids = id.split("_");
            String aurl = IconCatalog.buildUrl(getWidth(), aids[1]);
            RequestCreator creator = Picasso.get().load(aurl);

            if (crossFade) {
                creator.transform(new AvatarTransformation());
            }

            creator.into(this, null);
        } else if (id.startsWith("/")) {
            File file = new File(id);
            Picasso picasso = Picasso.get();
            Uri uri = Uri.fromFile(file);
            RequestCreator creator = picasso.load(uri);

            if (crossFade) {
                creator.transform(new AvatarTransformation());
            }

            creator.into(this, null);
        } else {
            // Any other id is looked up in avatarKeys: "42" looks up "42", while a non-digit id
            // such as "bob" looks up "0". A missing key falls back to the fixed default key.
            String aid = PolishText.isDigitsOnly(id) ? id : "0";
            int width = getWidth();
            String key = IconCatalog.avatarKeys.get(aid);
            String aurl = IconCatalog.buildUrl(width, key == null ? "0007CY94U0F5I2T0" : key);
            RequestCreator creator = Picasso.get().load(aurl);

            if (crossFade) {
                creator.transform(new AvatarTransformation());
            }

            creator.into(this, null);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The circular background is drawn before super.onDraw so the image is painted on top of
        // it.
        if (backgroundPaint != null) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, backgroundPaint);
        }

        super.onDraw(canvas);

        if (showAvailability) {
            // With width 100, the outer circle has radius 15 and is centred at (85, 15), touching
            // the top and right edges. The inner fill circle has radius 10 and is green or grey
            // depending on available.
            float radius = getWidth() * 0.15f;
            float x = getWidth() - radius;
            float y = radius;
            canvas.drawCircle(x, y, radius, strokePaint);
            canvas.drawCircle(x, y, getWidth() * 0.1f, available ? fillPaint : noAvailabilityPaint);
        }

        drawn = true;
    }

    @Override
    public final boolean onPreDraw() {
        // Pre-draw can fire while the width is still zero, so the listener stays registered until
        // a real size appears. Returning true always lets the frame draw.
        if (getWidth() > 0) {
            getViewTreeObserver().removeOnPreDrawListener(this);

            if (pendingId != null && pendingId.equals(avatarId)) {
                loadImage(pendingId);
            }
        }

        return true;
    }

    public void setAvailability(boolean available) {
        this.available = available;
        if (drawn) {
            invalidate();
        }
    }

    public void setAvatarId(String id) {
        // A null id, or the id already shown, returns early so repeated binds do not restart
        // loading.
        if (id != null && !id.equals(avatarId)) {
            avatarId = id;

            // Clearing the drawable and cancelling the old request keep a slow earlier load from
            // landing on top of the new avatar.
            setImageDrawable(null);

            Picasso.get().cancelRequest(this);

            if (id.startsWith("avatar_")) {
                loadImage(id);
            } else if (id.startsWith("/")) {
                loadImage(id);
            } else if (id.contains("_")) {
                String[] aids = id.split("_");

                if (aids.length == 2) {
                    String aurl = String.format(PolishText.isDigitsOnly(aids[0]) ? AvatarUrls.numericFormat : AvatarUrls.textFormat, id);

                    RequestCreator creator = Picasso.get().load(aurl);

                    if (crossFade) {
                        creator.transform(new AvatarTransformation());
                    }

                    creator.into(this, null);
                } else {
                    loadImage(id);
                }
            } else {
                loadImage(id);
            }
        }
    }

    public void setAvatarImage(File file) {
        Logger2.tree.debug("Set avatar image " + file.getAbsolutePath() + " " + hashCode());
        // The absolute path starts with "/", so setAvatarId routes it to the file branch of
        // loadImage.
        setAvatarId(file.getAbsolutePath());
    }

    @Override
    public void setBackground(Drawable background) {
        // A ColorDrawable becomes backgroundPaint and null is passed to super, so no rectangle is
        // drawn behind the circle. Any other drawable is passed through unchanged.
        if (background instanceof ColorDrawable) {
            backgroundPaint = new Paint();
            backgroundPaint.setColor(((ColorDrawable) background).getColor());
            backgroundPaint.setAntiAlias(true);

            background = null;
        }

        super.setBackground(background);
    }
}
