// Stand-in: the R8 outline that the generated bindings call to give a view a background from a colour
// int (the data-binding compiler's ViewBindingAdapter.setBackground + Converters.convertColorToDrawable).
// Hands on to the served androidx.databinding:databinding-adapters.
package com.facebook.imagepipeline.nativecode;

import android.view.View;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

public final class a_2 {
    private a_2() {
    }

    public static void i(View view, int color) {
        ViewBindingAdapter.setBackground(view, Converters.convertColorToDrawable(color));
    }
}
