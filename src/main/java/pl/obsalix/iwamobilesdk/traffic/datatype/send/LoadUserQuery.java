/*
 * Builds LoadData's User_Info query string from the SetupParams stored by setParams.
 * buildQueryString() must run after setParams, or params is null and it throws
 * NullPointerException.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoadUserQuery extends SetupData
{
    private final String imeiKey = "IMEI=";
    private final String phoneNumberKey = "Phone_Number=";
    private final String simSerialKey = "SIM_Serial_Number=";
    private final String idfaKey = "IDFA=";
    private final String emailSha1Key = "Email_Sha1=";

    public final String buildQueryString()
    {
        StringBuilder result = new StringBuilder();
        // LinkedHashMap keeps insertion order, so IDFA always comes before Email_Sha1.
        Map<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put(idfaKey, params.getUserIDFA());
        paramsMap.put(emailSha1Key, params.emailSha1);
        for(Map.Entry<String, String> item : paramsMap.entrySet())
        {
            String itemValue = item.getValue();
            // Null values are skipped, and '&' goes only between written pairs: IDFA alone gives
            // "IDFA=abc", and both give "IDFA=abc&Email_Sha1=def".
            if (itemValue != null)
            {
                if (result.length() > 0)
                    result.append("&");
                result.append(item.getKey());
                result.append(itemValue);
            }
        }
        return result.toString();
    }
}
