// Stand-in for the BASIC-to-Java Android runtime that this library is written against; written from
// this project's calls, with only the members that it uses.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** A container that places its views at absolute positions. */
@SuppressWarnings("deprecation")
public class PanelWrapper extends ConcreteViewWrapper {
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new AbsoluteLayout(ba.context));
    }

    public void AddView(View view, int left, int top, int width, int height) {
        ((ViewGroup) getObject()).addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public ConcreteViewWrapper GetView(int index) {
        return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), ((ViewGroup) getObject()).getChildAt(index));
    }

    public int getNumberOfViews() {
        return ((ViewGroup) getObject()).getChildCount();
    }
}
