// Stand-in for Firebase Performance Monitoring's component registrar (see PerfMonitor): listed in
// the manifest's ComponentDiscoveryService like the served Firebase registrars, so that
// FirebaseApp hands out one PerfMonitor.
package perf;

import java.util.Collections;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

public final class PerfMonitorRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.of(new PerfMonitor(), PerfMonitor.class));
    }
}
