/*
 * Lazily created singleton that forwards disk-I/O work, main-thread posts and main-thread checks
 * to a delegate, which starts out as a DefaultDelegate. The static helpers and the two Executor
 * adapters all go through getInstance, so every caller shares the same delegate.
 */
package executor;

import java.util.concurrent.Executor;

public class TaskExecutor extends TaskExecutorBase {

    private final static Executor mainExecutor = new MainThreadExecutor();
    private final static Executor ioExecutor = new IoExecutor();

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance.
     */
    private static volatile TaskExecutor instance;
    private final TaskExecutorBase defaultDelegate;
    private TaskExecutorBase delegate;

    private TaskExecutor() {
        defaultDelegate = new DefaultDelegate();
        delegate = defaultDelegate;
    }

    public static void runOnDiskIo(Runnable task) {
        TaskExecutor.getInstance().executeOnDiskIo(task);
    }

    public static void runOnMainThread(Runnable task) {
        TaskExecutor.getInstance().postToMainThread(task);

    }

    /**
     * Returns the shared adapter, which goes back through getInstance on every execute.
     */
    public static Executor getIoExecutor() {
        return ioExecutor;
    }

    /**
     * Once the instance is set, the fast path returns without locking. The second null check
     * inside the lock stops two threads from both constructing an instance.
     */
    public static TaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (TaskExecutor.class) {
            if (instance == null) {
                instance = new TaskExecutor();
            }
            return instance;
        }
    }


    @Override
    public void executeOnDiskIo(Runnable runnable) {
        delegate.executeOnDiskIo(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);

    }
}
