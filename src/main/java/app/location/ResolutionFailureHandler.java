/*
 * Handles a failed location-settings check, given its status code and exception. Status 6 posts a
 * LocationResolution carrying the exception, the stored runner and a REQUEST_LOCATION action.
 * Status 8502 logs the problem, shows a toast and opens the system location settings. Any other
 * code is only logged, and every path returns Unit.
 */
package app.location;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import app.location.events.LocationResolution;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import functions.SuspendBlock;

import logging.Logger2;

import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.R;
import pl.obsalix.msb.location.ResolvableApiException;

public final class ResolutionFailureHandler implements SuspendBlock<Unit, Integer, Exception> {
    public final LocationCheckRunner locationTask;

    public ResolutionFailureHandler(LocationCheckRunner runner) {
        this.locationTask = runner;
    }

    @Override
    public final Unit invoke(Integer statusCode, Exception e) {
        // Built on every call, although only the status 6 branch uses it.
        LocationAction locationAction = new LocationAction(
            LocationAction.REQUEST_LOCATION);

        switch (statusCode) {
            // resolution required
            case 6:
                // The cast throws ClassCastException if e is not a ResolvableApiException.
                EventBus.getDefault().post(new LocationResolution(
                    (ResolvableApiException) e, locationTask, locationAction));
                break;
            // settings change unavailable
            case 8502:
                Context context = CzateriaApplication.instance;
                String msg = context.getString(R.string.turn_location_by_settings);
                Logger2.log(new UnsupportedOperationException(msg));

                Toast.makeText(context, msg, Toast.LENGTH_LONG)
                    .show();

                Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Starting an activity from a Context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(i);
                break;
            default:
                Logger2.log(new IllegalStateException("Don't handled statusCode: " + statusCode));
                break;
        }

        return Unit.INSTANCE;
    }
}
