package androidx.appcompat.app;

import app.chat.bridge.AppUtils;
import app.support.CaptchaResponse;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/**
 * R8 merged lambda class of the app: the completion action that does nothing
 * (AppCompatDelegateHolder.delegate), and the captcha reply's mapper (CaptchaFragment), which
 * strips the callback wrapper named after the client id "aa" before Gson parses the body, e.g.
 * aa( {"uid":"1"} ) becomes {"uid":"1"}.
 */
public final class q_2 implements Action, Function<ResponseBody, CaptchaResponse> {
    @Override
    public final void run() {
    }

    @Override
    public final CaptchaResponse apply(ResponseBody body) throws Exception {
        String json = body.string().replace("aa( {", "{").replace("} )", "}");
        return AppUtils.gson.fromJson(json, CaptchaResponse.class);
    }
}
