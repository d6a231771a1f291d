package pl.obsalix.czateria.backend.api;

import cj.h0_2;
import cj.j0_2;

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

import yf.w_2;

/**
 * Retrofit endpoints relative to the service base URL. Field, part and query names must match the
 * server exactly.
 */
public interface CzateriaApiService {

    // login
    @FormUrlEncoded
    @POST("scp/user/login")
    w_2<MapResponse> login(
            @Field("captchaResponse") String captcha,
            @Field("captchaUid") String captchaSuid,
            @Field("newCaptcha") boolean newCaptcha,
            @Field("nickname") String login, @Field("password") String password,
            @Field("roomName") String currentRoom, @Field("roomId") int currentRoomId,
            @Field("pubk") String pubkey, @Field("regulation") Integer regulation, @Field("appVersion") int appVersion);

    /**
     * randomNick, like regulation in login, is a nullable Integer; Retrofit leaves a null field
     * out of the form.
     */
    @FormUrlEncoded
    @POST("scp/user/guest")
    w_2<MapResponse> loginGuest(
            @Field("captchaResponse") String captcha,
            @Field("captchaUid") String captchaSuid,
            @Field("newCaptcha") boolean newCaptcha,
            @Field("nickname") String nickname,
            @Field("pubk") String pubkey, @Field("roomId") int currentRoomId, @Field("roomName") String roomName,
            @Field("rulesAccept") int czesAccept, @Field("randomNick") Integer randomNick, @Field("appVersion") int appVersion);

    // captcha
    @GET("captcha/getEnigmaJS?")
    w_2<j0_2> getCaptcha(
            @Query("type") int type,
            @Query("ctime") int deviceWidth,
            @Query("callback") String callback,
            @Query("_") long cacheBust
    );

    /**
     * userType is sent as the type query parameter.
     */
    @GET("user/welcome")
    w_2<ApiResponse> gerUserWelcome(@Query("type") int userType);

    @GET("images/get")
    w_2<CategoriesResponse> getGifs();

    /**
     * Needs the session key together with the login and password.
     */
    @FormUrlEncoded
    @POST("user/removeAccount")
    w_2<ApiResponse> removeAccount(
            @Field("sessionKey") String sessionKey,
            @Field("login") String login,
            @Field("password") String password,
            @Field("reason") String reason
    );

    /**
     * The Java names differ from the wire names: token is sent as email and pub_Key as sessKey.
     */
    @FormUrlEncoded
    @POST("user/registerAccount")
    w_2<ApiResponse> preregister(@Field("pwd") String pwd, @Field("email") String token, @Field("sessKey") String pub_Key);

    /**
     * Shares the common/sendabuse endpoint with sendAbuseReport and differs only by the extra
     * avatarUrl part.
     */
    @Multipart
    @POST("common/sendabuse")
    w_2<ApiResponse> sendBadBehaviourReport(
            @Part("captchaUid") h0_2 captchaUid,
            @Part("captchaResponse") h0_2 captchaResponse,
            @Part("serviceId") h0_2 serviceId,
            @Part("reportEmailSubject") h0_2 subject,
            @Part("reportEmailAttachmentName") h0_2 tabTitle,
            @Part("roomName") h0_2 roomName,
            @Part("userNick") h0_2 userNick,
            @Part("adminLogin") h0_2 adminNick,
            @Part("reason") h0_2 reason,
            @Part("avatarUrl") h0_2 avatarUrl,
            @Part("data") h0_2 data
    );

    /**
     * Same parts as sendBadBehaviourReport, without avatarUrl.
     */
    @Multipart
    @POST("common/sendabuse")
    w_2<ApiResponse> sendAbuseReport(
            @Part("captchaUid") h0_2 captchaUid,
            @Part("captchaResponse") h0_2 captchaResponse,
            @Part("serviceId") h0_2 serviceId,
            @Part("reportEmailSubject") h0_2 subject,
            @Part("reportEmailAttachmentName") h0_2 tabTitle,
            @Part("roomName") h0_2 roomName,
            @Part("userNick") h0_2 userNick,
            @Part("adminLogin") h0_2 adminNick,
            @Part("reason") h0_2 reason,
            @Part("data") h0_2 data
    );

    /**
     * Takes no session. The per-user settings calls below need login and sessionKey, and
     * setUserPreference writes one setting per call, always at index 0.
     */
    @GET("user/settings/getAll")
    w_2<ApiResponse> getPreferencesIds();

    // Pobiera ustawieia uzytkownika.
    @FormUrlEncoded
    @POST("user/settings/get")
    w_2<ApiResponse> getUserPreferences(
            @Field("login") String login,
            @Field("sessionKey") String sessionKey
    );

    // Ustawia ustawieia uzytkownika.
    @FormUrlEncoded
    @POST("user/settings/set")
    w_2<ApiResponse> setUserPreference(
            @Field("login") String login,
            @Field("sessionKey") String sessionKey,
            @Field("settings[0][settingId]") int preferenceId,
            @Field("settings[0][settingValue]") String preferenceValue
    );

    /**
     * Needs a captcha uid and response, like the login and report calls.
     */
    @FormUrlEncoded
    @POST("common/sendForm")
    w_2<ApiResponse> sendNotices(
            @Field("content") String content,
            @Field("email") String email,
            @Field("username") String username,
            @Field("captchaUid") String captchaUid,
            @Field("captchaResponse") String captchaResponse
    );

}
