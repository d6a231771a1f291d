/*
 * Stand-in, not a library class: the name the files give androidx.core.content.ContextCompat
 * (also as g0.ContextColors, app.compat.ContextColors, colors.ContextColors). It adds nothing:
 * getColor, getDrawable, getSystemService and checkSelfPermission are ContextCompat's own.
 */
package compat;

import androidx.core.content.ContextCompat;

public class ContextColors extends ContextCompat {
    protected ContextColors() {
    }
}
