// Stand-in for the BASIC-to-Java Android runtime that this library is written against; written from
// this project's calls, with only the members that it uses.
package anywheresoftware.b4a.keywords;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

/** The language's keywords; all static, as the compiled code reaches them through a null field. */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final Colors Colors = null;
    public static final Gravity Gravity = null;
    public static final KeyCodes KeyCodes = null;
    public static final Bit Bit = null;
    public static final DateTime DateTime = null;

    public static class Colors {
        public static final int Black = android.graphics.Color.BLACK;
        public static final int White = android.graphics.Color.WHITE;
        public static final int Red = android.graphics.Color.RED;
        public static final int DarkGray = android.graphics.Color.DKGRAY;
        public static final int LightGray = android.graphics.Color.LTGRAY;
        public static final int Transparent = android.graphics.Color.TRANSPARENT;

        public static int RGB(int r, int g, int b) {
            return android.graphics.Color.rgb(r, g, b);
        }

        public static int ARGB(int a, int r, int g, int b) {
            return android.graphics.Color.argb(a, r, g, b);
        }
    }

    public static class Gravity {
        public static final int FILL = android.view.Gravity.FILL;
        public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
        public static final int TOP = android.view.Gravity.TOP;
    }

    public static class KeyCodes {
        public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
        public static final int KEYCODE_MENU = KeyEvent.KEYCODE_MENU;
    }

    public static class Bit {
        public static int And(int a, int b) {
            return a & b;
        }

        public static int UnsignedShiftRight(int n, int shift) {
            return n >>> shift;
        }
    }

    public static class DateTime {
        public static long getNow() {
            return System.currentTimeMillis();
        }
    }

    private static DisplayMetrics metrics() {
        return BA.applicationContext.getResources().getDisplayMetrics();
    }

    public static int DipToCurrent(int length) {
        return (int) (length * metrics().density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.context.getResources().getDisplayMetrics().widthPixels * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.context.getResources().getDisplayMetrics().heightPixels * percent / 100);
    }

    public static double Abs(double n) {
        return Math.abs(n);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Power(double base, double exponent) {
        return Math.pow(base, exponent);
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    /** The sub of an app's module is its public method named "_" + the sub's lower-case name. */
    private static Method sub(Object module, String sub) {
        String name = "_" + sub.toLowerCase(Locale.ROOT);
        for (Method m : module.getClass().getMethods())
            if (m.getName().equals(name)) return m;
        return null;
    }

    private static Object callSub(Object module, String sub, Object... args) throws Exception {
        Method m = sub(module, sub);
        try {
            return m == null ? null : m.invoke(module, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    public static boolean SubExists(BA ba, Object module, String sub) {
        return sub(module, sub) != null;
    }

    public static Object CallSubNew(BA ba, Object module, String sub) throws Exception {
        return callSub(module, sub);
    }

    public static Object CallSubNew2(BA ba, Object module, String sub, Object arg) throws Exception {
        return callSub(module, sub, arg);
    }

    /** Queues the call on the main thread; a SubDelegator is asked first. */
    public static void CallSubDelayed2(BA ba, final Object module, final String sub, final Object arg) {
        // Posts the call and nothing more; the real keyword also starts the target activity or
        // service first when it is not running, which this stub never does.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (!(module instanceof BA.SubDelegator)
                        || ((BA.SubDelegator) module).callSub(sub, null, new Object[] {arg}) == BA.SubDelegator.SubNotFound)
                    callSub(module, sub, arg);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    public static Object Sender(BA ba) {
        return ba.sharedProcessBA.sender;
    }

    /** Runs the main thread's messages that are due now; never waits for later ones. */
    public static void DoEvents() {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (!queue.isIdle()) {
                Message msg = (Message) next.invoke(queue);
                if (msg == null) return;
                msg.getTarget().dispatchMessage(msg);
            }
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
