/*
 * Holds an activity and a public list of intents that callers can iterate; the list starts empty.
 * ParentIntentProvider lets an activity supply its own parent intent.
 */
package compat;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class IntentStack implements Iterable<Intent> {
    public final ArrayList<Intent> intents = new ArrayList<>();
    public final AppCompatActivity activity;

    public IntentStack(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    @Deprecated
    public final Iterator<Intent> iterator() {
        return this.intents.iterator();
    }

    public interface ParentIntentProvider {
        Intent getSupportParentActivityIntent ();
    }
}
