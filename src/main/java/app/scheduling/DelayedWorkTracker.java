package app.scheduling;

import java.util.HashMap;
import java.util.Map;

import r1.j_2;
import r1.q_2;

import w1.u_2;

public class DelayedWorkTracker {
    static final String d = j_2.i("DelayedWorkTracker");
    final WorkScheduler a;
    private final q_2 b;
    private final Map c;

    public DelayedWorkTracker(WorkScheduler scheduler, q_2 runnableScheduler) {
        this.a = scheduler;
        this.b = runnableScheduler;
        this.c = new HashMap();
    }

    public void a(final u_2 workSpec) {
        // Any task still mapped for this spec id is taken out first, so the map keeps only the
        // newest task per id.
        Runnable removed = (Runnable) this.c.remove(workSpec.a);
        if (removed != null) {
            this.b.b(removed);
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                j_2.e().a(d, "Scheduling work " + workSpec.a);
                a.schedule(workSpec);
            }
        };
        this.c.put(workSpec.a, task);
        long now = System.currentTimeMillis();
        // c() is set against wall-clock millis, so the delay is negative once that time has
        // passed.
        long delay = workSpec.c() - now;
        this.b.a(delay, task);
    }

    /**
     * Removes the task mapped for this id and passes it to b.b; an unknown id does nothing.
     */
    public void b(String workSpecId) {
        Runnable removed = (Runnable) this.c.remove(workSpecId);
        if (removed != null) {
            this.b.b(removed);
        }
    }
}
