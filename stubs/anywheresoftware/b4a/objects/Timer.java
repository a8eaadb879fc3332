// Stand-in for the BASIC-to-Java Android runtime that this library is written against; written from
// this project's calls, with only the members that it uses.
package anywheresoftware.b4a.objects;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import java.util.Locale;

/** Raises "event_tick" on the main thread every interval while enabled. */
public class Timer implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BA ba;
    private String tick;
    private long interval;
    private boolean enabled;

    public void Initialize(BA ba, String eventName, long interval) {
        this.ba = ba;
        this.tick = eventName.toLowerCase(Locale.ROOT) + "_tick";
        this.interval = interval;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        handler.removeCallbacks(this);
        if (enabled) handler.postDelayed(this, interval);
    }

    @Override
    public void run() {
        ba.raiseEvent(this, tick);
        if (enabled) handler.postDelayed(this, interval);
    }
}
