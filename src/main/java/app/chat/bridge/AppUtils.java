package app.chat.bridge;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.protocol.MessageFlags;
import appevents.RegisterPriceEvent;
import hostname.ApiProvider;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import pl.obsalix.czateria.backend.api.response.PaymentResponse;
import app.protocol.ProtocolMessage;
import pl.obsalix.czateria.backend.service.message.IncomingServerMessageAdapter;
import pl.obsalix.czateria.backend.service.message.OutgoingServerMessageAdapter;
import timber.log.Timber;

/**
 * Process and thread checks the app makes before it touches its singletons. The old generation's
 * pl.obsalix.czateria.backend.Utils holds the same two checks and the shared Gson with the chat
 * protocol adapters.
 */
public final class AppUtils {

    /**
     * Exposed fields only, as the old Utils' Gson. A chat message is read and written with its
     * "code": incoming types (MessageFlags) through the incoming tables of MessageRegistry, every
     * other ProtocolMessage (the outgoing ones, and ProtocolMessage itself when the service parses
     * what the app sends) through the outgoing tables. Gson tries the later hierarchy adapter
     * first, so the incoming one is registered last.
     */
    public static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
            .registerTypeHierarchyAdapter(ProtocolMessage.class, new OutgoingServerMessageAdapter())
            .registerTypeHierarchyAdapter(MessageFlags.class, new IncomingServerMessageAdapter())
            .create();

    private AppUtils() {
    }

    /**
     * The name of the process this runs in, e.g. "pl.obsalix.czateria:service" for the chat
     * service, as the old backend Utils read it. "" (and a logged error) when the system lists no
     * process with this pid.
     */
    public static String getProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String name = "";
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == pid) {
                        name = process.processName;
                        break;
                    }
                }
            }
        }
        if (name.isEmpty()) {
            Timber.e(new IllegalArgumentException("getProcessName=empty, manager=" + manager));
        }
        return name;
    }

    /**
     * Throws when called off the main thread: the singletons read after it are not guarded.
     */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalThreadStateException("Current thread is not main thread but " + Thread.currentThread().getName());
        }
    }

    /**
     * A preference flag as the server stores it: "1" or "true" is on, as the old Utils.isTrue.
     */
    public static boolean parseBoolean(String flag) {
        return "1".equals(flag) || "true".equals(flag);
    }

    /**
     * Asks the payment server for the register products (sms, blik, payu) and posts their prices
     * as a RegisterPriceEvent, price being the lowest; a failed or incomplete reply posts one with
     * no prices, which the dialogs show as the price error text.
     */
    public static void loadProducts() {
        ApiProvider.getInstance().paymentService.getProducts().subscribeOn(Schedulers.io()).map(response -> {
            if (!response.isSuccess()) {
                throw new IllegalStateException("products reply failed");
            }
            PaymentResponse.PaymentMethods methods = response.getPaymentMethods();
            String first = methods.getSms().getProduct().price;
            String second = methods.getBlik().getProduct().price;
            String third = methods.getPayu().getProduct().price;
            String lowest = first;
            for (String price : new String[]{second, third}) {
                if (Double.parseDouble(price) < Double.parseDouble(lowest)) {
                    lowest = price;
                }
            }
            return new RegisterPriceEvent(lowest, first, second, third);
        }).subscribe(event -> EventBus.getDefault().post(event), error -> {
            Timber.e(error);
            EventBus.getDefault().post(new RegisterPriceEvent(null, null, null, null));
        });
    }
}
