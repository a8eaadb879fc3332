// Stand-in for the BASIC-to-Java Android runtime that this library is written against; written from
// this project's calls, with only the members that it uses.
package anywheresoftware.b4a;

/** Holds one Android object; uninitialized while it holds null. */
public abstract class AbsObjectWrapper<T> {
    private T object;

    @SuppressWarnings("unchecked")
    public static AbsObjectWrapper<?> ConvertToWrapper(AbsObjectWrapper<?> wrapper, Object o) {
        ((AbsObjectWrapper<Object>) wrapper).setObject(o);
        return wrapper;
    }

    public T getObject() {
        if (object == null) throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }

    public T getObjectOrNull() {
        return object;
    }

    public void setObject(T o) {
        object = o;
    }

    public boolean IsInitialized() {
        return object != null;
    }
}
