/*
 * Child dialog page with a fixed title resource and a static layout inflated through data binding;
 * it sets up no click handlers and keeps no state.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import pl.obsalix.czateria.R;

public class NoAdmOnDelationRoomFragment extends BaseChildDialogFragment {

    public NoAdmOnDelationRoomFragment() {
        super(R.string.dialog_no_adm_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false and returns only the root view, because the fragment
        // framework attaches it to the container.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_no_adm_on_delation, container, false).getRoot();
    }
}
