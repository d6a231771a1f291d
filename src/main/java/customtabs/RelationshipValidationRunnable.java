/*
 * Holds the result of a relationship validation (relation type, Uri, whether it held, and extras)
 * so CustomTabsCallbackStub can post it to the main looper. run then delivers the values unchanged
 * to the wrapped CustomTabsCallback.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;

public final class RelationshipValidationRunnable implements Runnable {

    public final Uri uri;
    public final Bundle extras;
    public final int relation;
    public final boolean isValid;
    public final CustomTabsCallbackStub callback;

    public RelationshipValidationRunnable(CustomTabsCallbackStub customTabsCallbackStub, int relation, Uri uri, boolean isValid, Bundle bundle) {
        this.callback = customTabsCallbackStub;
        this.relation = relation;
        this.uri = uri;
        this.isValid = isValid;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        this.callback.callback.onRelationshipValidationResult(this.relation, this.uri, this.isValid, this.extras);
    }
}
