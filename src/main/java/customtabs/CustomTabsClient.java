/*
 * Wraps a connected ICustomTabsService binder together with the service's component name, and also
 * picks which installed package should provide that service. newSession registers a fresh callback
 * stub with the service and, on success, returns a CustomTabsSession that shares the same service,
 * stub and component.
 */
package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsService;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsCallback;

import java.util.ArrayList;
import java.util.List;

public class CustomTabsClient {
    public final ComponentName componentName;

    public final ICustomTabsService service;

    public CustomTabsClient(ICustomTabsService service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    public final CustomTabsSession newSession(CustomTabsCallback customTabsCallback) {
         CustomTabsCallbackStub stub = new CustomTabsCallbackStub(customTabsCallback);
        try {
            // A false reply and a RemoteException both yield null, so callers must check the
            // result before using the session.
            if (!service.newSession(stub)) {
                return null;
            }
        } catch (RemoteException e) {
            return null;
        }
        return new CustomTabsSession(service, stub, componentName);
    }

    /**
     * Only the package of the default handler for a plain http VIEW intent is considered. It is
     * returned only if that package also resolves the Custom Tabs service action; otherwise the
     * result is null.
     */
    public static String findPackageName(Context context) {
        List<String> customTabsPackages = new ArrayList();
        PackageManager packageManager = context.getPackageManager();
        ResolveInfo resolveActivity = packageManager.resolveActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://")), 0);
        if (resolveActivity != null) {
            String defaultPackage = resolveActivity.activityInfo.packageName;
            // The candidate list starts empty, so it ends up holding just the default package.
            // With no default handler, the loop below runs zero times and the method falls through
            // to null.
            List<String> list = new ArrayList(customTabsPackages.size() + 1);
            list.add(defaultPackage);
            customTabsPackages = list;
        }
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        for (String packageName : customTabsPackages) {
            intent.setPackage(packageName);
            if (packageManager.resolveService(intent, 0) != null) {
                return packageName;
            }
        }
        // From API 30, Android package visibility rules can hide other apps from resolveActivity
        // and resolveService, which is what the warning points to.
        if (Build.VERSION.SDK_INT >= 30) {
            Log.w("CustomTabsClient", "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName.");
        }
        return null;
    }

}
