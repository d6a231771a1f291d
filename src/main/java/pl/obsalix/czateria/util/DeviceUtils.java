/*
 * Reads the device's Android ID directly, and wraps the Play services advertising ID lookup in a
 * Single that emits either the ID or the lookup's error.
 */
package pl.obsalix.czateria.util;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class DeviceUtils
{
    public static String getAndroidId(Context context)
    {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static Single<String> getAdvertisingId(Context context)
    {
        // Nothing is fetched until subscription, and the lookup then runs on the subscribing
        // thread. getAdvertisingIdInfo blocks, so subscribers need a background scheduler.
        return Single.create(emmiter -> fetchAdvertisingId(context, emmiter));
    }

    private static void fetchAdvertisingId(Context context, SingleEmitter<String> emmiter) throws Exception
    {
        AdvertisingIdClient.Info advertisingIdInfo;
        try
        {
            advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            emmiter.onSuccess(advertisingIdInfo.getId());
        }
        catch (Exception e)
        {
            emmiter.onError(e);
        }
    }
}
