/*
 * Hashes strings to lowercase hex SHA-256, and builds the regulation-confirmation URL whose single
 * j parameter carries an encoded, Base64-wrapped query string.
 */
package pl.obsalix.czateria.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import pl.obsalix.czateria.Constants;
import pl.obsalix.czateria.backend.exception.NoSuchAlgorithmRuntimeException;

import timber.log.Timber;

public class HashUtils
{
    public static String sha256(String input)
    {
        MessageDigest digest;
        try
        {
            digest = MessageDigest.getInstance("SHA-256");
        }
        catch (NoSuchAlgorithmException e)
        {
            // The checked exception is rethrown unchecked, so callers need no throws clause.
            throw new NoSuchAlgorithmRuntimeException(e);
        }

        // getBytes() encodes with the platform default charset, which is UTF-8 on Android.
        digest.update(input.getBytes());

        byte[] sha256 = digest.digest();

        // Signum 1 reads the digest as a positive number. toString(16) drops leading zeros, so a
        // digest beginning 0x0a gives 63 digits and the loop below adds one "0".
        BigInteger no = new BigInteger(1, sha256);

        // Convert message digest into hex value
        String hashtext = no.toString(16);

        // Add preceding 0s to make it 64 characters long
        while (hashtext.length() < 64)
        {
            hashtext = "0" + hashtext;
        }

        return hashtext;
    }

    public static String buildRegulationUrl(String username, String date, String time)
    {
        String regulationUrl = Constants.qanBaseUrl + "applet3/cryptconfirmation.php?j=";
        String regulationUrlParams = "";
        try
        {
            // Each field is URL-encoded before joining, so characters such as & or = in a username
            // cannot break the key=value structure.
            String usernameEncode = URLEncoder.encode(username, "utf-8");
            String dateEncode = URLEncoder.encode(date, "utf-8");
            String timeEncode = URLEncoder.encode(time, "utf-8");

            // The joined string passes through ChatMessageHelper.xorWithKey and is Base64-encoded
            // with flag 0 (DEFAULT, which can add line breaks and uses + and /). It is then
            // URL-encoded once more so it travels intact as the j value.
            regulationUrlParams = URLEncoder.encode(
                    Base64.encodeToString(app.chat.messages.ChatMessageHelper.xorWithKey("type=registered" +
                                    "&nickname=" + usernameEncode +
                                    "&date=" + dateEncode +
                                    "&time=" + timeEncode +
                                    "&pass=PASS_PLACEHOLDER")
                            .getBytes(Charset.defaultCharset()), 0),
                    "utf-8"
            );

            Timber.d(
                    "regulationUrlParams, usernameEncode: %s, dateEncode: %s, timeEncode: %s",
                    usernameEncode,
                    dateEncode,
                    timeEncode
            );
        }
        catch (UnsupportedEncodingException exception)
        {
            // UTF-8 is always supported, so this path is not expected; if it is reached, the URL
            // ends with an empty j value.
            Timber.e(exception);
        }

        return regulationUrl + regulationUrlParams;
    }
}
