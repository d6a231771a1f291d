/*
 * Navigator page base: returnToList asks the parent fragment, which must be a ListFragment, to go
 * back to the list, optionally animated.
 */
package pl.obsalix.czateria.comp.main.navigator.fragment;

import pl.obsalix.czateria.comp.CoreFragment;
import pl.obsalix.czateria.comp.main.navigator.ListFragment;

public class CoreNavigatorFragment extends CoreFragment {

    final void returnToList(boolean returnToListAnimation) {
        final ListFragment listFragment = (ListFragment) getParentFragment();
        listFragment.backToList(returnToListAnimation);
    }
}
