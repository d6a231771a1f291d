/*
 * Base for fragments hosted inside a ListFragment. setListVisible forwards its flag to the
 * parent's popBackStackWithAnimation and throws a ClassCastException if the parent fragment is of
 * another type.
 */
package app.settings;

import app.ui3.BaseChatFragment;
import pl.obsalix.czateria.comp.main.navigator.ListFragment;

public class ListChildFragment extends BaseChatFragment {
    public final void setListVisible(boolean isListVisible) {
        ((ListFragment) getParentFragment()).popBackStackWithAnimation(isListVisible);
    }
}
