package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import java.util.Calendar;

import pl.obsalix.czateria.R;

import app.chat.ui.ViewClickHandler;
import app.listeners.MenuActionClickListener;
import app.listeners.ReportActionClickListener;
import app.listeners.TaggedClickListener;
import logging.Logger2;
import prefs.SettingsStore;
import app.databinding.ProfileBinding;
import app.host.Hosts;
import app.settings2.Settings2;
import appevents.OutOfNetworkEvent;
import org.greenrobot.eventbus.EventBus;

public class AboutAppFragment extends ListChildFragment {
    public ProfileBinding binding;
    /**
     * Public counter that starts at zero; nothing in this class reads or changes it.
     */
    public int clickCount = 0;

    // Stores the chosen environment under "se"; the app is closed afterwards.
    public final void changeEnvironment(Hosts.Environment environment) {
        Hosts.Environment defaultEnvironment = Hosts.DEFAULT_ENVIRONMENT;
        SettingsStore remoteConfig = Settings2.remoteConfig;
        String name = environment.name();
        // When the store is disabled, only the write and its log line are skipped; the toast and
        // the event below still happen.
        if (remoteConfig.isEnabled()) {
            Logger2.log("put 'se=\"" + name + "\"' into " + remoteConfig);
            remoteConfig.putString(name, "se");
        }
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(getContext(), "Environment changed to " + environment.name() + ".App will be closed in 3 seconds!", 1).show();
        EventBus.getDefault().post(new OutOfNetworkEvent());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // framework adds the returned root view itself.
        this.binding = (ProfileBinding) DataBindingUtil.inflate(inflater, R.layout.navigator_about_app_fragment, container, false);
        // This class reads the contrast flag only here, so a later contrast change shows on this
        // screen only once its view is created again.
        boolean highContrast = Settings2.isHighContrast();
        this.binding.setSelected(highContrast);
        this.binding.headerBinding.setSelected(highContrast);
        this.binding.backgroundLayout.setContrast(highContrast);
        this.binding.noteView.setText("v2.5.22");
        this.binding.headerBinding.titleView.setText(R.string.about_app_label);
        this.binding.headerBinding.layout.setOnClickListener(new com.google.android.material.datepicker.u_2(2, this));
        this.binding.subtitleView.setOnClickListener(new PrivacyClickListener());
        this.binding.footerView.setOnClickListener(new RulesClickListener());
        this.binding.titleView.setOnClickListener(new ViewClickHandler(1, this));
        // The developer section's environment buttons (ViewClickHandler shows the section).
        this.binding.secondButton.setOnClickListener(new TaggedClickListener(2, this));
        this.binding.firstButton.setOnClickListener(new ReportActionClickListener(1, this));
        this.binding.thirdButton.setOnClickListener(new MenuActionClickListener(1, this));
        Calendar calendar = Calendar.getInstance();
        this.binding.titleView.setText(String.format(getResources().getString(R.string.about_app_copyright), Integer.valueOf(calendar.get(1))));
        return this.binding.getRoot();
    }
}
