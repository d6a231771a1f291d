/*
 * Base for fragments that report page views: when recreated from saved state while not hidden,
 * onCreate sends one through the subclass's sendPageView, while a fresh creation sends nothing
 * here.
 */
package pl.obsalix.czateria.comp.main.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import pl.obsalix.czateria.comp.CoreFragment;

import timber.log.Timber;

public abstract class PageViewCoreFragment extends CoreFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && !isHidden()) {
            Timber.d("onReCreate for: %s, send iwa pageView", getClass().getSimpleName());
            sendPageView();
        }
    }

    public void onPageSwiped() {
    }

    public abstract void sendPageView();

    public abstract boolean shouldSkipPageView();

    public abstract void onPageStart() ;
}
