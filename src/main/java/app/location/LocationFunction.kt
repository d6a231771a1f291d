package app.location

import android.location.Location
import android.os.Looper
import app.settings2.Settings2
import dispatch.GifSwitchListener
import kotlin.coroutines.CoroutineContext
import logging.Logger
import okhttp3.OkHttpClient
import pl.obsalix.rodo.tcf.api.TcfApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rodo.RodoConfig

/**
 * The expected type of p1 depends on kind.
 */
class LocationFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val location = p1 as Location?
                if (location == null) {
                    Logger.instance.debug("sendLocationRequest")
                    val locationClientHolder = LocationUtils.locationClient
                    val request = LocationUtils.createLocationRequest()
                    val holder = CallbackHolder.current
                    val locationResult = Settings2.instance.locationResult
                    // When a holder and a stored result both exist, the stored locations are
                    // reported first; otherwise a new holder backed by the platform bridge is
                    // created.
                    if (holder != null && locationResult != null) {
                        Settings2.instance.locationResult = locationResult
                        for (lastLocation in locationResult.locations) {
                            if (lastLocation != null) {
                                LocationUtils.reportLocation(lastLocation)
                            }
                        }
                    } else {
                        CallbackHolder.current = CallbackHolder(0)
                    }
                    // Non-null here because the branch above either checked it or assigned it.
                    val callback = CallbackHolder.current!!
                    val looper = Looper.getMainLooper()
                    locationClientHolder.client.requestLocationUpdates(request, callback, looper)
                } else {
                    Logger.instance.debug("current location: %s", location)
                    LocationUtils.reportLocation(location)
                }
                return Unit
            }
            1 -> {
                val element = p1 as CoroutineContext.Element?
                return element as? GifSwitchListener
            }
            else -> {
                // A new client and Retrofit instance is built on every call; nothing is cached.
                val client = OkHttpClient.Builder().build()
                val retrofit = Retrofit.Builder()
                    .baseUrl("https://consent.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build()
                val api = retrofit.create(TcfApi::class.java)
                return api.getTcfJson(RodoConfig.rodoClient.getSegmentValue())
            }
        }
    }
}
