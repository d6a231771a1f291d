package app.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;

import app.databinding.AdBaseBinding;
import ads.AdBanner;
import app.ui3.BaseChatFragment;
import app.settings2.Settings2;
import lifecycle.ActivityLifecycleEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import timber.log.Timber;

/**
 * Fragment for displaying ADs on login view.
 */
public class AdLoginFragment extends BaseChatFragment {

    /**
     * Data binding.
     */
    public AdBaseBinding binding;

    /**
     * Ad manager.
     */
    public AdBanner adManager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_fragment_main, container, false);

        Timber.d("onCreateView: %s", hashCode());

        binding.setAdData(this);
        // Receives the high-contrast setting as it stands.
        binding.setAdVisible(Settings2.isHighContrast());

        // Created with the view; onPause, onResume and onDestroyView all rely on it being set.
        adManager = new AdBanner(binding.adView);
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        Timber.d("onDestroyView: %s", hashCode());
        super.onDestroyView();
        adManager.destroyAd();
        EventBus.getDefault().unregister(this);
        binding = null;
    }

    /**
     * Sticky, so the last lifecycle event is delivered as soon as this fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivityLifecycleEvent event) {
        Timber.d("OnActivityResumePauseEvent: %s, lifeCycleMethod: %s", event.activityClass, event.method);
        // Events from other activities are ignored.
        if (event.activityClass.equals(requireActivity().getClass())) {
            if (event.method.equals(ActivityLifecycleEvent.LifecycleMethod.RESUME)) {
                AdBanner adManager = this.adManager;
                // Throws IllegalStateException when the fragment is not attached, before any ad is
                // loaded.
                requireContext();
                adManager.loadAd();
            } else if (event.method.equals(ActivityLifecycleEvent.LifecycleMethod.PAUSE)) {
                // The ad is destroyed on pause and loaded again on the next resume.
                adManager.destroyAd();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        PublisherAdView adView = adManager.adView;
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        PublisherAdView adView = adManager.adView;
        if (adView != null) {
            adView.resume();
        }
    }
}
