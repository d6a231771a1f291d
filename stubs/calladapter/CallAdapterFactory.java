// Library facade (stubs/, GUIDE policy 2): the app's Retrofit clients name RxJava 2's call adapter
// factory calladapter.CallAdapterFactory; this hands each service method on to the real
// retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory (Single, Completable, Observable, ...).
package calladapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class CallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory rxJava2 = RxJava2CallAdapterFactory.create();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return rxJava2.get(returnType, annotations, retrofit);
    }
}
