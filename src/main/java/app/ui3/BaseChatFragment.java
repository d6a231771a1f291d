/*
 * Abstract Fragment base whose onDestroy runs the superclass teardown first and then reads the
 * application's shared instance.
 */
package app.ui3;

import androidx.fragment.app.Fragment;

import pl.obsalix.czateria.CzateriaApplication;

public abstract class BaseChatFragment extends Fragment
{
    @Override
    public void onDestroy() {
        super.onDestroy();

        CzateriaApplication application = CzateriaApplication.instance;
    }
}
