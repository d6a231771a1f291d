package androidx.activity

import io.reactivex.Single
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import okhttp3.OkHttpClient
import pl.obsalix.czateria.CzateriaApplication
import pl.obsalix.rodo.RodoConsent
import pl.obsalix.rodo.dynamic.DynamicMessageData
import pl.obsalix.rodo.dynamic.api.MessageApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale

/**
 * R8 merged lambdas; id 1: the board scheduler's fetch, for one tick of its
 * interval, of the consent host's newest board message (MessageApi), as a Single.
 */
class q0_2(private val id: Int) : (Any?) -> Single<DynamicMessageData> {

    override fun invoke(value: Any?): Single<DynamicMessageData> = when (id) {
        1 -> Retrofit.Builder()
            .baseUrl("https://consent.example")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OkHttpClient.Builder().build())
            .build()
            .create(MessageApi::class.java)
            .getMessage(RodoConsent.rodoClient.getSegmentValue(), RodoConsent.rodoClient.libVersion,
                CzateriaApplication.instance.packageName, "android", Locale.getDefault().language)
        else -> throw IllegalArgumentException("q0_2 id $id")
    }
}
