package app.support;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import logging.Logger2;

/**
 * This bundles several unrelated callbacks; each method stands alone and shares no state. (The
 * Firebase component, transport and installer-name pieces merged into it are the served Firebase
 * libraries' own and are left out.)
 */
public final class InstallerHelper implements Consumer<Throwable>
{
    public static String concat(String str, String str2) {
        return str + str2;
    }

    /**
     * If str equals str2, the second put overwrites the first, leaving i2.
     */
    public static void putEntries(int i, HashMap hashMap,
                                  String str, int i2, String str2)
    {
        hashMap.put(str, i);
        hashMap.put(str2, i2);
    }

    @Override
    public void accept(Throwable e) {
        Logger2.logger.log("error: %s", e.toString());
    }
}
