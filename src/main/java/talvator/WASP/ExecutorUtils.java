package talvator.WASP;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ExecutorUtils {

    /**
     * Blocks until the executor terminates and returns at once if it already has. Each wait is
     * capped at one day, but the loop repeats, so this can block indefinitely.
     */
    public static void shutdownExecutor(final ExecutorService executor) {
        // Above API level 23 the common ForkJoinPool is left running.
        if ((Build.VERSION.SDK_INT > 23) && (executor == ForkJoinPool.commonPool()))
            return;
        boolean terminated = executor.isTerminated();
        if (terminated) return;
        executor.shutdown();
        boolean interrupted = false;
        // Wait for termination; on the first interrupt force a shutdown and keep
        // waiting, then restore the interrupt flag.
        while (!terminated) {
            try {
                terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (final InterruptedException e) {
                if (!interrupted) {
                    // Only the first interrupt escalates to shutdownNow. Later interrupts are
                    // swallowed until termination.
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

}
