package pl.obsalix.czateria.comp.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Frame of the avatar in avatar_layout, between the filler and the triangle; the avatar binding
 * finds it by its id (avatar_wrapper_view). It lays out its children as a RelativeLayout.
 */
public class AvatarWrapperView extends RelativeLayout {

    public AvatarWrapperView(Context context) {
        super(context);
    }

    public AvatarWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
