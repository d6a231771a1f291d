/*
 * Hosts the login screens: inflates the login layout, reads the room, username and password from
 * the launching intent and places an AdLoginFragment in the frame. When the intent sets
 * "showSubLoginFragment", a LoginFragment or GuestLoginFragment is stacked on top, chosen by
 * "isRegistered", and given those intent values as arguments. The activity is registered on the
 * default EventBus only between onResume and onPause, so scroll requests are handled only while it
 * is in the foreground.
 */
package pl.obsalix.czateria.comp.login;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.InsetsListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import app.host.BaseActivity;
import app.login.AdLoginFragment;
import app.login.BaseLoginFragment;
import app.login.GuestLoginFragment;
import app.login.LoginFragment;
import app.settings2.Settings2;
import app.databinding.AvatarScrollBindingBase;
import app.ui3.BaseChatFragment;
import app.ui.util.IntentExtras;

import app.events.ScrollRequestEvent;
import timber.log.Timber;

/**
 * The back-stack listener only logs; it is attached in addFragment.
 */
public class LoginActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener {

    public static final int DEFAULT_FLAG = 0;

    /**
     * The fields below are filled in onCreate from the intent and read by addFragmentWithArgs, so
     * fragments built before onCreate reaches that point would get null arguments.
     */
    public FragmentManager fragmentManager2;
    public Room room;
    public String username;
    public String password;

    public AvatarScrollBindingBase binding;

    @Override
    public final void onBackStackChanged() {
        Timber.d("LoginActivity: %s", "onBackStackChanged");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timber.d("onCreate");

        binding = DataBindingUtil.setContentView(this, R.layout.login_activity);

        // On SDK 35 and above the layout is drawn edge to edge. The callback puts the top
        // system-bar inset into the root's top padding and sets the bottom padding to 0. It uses
        // getInsetsIgnoringVisibility, so the padding stays when the bars are hidden. It returns
        // the insets unconsumed, so child views still receive them.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

            View systemBars = binding.getRoot();

            InsetsListener.Callback callback = (view, insets, margin, padding) -> {
                int top = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars()).top;

                systemBars.setPadding(systemBars.getPaddingLeft(), top, systemBars.getPaddingRight(), 0);

                return insets;
            };

            ViewCompat.setOnApplyWindowInsetsListener(systemBars, new InsetsListener(callback));
        }

        binding.setSelected(Settings2.isHighContrast());

        room = (Room) IntentExtras.getRoomExtra(getIntent());
        boolean showSubLoginFragment = getIntent().getBooleanExtra("showSubLoginFragment", false);
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        // Spaces in the name become underscores, e.g. "a b c" becomes "a_b_c". A missing extra
        // stays null.
        if (username != null) {
            username = username.replace(" ", "_");
        }

        // The background layout is sized to the full display in pixels rather than to its parent.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels, displayMetrics.heightPixels);
        binding.backgroundImageLayout.setLayoutParams(layoutParams);
        binding.backgroundImageLayout.setContrast(Settings2.isHighContrast());
        binding.backgroundImageLayout.requestLayout();

        binding.avatarLayout.setAvatarId("0");

        fragmentManager2 = this.getSupportFragmentManager();

        // Fragments are added only on a fresh start; after recreation the FragmentManager restores
        // its own fragments, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            addFragment(new AdLoginFragment());
            if (showSubLoginFragment) {
                // A missing "isRegistered" extra counts as false, so the guest form is shown.
                if (getIntent().getBooleanExtra("isRegistered", false)) {
                    BaseLoginFragment fragment = new LoginFragment();
                    addFragmentWithArgs(fragment);
                    TrafficTracker.INSTANCE.trackEvent(TrafficTracker.TrafficEvent.LOGIN_CLICK_NICK);
                } else {
                    BaseLoginFragment fragment = new GuestLoginFragment();
                    addFragmentWithArgs(fragment);
                    TrafficTracker.INSTANCE.trackEvent(TrafficTracker.TrafficEvent.LOGIN_CLICK_GUEST);
                }
            }
        }
        // The page is tracked on every onCreate, including recreation after a configuration
        // change.
        TrafficTracker.INSTANCE.trackPage(TrafficTracker.TrafficPage.LOGIN);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScrollRequestEvent scrollRequestEvent) {
        // Only events aimed at this instance with scrollToEnd set cause a scroll; all others are
        // ignored.
        if (scrollRequestEvent.target == this) {
            if (scrollRequestEvent.scrollToEnd) {
                binding.scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        Timber.d("onPause");

        // This pairs with the register in onResume, so subscriptions never pile up across pause
        // and resume cycles.
        EventBus.getDefault().unregister(this);

        TrafficTracker.INSTANCE.flush();
    }

    @Override
    public final void onResume() {
        super.onResume();

        Timber.d("onResume");

        EventBus.getDefault().register(this);
    }

    /**
     * Packs the room, username and password read in onCreate into the fragment's arguments, then
     * adds it the same way as any other fragment.
     */
    public final void addFragmentWithArgs(BaseLoginFragment fragment) {
        Bundle args = new Bundle();
        args.putParcelable("room", this.room);
        args.putString("username", this.username);
        args.putString("password", this.password);

        fragment.setArguments(args);
        addFragment(fragment);
    }

    /**
     * Replaces whatever is in frameLayout, sliding in from the left and out to the right. No
     * animation is set for pops.
     */
    public final void addFragment(BaseChatFragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager2.beginTransaction();
        fragmentTransaction.setCustomAnimations(
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right,
                0, 0
        );

        FragmentManager fragmentManager = this.fragmentManager2;

        fragmentManager.addOnBackStackChangedListener(this);

        fragmentTransaction.replace(binding.frameLayout.getId(), fragment);
        // AdLoginFragment is never put on the back stack, so it is the base screen. Back from a
        // login form returns to it, and back from it leaves the activity.
        if (!AdLoginFragment.class.isInstance(fragment)) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }
}
