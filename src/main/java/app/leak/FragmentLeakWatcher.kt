/*
 * Watches fragments for leaks by handing each destroyed fragment, and each fragment whose view is
 * torn down, to a reachability watcher as an object that should soon become weakly reachable. The
 * entry point is invoke. It receives an Activity and registers the single shared fragmentCallbacks
 * object with that activity's fragment manager. From then on, the fragment manager drives the
 * callbacks.
 */
package app.leak

import android.app.Activity
import android.app.Fragment
import android.app.FragmentManager
import watchers.ReachabilityWatcher

class FragmentLeakWatcher(val reachabilityWatcher: ReachabilityWatcher) :
    (Any?) -> Any? {

    override fun invoke(activity: Any?): Any? {
        // A null argument, or any object that is not an Activity, makes this cast throw.
        val act = activity as Activity
        // Passing true registers the callbacks recursively, so nested child fragments are watched
        // too.
        act.fragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        return kotlin.Unit
    }

    val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentDestroyed(
            fragmentManager: FragmentManager,
            fragment: Fragment
        ) {
            reachabilityWatcher.expectWeaklyReachable(
                fragment, "${fragment.javaClass.name} received Fragment#onDestroy() callback"
            )
        }

        override fun onFragmentViewDestroyed(
            fragmentManager: FragmentManager,
            fragment: Fragment
        ) {
            // A fragment that never created a view has a null view here, so nothing is watched for
            // it.
            val view = fragment.view
            if (view != null) {
                reachabilityWatcher.expectWeaklyReachable(
                    view,
                    "${fragment.javaClass.name} received Fragment#onDestroyView() callback (references to its views should be cleared to prevent leaks)"
                )
            }
        }
    }
}
