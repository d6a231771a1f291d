// Stand-in for the Gemius audience-measurement SDK (not served by a registry): a screen event with its
// type, script identifier and extra parameters. No Gemius collector is rebuilt: sendEvent() writes the
// event to the log.
package com.gemius.sdk.audience;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import timber.log.Timber;

public class AudienceEvent extends BaseEvent {
    private EventType eventType;
    private String scriptIdentifier;
    private final Map<String, String> extraParameters = new LinkedHashMap<>();

    public AudienceEvent(Context context) {
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void setScriptIdentifier(String scriptIdentifier) {
        this.scriptIdentifier = scriptIdentifier;
    }

    public void addExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void sendEvent() {
        Timber.d("Gemius %s %s %s", eventType, scriptIdentifier, extraParameters);
    }
}
