package pl.obsalix.czateria.comp;

import androidx.fragment.app.Fragment;

import pl.obsalix.czateria.CzateriaApplication;

/**
 * Base fragment for all fragments.
 * Notifies the application when the fragment is destroyed.
 */
public abstract class CoreFragment extends Fragment {

    /**
     * Returns the fully qualified class name of the given fragment class.
     */
    public static String getFragmentName(Class<? extends Fragment> fragment)
    {
        return fragment.getName();
    }

    @Override
    public void onDestroy()
    {
        // The superclass teardown runs first, so the application is notified only after the
        // fragment has been destroyed.
        super.onDestroy();
        CzateriaApplication.onFragmentDestroyed();
    }
}
