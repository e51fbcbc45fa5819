/*
 * Adapts TaskExecutor's main-thread posting to the standard Executor interface by handing each
 * command to runOnMainThread.
 */
package executor;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        TaskExecutor.runOnMainThread(command);
    }
}
