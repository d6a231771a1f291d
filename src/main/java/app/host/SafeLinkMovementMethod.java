/*
 * Link movement method that catches the ActivityNotFoundException thrown when a tapped link has no
 * activity to open it; it shows a no-browser toast and logs the error instead of letting the
 * exception escape. One shared instance is created on the first getInstance call.
 */
package app.host;

import android.content.ActivityNotFoundException;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.R;

import logging.Logger2;

public final class SafeLinkMovementMethod extends LinkMovementMethod {
    public static SafeLinkMovementMethod instance;

    public static SafeLinkMovementMethod getInstance() {
        if(instance == null){
            instance = new SafeLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        try{
            return super.onTouchEvent(widget, buffer, event);
        } catch (ActivityNotFoundException e){
            Toast.makeText(CzateriaApplication.instance, R.string.no_browser, Toast.LENGTH_LONG).show();
            Logger2.logException(e);
        }
        // After a failed link launch the touch still counts as consumed.
        return true;
    }
}
