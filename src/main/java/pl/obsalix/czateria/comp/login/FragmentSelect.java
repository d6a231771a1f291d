/*
 * Shows the login start screen, which binds itself into its layout and hosts a banner ad for the
 * LOGIN place. The ad is loaded when the host activity reports a resume through
 * OnActivityResumePauseEvent and destroyed when it reports a pause. The fragment's own onPause and
 * onResume pause and resume the ad. When AATKit reports a banner for this manager's placement, the
 * banner is added to the ad wrapper. The fragment stays registered on the EventBus while its view
 * exists.
 */
package pl.obsalix.czateria.comp.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.aatkit.event.AATKitHaveAdForPlacementWithBannerViewEvent;
import pl.obsalix.czateria.ads.AdsManager;
import pl.obsalix.czateria.comp.CoreFragment;
import pl.obsalix.czateria.comp.main.event.OnActivityResumePauseEvent;
import pl.obsalix.czateria.databinding.LoginFragmentMainBinding;

import timber.log.Timber;

public class FragmentSelect extends CoreFragment {

    private LoginFragmentMainBinding binding;
    private AdsManager adsManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_fragment_main, container, false);
        Timber.d("onCreateView: %s", hashCode());
        binding.setFragment(this);

        // Bound to the layout's dfpAd view, so a new manager is created with each new view.
        adsManager = new AdsManager(AdsManager.AdPlace.LOGIN, binding.dfpAd);
        // The resume/pause subscription is sticky, so the last such event posted before
        // registration is delivered at once and can start an ad load for an activity that is
        // already resumed.
        EventBus.getDefault().register(this);

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        adsManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adsManager.resume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(OnActivityResumePauseEvent event) {
        Timber.d("OnActivityResumePauseEvent: %s, lifeCycleMethod: %s", event.activityClass, event.lifecycleMethod);
        // Acts only on events from this fragment's own host activity class. requireActivity throws
        // if the fragment is detached.
        if (event.activityClass.equals(requireActivity().getClass())) {
            if (event.isResume()) {
                adsManager.loadAd(requireContext());
            } else if (event.isPause()) {
                adsManager.destroy();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AATKitHaveAdForPlacementWithBannerViewEvent event) {
        // Banners meant for other placements are ignored.
        if (event.placementId == adsManager.placementId) {
            Timber.d("AATKitHaveAdForPlacementWithBannerViewEvent: %s", event);
            adsManager.addBanner(binding.adWrapper, event.bannerView);
        }
    }

    @Override
    public void onDestroyView() {
        Timber.d("onDestroyView: %s", hashCode());
        super.onDestroyView();
        // The ad is destroyed before unregistering, matching the order of setup in onCreateView.
        adsManager.destroy();
        EventBus.getDefault().unregister(this);
    }
}
