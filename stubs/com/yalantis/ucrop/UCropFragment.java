package com.yalantis.ucrop;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the crop library's fragment form, which the served version (2.2.0, crop as an
 * activity only) lacks: newInstance keeps the crop options as the fragment's arguments. The app
 * crops through UCrop.of(..).getIntent, which the served library does.
 */
public class UCropFragment extends Fragment {

    public static UCropFragment newInstance(Bundle options) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(options);
        return fragment;
    }
}
