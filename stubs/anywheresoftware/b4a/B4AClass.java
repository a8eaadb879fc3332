// Stand-in for the BASIC-to-Java Android runtime that this library is written against; written from
// this project's calls, with only the members that it uses.
package anywheresoftware.b4a;

/** A class module; its implementation holds the module's own BA. */
public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;
    }
}
