/*
 * Lifecycle observer that keeps its registry in a public final field and, for each lifecycle
 * event, passes the registry, the source owner and the event to the static method a.
 */
package savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class SavedStateObserver implements LifecycleEventObserver {
  public final androidx.savedstate.a_2 registry;

  public SavedStateObserver(androidx.savedstate.a_2 registry) {
    this.registry = registry;
  }

  @Override
  public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    androidx.savedstate.a_2.a(registry, source, event);
  }
}
