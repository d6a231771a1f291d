/*
 * Collects frame timings of tracked activities into histograms. On API 24 and newer, a listener on
 * each added activity's window counts frames per rounded millisecond value on one shared
 * background thread; older platforms get a base recorder whose methods do nothing and return null.
 * add, remove, getMetrics and reset all work on one array of nine SparseIntArray slots, and only
 * slot 0 is filled because flags is 1. Callers read the histograms through getMetrics, or take
 * them and start fresh with reset.
 */
package compat;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseIntArray;
import android.view.FrameMetrics;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FrameMetricsRecorder {
    public final FrameMetricsRecorderBase recorder;

    public FrameMetricsRecorder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.recorder = new FrameMetricsRecorderApi24();
        } else {
            this.recorder = new FrameMetricsRecorderBase();
        }
    }

    public static class FrameMetricsRecorderBase {
        public FrameMetricsRecorderBase() {
        }

        public void add(Activity activity) {
        }

        public SparseIntArray[] getMetrics() {
            return null;
        }

        public SparseIntArray[] remove(Activity activity) {
            return null;
        }

        public SparseIntArray[] reset() {
            return null;
        }
    }

    public static final class FrameMetricsRecorderApi24 extends FrameMetricsRecorderBase {
        /**
         * Static, so every Api24 recorder shares it; it is created on the first add and is not
         * stopped in this class.
         */
        public static Handler handler;
        public static HandlerThread thread;
        /**
         * Nine histogram slots indexed by bit position in flags; each maps a duration in ms to a
         * frame count.
         */
        public SparseIntArray[] arrays = new SparseIntArray[9];
        public final ArrayList<WeakReference<Activity>> activities = new ArrayList();
        public final Window.OnFrameMetricsAvailableListener listener;
        public final int flags;

        public FrameMetricsRecorderApi24() {
            final FrameMetricsRecorderApi24 someRecorder = this;

            this.flags = 1;

            this.listener = new Window.OnFrameMetricsAvailableListener() {
                public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int ord) {
                    if ((someRecorder.flags & 1) != 0) {
                        SparseIntArray array = someRecorder.arrays[0];
                        long metric = frameMetrics.getMetric(8);
                        // A null slot, as before the first add or right after reset, drops the
                        // frame.
                        if (array != null) {
                            // nanoseconds rounded to whole milliseconds
                            int val = (int) ((500000L + metric) / 1000000L);
                            // Negative readings are skipped; e.g. 16,600,000 ns gives (500,000 +
                            // 16,600,000) / 1,000,000 = 17, so key 17 goes up by one.
                            if (metric >= 0L) {
                                array.put(val, array.get(val) + 1);
                            }
                        }
                    }

                }
            };
        }

        @Override
        public final void add(Activity activity) {
            if (thread == null) {
                HandlerThread handlerThread = new HandlerThread("FrameMetricsAggregator");
                thread = handlerThread;
                handlerThread.start();
                handler = new Handler(thread.getLooper());
            }

            // Creates only the slots whose bit is set in flags and that are still empty, so
            // repeated adds keep earlier counts.
            for (int index = 0; index <= 8; ++index) {
                if (this.arrays[index] == null && (this.flags & 1 << index) != 0) {
                    this.arrays[index] = new SparseIntArray();
                }
            }

            // Frame callbacks are delivered on the shared handler thread rather than the UI
            // thread.
            activity.getWindow().addOnFrameMetricsAvailableListener(this.listener, handler);
            WeakReference<Activity> safeRef = new WeakReference(activity);
            this.activities.add(safeRef);
        }

        @Override
        public final SparseIntArray[] getMetrics() {
            return this.arrays;
        }

        @Override
        public final SparseIntArray[] remove(Activity activity) {
            ArrayList<WeakReference<Activity>> list = this.activities;

            for(int i = 0; i < list.size(); ++i) {
                WeakReference<Activity> safeRef = (WeakReference)list.get(i);
                Activity inner = (Activity)safeRef.get();
                // Stops at the first matching reference; the listener is detached from the window
                // even if the activity was not in the list.
                if (inner == activity) {
                    this.activities.remove(safeRef);
                    break;
                }
            }

            activity.getWindow().removeOnFrameMetricsAvailableListener(this.listener);
            return this.arrays;
        }

        @Override
        public final SparseIntArray[] reset() {
            // Hands back the current histograms and installs an empty array, so new frames are
            // dropped until add creates slots again.
            SparseIntArray[] temp = this.arrays;
            this.arrays = new SparseIntArray[9];
            return temp;
        }
    }

}
