/*
 * Holds one static q_2 instance, created once when the class initializes.
 */
package app.ui.util;

import androidx.appcompat.app.q_2;

public final class AppCompatDelegateHolder {

	public static final q_2 delegate = new q_2();
}
