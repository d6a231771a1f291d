package app.callbacks;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import a0.StringUtils;
import a5.ErrorLogger;
import app.chat.bridge.ServiceClient;
import app.chat.bridge.SessionManager;
import app.chat.bridge.UsernameErrorHandler;
import app.dialog.SendAbuseDialogFragment;
import hostname.ApiProvider;
import message.UsernameMessage;

import pl.obsalix.czateria.backend.api.CzateriaApiService;

public final class MultiTaskCallback implements io.reactivex.functions.Function, jc.a_2.a_3, SuccessContinuation, io.reactivex.SingleOnSubscribe, io.reactivex.functions.Consumer {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTaskCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Task then(Object obj) {
        gd.d_2 cache = (gd.d_2) this.first;
        com.google.firebase.remoteconfig.internal.b_2 result = (com.google.firebase.remoteconfig.internal.b_2) this.second;
        Void voidR = (Void) obj;
        synchronized (cache) {
            cache.c = Tasks.forResult(result);
        }
        return Tasks.forResult(result);
    }

    @Override
    public Object apply(Object obj) {
        try {
            if (this.kind != 0) {
                SessionManager sessionManager = (SessionManager) this.first;
                SendAbuseDialogFragment.AbuseReport abuseReport = (SendAbuseDialogFragment.AbuseReport) this.second;
                String data = (String) obj;
                ApiProvider apiProvider = sessionManager.backend;
                String captchaUid = abuseReport.captchaUid;
                String captchaResponse = abuseReport.captchaResponse;
                String roomName = abuseReport.roomName;
                String reportedNick = abuseReport.reportedNick;
                String reportingNick = abuseReport.reportingNick;
                String text = abuseReport.reason;

                CzateriaApiService czateriaApi = apiProvider.czateriaApi;
                okhttp3.MediaType textPlain = ApiProvider.TEXT_PLAIN;
                return new io.reactivex.internal.operators.single.SingleObserveOn<>(czateriaApi.sendAbuseReport(okhttp3.RequestBody.create(captchaUid, textPlain),
                        okhttp3.RequestBody.create(captchaResponse, textPlain),
                        okhttp3.RequestBody.create(String.valueOf(1), textPlain),
                        okhttp3.RequestBody.create("Czateria zgłoszono nadużycie", textPlain),
                        okhttp3.RequestBody.create("naduzycie", textPlain),
                        okhttp3.RequestBody.create("" + roomName, textPlain),
                        okhttp3.RequestBody.create("" + reportedNick, textPlain),
                        okhttp3.RequestBody.create("" + reportingNick, textPlain),
                        okhttp3.RequestBody.create("" + text, textPlain),
                        okhttp3.RequestBody.create("data:text/html;base64," + data, textPlain)).subscribeOn(io.reactivex.schedulers.Schedulers.io()), io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                );
            }
            l0_2 streamManager = (l0_2) this.first;
            vd.b_2 impressionList = (vd.b_2) this.second;
            n0 installation = (n0) obj;
            c_2 apiClient = streamManager.e;
            dj.c_2.e("Fetching campaigns from service.");
            x0_2 providerInstaller = apiClient.d;
            try {
                ProviderInstaller.installIfNeeded(providerInstaller.a);
            } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            }
            w_2 grpcClient = (w_2) apiClient.a.get();
            com.google.protobuf.v_2.a_2 requestBuilder = vd.d_2.H();
            apiClient.b.a();
            String projectNumber = apiClient.b.c.e;
            requestBuilder.p();
            vd.d_2.C((vd.d_2) requestBuilder.n, projectNumber);
            com.google.protobuf.x_2.e_2 campaignImpressionList = impressionList.D();
            requestBuilder.p();
            vd.d_2.D((vd.d_2) requestBuilder.n, campaignImpressionList);
            com.google.protobuf.v_2.a_2 signalsBuilder = ya.b_2.G();
            String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
            signalsBuilder.p();
            ya.b_2.E((ya.b_2) signalsBuilder.n, sdkVersion);
            String language = Locale.getDefault().toString();
            signalsBuilder.p();
            ya.b_2.F((ya.b_2) signalsBuilder.n, language);
            String id = TimeZone.getDefault().getID();
            signalsBuilder.p();
            ya.b_2.D((ya.b_2) signalsBuilder.n, id);
            String versionName = null;
            try {
                versionName = apiClient.c.getPackageManager().getPackageInfo(apiClient.c.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("FIAM.Headless", "Error finding versionName : " + e.getMessage());
            }
            if (!TextUtils.isEmpty(versionName)) {
                signalsBuilder.p();
                ya.b_2.C((ya.b_2) signalsBuilder.n, versionName);
            }
            ya.b_2 clientSignals = (ya.b_2) signalsBuilder.n();
            requestBuilder.p();
            vd.d_2.E((vd.d_2) requestBuilder.n, clientSignals);
            com.google.protobuf.v_2.a_2 appInfoBuilder = vd.c_2.F();
            apiClient.b.a();
            String applicationId = apiClient.b.c.b;
            appInfoBuilder.p();
            vd.c_2.C((vd.c_2) appInfoBuilder.n, applicationId);
            String installationId = installation.a();
            appInfoBuilder.p();
            vd.c_2.D((vd.c_2) appInfoBuilder.n, installationId);
            String installationToken = installation.b().a();
            appInfoBuilder.p();
            vd.c_2.E((vd.c_2) appInfoBuilder.n, installationToken);
            vd.c_2 clientAppInfo = (vd.c_2) appInfoBuilder.n();
            requestBuilder.p();
            vd.d_2.F((vd.d_2) requestBuilder.n, clientAppInfo);
            vd.d_2 request = (vd.d_2) requestBuilder.n();
            xe.b_2 stub = grpcClient.a;
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            re.a_2 channel = stub.a;
            io.grpc.b_2 callOptions = stub.b;
            if (timeUnit != null) {
                re.m_2 deadline = new re.m_2(timeUnit.toNanos(30000));
                io.grpc.b_2.a_2 deadlineBuilder = io.grpc.b_2.b(callOptions);
                deadlineBuilder.a = deadline;
                io.grpc.b_2 deadlineOptions = new io.grpc.b_2(deadlineBuilder);
                a7.a_2.i(channel, "channel");
                re.c0_2 method = vd.f_2.a;
                if (method == null) {
                    synchronized (vd.f_2.class) {
                        method = vd.f_2.a;
                        if (method == null) {
                            method = vd.f_2.a = new re.c0_2<>(re.c0_2.a_2.UNARY,
                                    re.c0_2.a("google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing", "FetchEligibleCampaigns"),
                                    new we.b_2.a_2<>(vd.d_2.G()),
                                    new we.b_2.a_2<>(vd.e_2.D()));
                        }
                    }
                }
                xe.c_2.d_2 executor = new xe.c_2.d_2();
                io.grpc.b_2.a_2 blockingBuilder = io.grpc.b_2.b(deadlineOptions.c(xe.c_2.c, xe.c_2.c_3.BLOCKING));
                blockingBuilder.b = executor;
                re.c_2 call = channel.f(method, new io.grpc.b_2(blockingBuilder));
                boolean interrupted = false;
                vd.e_2 response;
                try {
                    // Block on the call, running its callbacks on this thread until it completes
                    xe.c_2.a_2 future = xe.c_2.b(call, request);
                    while (!future.isDone()) {
                        try {
                            executor.b();
                        } catch (InterruptedException e) {
                            interrupted = true;
                            call.a("Thread interrupted", e);
                        }
                    }
                    executor.shutdown();
                    response = (vd.e_2) xe.c_2.c(future);
                } catch (RuntimeException | Error e) {
                    xe.c_2.a(call, e);
                    throw null;
                } finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
                // Expiration outside of [now + 1 minute, now + 3 days] is replaced by now + 1 day
                if (!(response.E() >= System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(1) && response.E() <= System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3))) {
                    vd.e_2.b_2 responseBuilder = (vd.e_2.b_2) response.s(com.google.protobuf.v_2.f_2.NEW_BUILDER);
                    responseBuilder.q(response);
                    long currentTimeMillis = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1);
                    responseBuilder.p();
                    vd.e_2.C((vd.e_2) responseBuilder.n, currentTimeMillis);
                    response = (vd.e_2) responseBuilder.n();
                }
                return response;
            } else {
                throw new NullPointerException("units");
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void accept(Object obj) throws Exception {
        io.reactivex.functions.Consumer errorConsumer = (io.reactivex.functions.Consumer) this.first;
        String gif = (String) this.second;
        Throwable th = (Throwable) obj;
        if (errorConsumer != null) {
            errorConsumer.accept(th);
        }
        ErrorLogger.report(th, StringUtils.concat("Can't fetch gif ", gif), IOException.class);
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter emitter) {
        ServiceClient serviceClient = (ServiceClient) this.first;
        String username = (String) this.second;
        io.reactivex.Completable completable = serviceClient.sendUsername(new UsernameMessage(username));
        UsernameErrorHandler errorHandler = new UsernameErrorHandler(serviceClient, emitter, username);
        completable.subscribe(errorHandler, new com.google.firebase.crashlytics.internal.b_2(5, emitter));
    }

    @Override
    public void d(jc.b_2 value) {
        ((jc.a_2.a_3) this.first).d(value);
        ((jc.a_2.a_3) this.second).d(value);
    }

    // Rethrows the throwable unchanged, also when it is a checked exception
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
