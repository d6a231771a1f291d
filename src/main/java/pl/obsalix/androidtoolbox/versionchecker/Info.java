/*
 * Holds one link entry parsed from the server list. The constructor trims the title and url and
 * takes an app id from the url's "id=" query value. findForPackage then picks the entry whose id
 * equals the running app's package name.
 */
package pl.obsalix.androidtoolbox.versionchecker;

import android.content.Context;

import java.util.List;

/**
 * This class gathers information from xml file stored on server
 */

class Info {

    String title;
    String url;
    List<Version> badVersions;
    Version badVersionBefore;
    Version updateVersionBefore;

    private String appId;

    Info(String title, String url, List<Version> badVersions, Version badVersionBefore, Version updateVersionBefore) {

        if (title != null)
            this.title = title.trim();
        if (url != null)
            this.url = url.trim();
        this.badVersions = badVersions;
        this.badVersionBefore = badVersionBefore;
        this.updateVersionBefore = updateVersionBefore;

        // Takes the text after "id=" up to the next '&', or to the end of the url. For example,
        // ".../details?id=com.a.b&hl=pl" gives "com.a.b". The untrimmed url is searched, but the
        // result is trimmed.
        if (url != null) {
            int index = url.indexOf("id=");
            if (index >= 0) {
                index += 3;
                int endIndex = url.indexOf('&', index);
                appId = url.substring(index, endIndex >= 0 ? endIndex : url.length()).trim();
            }
        }
    }

    protected static Info findForPackage(final Context context, final List<Info> infoList) {
        String searchedAppId = context.getApplicationContext().getPackageName();
        for (Info info : infoList) {
            if (searchedAppId.equals(info.appId)) {
                return info;
            }
        }
        // Null when no entry matches, including entries whose url has no id.
        return null;
    }

}
