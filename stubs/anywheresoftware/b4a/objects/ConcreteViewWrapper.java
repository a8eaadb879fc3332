// Stand-in for the BASIC-to-Java Android runtime that this library is written against; written from
// this project's calls, with only the members that it uses.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.Locale;

/**
 * Any view. Left, top, width and height are those of its layout parameters in an absolutely
 * positioned parent, so they hold before the view is laid out.
 */
@SuppressWarnings("deprecation")
public class ConcreteViewWrapper extends AbsObjectWrapper<View> {
    /** Wires the view to the subs "event_click", "event_longclick" and "event_touch" of the BA's module, where they exist. */
    protected void innerInitialize(final BA ba, String eventName, View view) {
        setObject(view);
        final String e = eventName.toLowerCase(Locale.ROOT);
        if (ba.subExists(e + "_click")) view.setOnClickListener(v -> ba.raiseEvent(v, e + "_click"));
        if (ba.subExists(e + "_longclick")) view.setOnLongClickListener(v -> {
            ba.raiseEvent(v, e + "_longclick");
            return true;
        });
        if (ba.subExists(e + "_touch")) view.setOnTouchListener((v, m) -> {
            ba.raiseEvent(v, e + "_touch", m.getAction(), m.getX(), m.getY());
            return true;
        });
    }

    private AbsoluteLayout.LayoutParams params() {
        return (AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
    }

    public void SetLayout(int left, int top, int width, int height) {
        AbsoluteLayout.LayoutParams p = params();
        p.x = left;
        p.y = top;
        p.width = width;
        p.height = height;
        getObject().requestLayout();
    }

    public int getLeft() {
        return params().x;
    }

    public void setLeft(int left) {
        params().x = left;
        getObject().requestLayout();
    }

    public int getTop() {
        return params().y;
    }

    public void setTop(int top) {
        params().y = top;
        getObject().requestLayout();
    }

    public int getWidth() {
        return getObject().getLayoutParams().width;
    }

    public void setWidth(int width) {
        getObject().getLayoutParams().width = width;
        getObject().requestLayout();
    }

    public int getHeight() {
        return getObject().getLayoutParams().height;
    }

    public void setHeight(int height) {
        getObject().getLayoutParams().height = height;
        getObject().requestLayout();
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Fades the view in or out over the duration; a view faded out ends hidden. */
    public void SetVisibleAnimated(int duration, final boolean visible) {
        final View v = getObject();
        if (visible && v.getVisibility() != View.VISIBLE) {
            v.setAlpha(0);
            v.setVisibility(View.VISIBLE);
        }
        v.animate().alpha(visible ? 1 : 0).setDuration(duration).withEndAction(visible ? null : () -> v.setVisibility(View.GONE));
    }

    public Drawable getBackground() {
        return getObject().getBackground();
    }

    public void setBackground(Drawable background) {
        getObject().setBackground(background);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void RemoveView() {
        if (getObject().getParent() != null) ((ViewGroup) getObject().getParent()).removeView(getObject());
    }
}
