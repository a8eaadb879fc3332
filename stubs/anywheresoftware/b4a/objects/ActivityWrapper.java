// Stand-in for the BASIC-to-Java Android runtime that this library is written against; written from
// this project's calls, with only the members that it uses.
package anywheresoftware.b4a.objects;

/** The activity's content view, an absolutely positioned panel that the host app sets. */
public class ActivityWrapper extends PanelWrapper {
}
