// Stand-in for the BASIC-to-Java Android runtime that this library is written against; written from
// this project's calls, with only the members that it uses.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.BA;

/** Calls members of Target by name. */
public class Reflection {
    public Object Target;

    public Context GetContext(BA ba) {
        return ba.context;
    }

    public Object GetStaticField(String className, String field) throws Exception {
        return Class.forName(className).getField(field).get(null);
    }

    public Object RunMethod(String method) throws Exception {
        return Target.getClass().getMethod(method).invoke(Target);
    }

    /** type is "java.lang.int", "java.lang.boolean" or a class name, such as an enum's. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Class<?> cls;
        Object value;
        if (type.equals("java.lang.int")) {
            cls = int.class;
            value = Integer.parseInt(arg);
        } else if (type.equals("java.lang.boolean")) {
            cls = boolean.class;
            value = Boolean.parseBoolean(arg);
        } else {
            cls = Class.forName(type);
            value = cls.isEnum() ? Enum.valueOf((Class<Enum>) cls, arg) : arg;
        }
        return Target.getClass().getMethod(method, cls).invoke(Target, value);
    }

    /** The sub gets (view, action, x, y, event) and its boolean says whether the touch is consumed. */
    public void SetOnTouchListener(final BA ba, final String sub) {
        ((View) Target).setOnTouchListener((v, e) ->
                Boolean.TRUE.equals(ba.raiseEvent(v, sub, v, e.getAction(), e.getX(), e.getY(), e)));
    }
}
