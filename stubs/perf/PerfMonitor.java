// Stand-in for Firebase Performance Monitoring (firebase-perf is not served by Maven Central):
// the component CzateriaApplication fetches from FirebaseApp and starts at the end of onCreate.
// Performance monitoring is not rebuilt: start() only records that it was started.
package perf;

public final class PerfMonitor {
    public boolean started;

    public void start() {
        started = true;
    }
}
