// Stand-in (with SmartPush.java) for the SmartPush ad-push SDK's core, which the repository does not hold
// and no registry serves: the client apps the SDK knows.
package pl.zenteno.android.smartpush;

public enum SmartPushClient {
    CZATERIA
}
