/*
 * Retrofit interface for the chat HTTP API: registered and guest login, captcha fetch, welcome
 * text, GIF categories, account removal and preregistration, abuse reports, user settings and a
 * contact form. Each call returns an RxJava Single that emits one parsed response or an error and
 * sends nothing until subscribed. Form calls send url-encoded fields, while both report calls send
 * multipart parts that the caller must already wrap as RequestBody. setUserPreference writes
 * exactly one setting per call through the settings[0] keys, and several calls carry a captcha uid
 * and answer pair.
 */
package pl.obsalix.czateria.backend.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import pl.obsalix.czateria.backend.api.response.ApiResponse;
import pl.obsalix.czateria.backend.api.response.CategoriesResponse;
import pl.obsalix.czateria.backend.api.response.MapResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import io.reactivex.Single;
public interface CzateriaApiService {

    // login
    @FormUrlEncoded
    @POST("scp/user/login")
    Single<MapResponse> login(
            @Field("captchaResponse") String captcha,
            @Field("captchaUid") String captchaSuid,
            @Field("newCaptcha") boolean newCaptcha,
            @Field("nickname") String login, @Field("password") String password,
            @Field("roomName") String currentRoom, @Field("roomId") int currentRoomId,
            @Field("pubk") String pubkey, @Field("regulation") Integer regulation, @Field("appVersion") int appVersion);

    /**
     * Guest login sends the same captcha triple as login, a rules-acceptance flag as an int, and
     * randomNick as a boxed Integer, which Retrofit leaves out of the form when it is null.
     */
    @FormUrlEncoded
    @POST("scp/user/guest")
    Single<MapResponse> loginGuest(
            @Field("captchaResponse") String captcha,
            @Field("captchaUid") String captchaSuid,
            @Field("newCaptcha") boolean newCaptcha,
            @Field("nickname") String nickname,
            @Field("pubk") String pubkey, @Field("roomId") int currentRoomId, @Field("roomName") String roomName,
            @Field("rulesAccept") int czesAccept, @Field("randomNick") Integer randomNick, @Field("appVersion") int appVersion);

    // captcha
    @GET("captcha/getEnigmaJS?")
    Single<ResponseBody> getCaptcha(
            @Query("type") int type,
            @Query("ctime") int deviceWidth,
            @Query("callback") String callback,
            @Query("_") long cacheBust
    );

    /**
     * Returns the welcome response chosen by the numeric user type, sent as the type query
     * parameter.
     */
    @GET("user/welcome")
    Single<ApiResponse> gerUserWelcome(@Query("type") int userType);

    /**
     * Takes no arguments; the whole image category list comes back in one CategoriesResponse.
     */
    @GET("images/get")
    Single<CategoriesResponse> getGifs();

    /**
     * Posts the session key, login, password and a free-text reason as one url-encoded form.
     */
    @FormUrlEncoded
    @POST("user/removeAccount")
    Single<ApiResponse> removeAccount(
            @Field("sessionKey") String sessionKey,
            @Field("login") String login,
            @Field("password") String password,
            @Field("reason") String reason
    );

    /**
     * Java names differ from form keys: the token argument is posted as email and pub_Key as
     * sessKey, so callers pass password, email, session key in that order.
     */
    @FormUrlEncoded
    @POST("user/registerAccount")
    Single<ApiResponse> preregister(@Field("pwd") String pwd, @Field("email") String token, @Field("sessKey") String pub_Key);

    /**
     * Differs from sendAbuseReport only by the extra avatarUrl part; every value must already be a
     * RequestBody, and Retrofit skips a part whose value is null.
     */
    @Multipart
    @POST("common/sendabuse")
    Single<ApiResponse> sendBadBehaviourReport(
            @Part("captchaUid") RequestBody captchaUid,
            @Part("captchaResponse") RequestBody captchaResponse,
            @Part("serviceId") RequestBody serviceId,
            @Part("reportEmailSubject") RequestBody subject,
            @Part("reportEmailAttachmentName") RequestBody tabTitle,
            @Part("roomName") RequestBody roomName,
            @Part("userNick") RequestBody userNick,
            @Part("adminLogin") RequestBody adminNick,
            @Part("reason") RequestBody reason,
            @Part("avatarUrl") RequestBody avatarUrl,
            @Part("data") RequestBody data
    );

    /**
     * Same endpoint and parts as sendBadBehaviourReport, without avatarUrl.
     */
    @Multipart
    @POST("common/sendabuse")
    Single<ApiResponse> sendAbuseReport(
            @Part("captchaUid") RequestBody captchaUid,
            @Part("captchaResponse") RequestBody captchaResponse,
            @Part("serviceId") RequestBody serviceId,
            @Part("reportEmailSubject") RequestBody subject,
            @Part("reportEmailAttachmentName") RequestBody tabTitle,
            @Part("roomName") RequestBody roomName,
            @Part("userNick") RequestBody userNick,
            @Part("adminLogin") RequestBody adminNick,
            @Part("reason") RequestBody reason,
            @Part("data") RequestBody data
    );

    /**
     * Takes no login or session key, unlike the per-user settings calls that follow.
     */
    @GET("user/settings/getAll")
    Single<ApiResponse> getPreferencesIds();

    // Pobiera ustawieia uzytkownika.
    @FormUrlEncoded
    @POST("user/settings/get")
    Single<ApiResponse> getUserPreferences(
            @Field("login") String login,
            @Field("sessionKey") String sessionKey
    );

    // Ustawia ustawieia uzytkownika.
    @FormUrlEncoded
    @POST("user/settings/set")
    Single<ApiResponse> setUserPreference(
            @Field("login") String login,
            @Field("sessionKey") String sessionKey,
            @Field("settings[0][settingId]") int preferenceId,
            @Field("settings[0][settingValue]") String preferenceValue
    );

    /**
     * Contact form carrying the message content, the sender's email and username, and a captcha
     * uid and answer like the report calls.
     */
    @FormUrlEncoded
    @POST("common/sendForm")
    Single<ApiResponse> sendNotices(
            @Field("content") String content,
            @Field("email") String email,
            @Field("username") String username,
            @Field("captchaUid") String captchaUid,
            @Field("captchaResponse") String captchaResponse
    );

}
