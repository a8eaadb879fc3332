// Stand-in for the BASIC-to-Java Android runtime that this library is written against; written from
// this project's calls, with only the members that it uses.
package anywheresoftware.b4a;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

/** The context of one module: its target object, its subs by lower-case name, and the shared sender. */
public class BA {
    public static String packageName;
    public static Context applicationContext;
    public final Context context;
    public final Object target;
    public HashMap<String, Method> htSubs;
    public final SharedProcessBA sharedProcessBA;
    public Exception lastException;

    public static class SharedProcessBA {
        public Object sender;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String method, Object sender, Object[] args) throws Exception;
    }

    /** A root BA (no parent) takes its target, the app's activity, as its context. */
    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this.target = target;
        this.htSubs = htSubs;
        context = parent != null ? parent.context : (Context) target;
        sharedProcessBA = parent != null ? parent.sharedProcessBA : new SharedProcessBA();
        if (parent == null) applicationContext = context.getApplicationContext();
    }

    /** Subs are the public methods named "_" + the sub's lower-case name. */
    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getMethods())
            if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1), m);
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(Locale.ROOT));
    }

    /** Calls the sub of this module's target, with Sender set, if the sub exists. */
    public Object raiseEvent(Object sender, String sub, Object... params) {
        if (!subExists(sub)) return null;
        sharedProcessBA.sender = sender;
        try {
            return htSubs.get(sub.toLowerCase(Locale.ROOT)).invoke(target, params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }
}
