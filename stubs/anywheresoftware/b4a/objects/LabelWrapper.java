// Stand-in for the BASIC-to-Java Android runtime that this library is written against; written from
// this project's calls, with only the members that it uses.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends ConcreteViewWrapper {
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new TextView(ba.context));
    }

    private TextView label() {
        return (TextView) getObject();
    }

    public String getText() {
        return label().getText().toString();
    }

    public void setText(CharSequence text) {
        label().setText(text);
    }

    public void setTextColor(int color) {
        label().setTextColor(color);
    }

    /** In sp. */
    public void setTextSize(float size) {
        label().setTextSize(size);
    }

    public void setGravity(int gravity) {
        label().setGravity(gravity);
    }

    public void setTypeface(Typeface typeface) {
        label().setTypeface(typeface);
    }
}
