/*
 * Pairs a value with the uptime in milliseconds at wrapping; the timestamp may be changed later.
 */
package app.ui.overlay;

import android.os.SystemClock;

public class TimestampedValue<T> {
    public final T value;
    public long timestamp;

    public TimestampedValue(T value) {
        this.value = value;
        this.timestamp = SystemClock.uptimeMillis();
    }
}
