/*
 * Value holder for one abuse-report choice: its display text, whether it blocks, and the traffic
 * event to track. toString returns the text, so any view that renders items through toString shows
 * it.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.content.Context;

import pl.obsalix.czateria.util.traffic.Traffic;

public class AbuseReason {
  public final String text;
  public final boolean blocking;
  public final Traffic.EVENT trackingEvent;

  public AbuseReason(String text, boolean blocking, Traffic.EVENT trackingEvent) {
    this.text = text;
    this.blocking = blocking;
    this.trackingEvent = trackingEvent;
  }

  public static AbuseReason create(int resId, boolean blocking, Traffic.EVENT trackingEvent, Context context) {
    return new AbuseReason(context.getResources().getString(resId), blocking, trackingEvent);
  }

  @Override
  public final String toString() {
    return text;
  }
}
