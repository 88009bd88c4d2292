/*
 * Wraps a java.util.Timer that calls the listener at a fixed rate between start and cancel.
 */
package talvator.WASP;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Calls its listener every period, first one period after start, on a background timer thread,
 * until cancel.
 */
public class RefreshTimer {
    private final long periodMs;
    private final TimerListener listener;
    private Timer timer;

    public RefreshTimer(long periodMs, TimerListener listener) {
        this.periodMs = periodMs;
        this.listener = listener;
    }

    public void start() {
        // A daemon thread, so a timer left running does not keep the process alive.
        timer = new Timer("RefreshTimer", true);
        // At a fixed rate, ticks delayed by a slow onTick run back to back to catch up. periodMs
        // must be above zero or Timer throws IllegalArgumentException; if onTick throws, the timer
        // thread dies.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                listener.onTick();
            }
        }, periodMs, periodMs);
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            // Cleared so a second cancel does nothing and start builds a fresh Timer.
            timer = null;
        }
    }

    public interface TimerListener {
        void onTick();
    }
}
