package app.scheduling;

import java.util.HashMap;
import java.util.Map;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.model.WorkSpec;

public class DelayedWorkTracker {
    static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    final WorkScheduler scheduler;
    private final RunnableScheduler runnableScheduler;
    private final Map runnables;

    public DelayedWorkTracker(WorkScheduler scheduler, RunnableScheduler runnableScheduler) {
        this.scheduler = scheduler;
        this.runnableScheduler = runnableScheduler;
        this.runnables = new HashMap();
    }

    public void schedule(final WorkSpec workSpec) {
        // Any task still mapped for this spec id is taken out first, so the map keeps only the
        // newest task per id.
        Runnable removed = (Runnable) this.runnables.remove(workSpec.id);
        if (removed != null) {
            this.runnableScheduler.cancel(removed);
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Logger.get().debug(TAG, "Scheduling work " + workSpec.id);
                scheduler.schedule(workSpec);
            }
        };
        this.runnables.put(workSpec.id, task);
        long now = System.currentTimeMillis();
        // calculateNextRunTime() is set against wall-clock millis, so the delay is negative once
        // that time has passed.
        long delay = workSpec.calculateNextRunTime() - now;
        this.runnableScheduler.scheduleWithDelay(delay, task);
    }

    /**
     * Removes the task mapped for this id and passes it to RunnableScheduler.cancel; an unknown id
     * does nothing.
     */
    public void unschedule(String workSpecId) {
        Runnable removed = (Runnable) this.runnables.remove(workSpecId);
        if (removed != null) {
            this.runnableScheduler.cancel(removed);
        }
    }
}
