/*
 * Adapts TaskExecutor's disk-I/O dispatch to the standard Executor interface by handing each
 * command to runOnDiskIo.
 */
package executor;

import java.util.concurrent.Executor;

public final class IoExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        TaskExecutor.runOnDiskIo(command);
    }
}
