package pl.obsalix.czateria.comp.main.navigator.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.Calendar;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.databinding.NavigatorAboutAppFragmentBinding;

/**
 * Fragment showing info about license, version and other app details
 */
public class AboutAppFragment extends CoreNavigatorFragment {

    /**
     * Held so the click handlers and setup can reach the inflated views.
     */
    private NavigatorAboutAppFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        this.binding = DataBindingUtil.inflate(inflater,
                                               R.layout.navigator_about_app_fragment,
                                               container,
                                               false);

        binding.versionName.setText("v2.2.29");

        binding.layerHeader.title.setText(R.string.about_app_label);
        // The back button returns to the list with the animation enabled.
        binding.layerHeader.back.setOnClickListener(this::onBackClick);

        binding.czateriaLink.setOnClickListener(this::openWebsite);
        binding.regulationLink.setOnClickListener(this::openLicense);

        final Calendar instance = Calendar.getInstance();
        binding.copyright.setText(String.format(getResources().getString(R.string.about_app_copyright),
                                                instance.get(Calendar.YEAR)));

        return binding.getRoot();
    }

    /**
     * Open web site
     * @param view link view
     */
    private void openWebsite(final View view) {
        // ACTION_VIEW on an https Uri lets Android pick an app able to show the page, usually a
        // browser.
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                                         Uri.parse("https://chatroom.example/"));
        startActivity(intent);
    }

    /**
     * Open license text site
     * @param view link view
     */
    private void openLicense(final View view) {
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                                         Uri.parse("https://chatroom.example/pomoc/news-umowa-licencyjna,nId,2596954"));
        startActivity(intent);
    }

    /**
     * Returns to list view
     * @param view clicked view
     */
    private void onBackClick(final View view) {
        // Passing true asks the parent ListFragment to animate the return.
        super.returnToList(true);
    }
}
