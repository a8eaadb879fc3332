// Stand-in for the BASIC-to-Java Android runtime that this library is written against; written from
// this project's calls, with only the members that it uses.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Measures text as a label of the given view shows it: the size is in sp. */
public class CanvasWrapper {
    private View view;

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }

    public void Initialize(View view) {
        // Only keeps the view for measuring; the real Canvas makes a bitmap of the view's
        // background and draws on it.
        this.view = view;
    }

    private Paint paint(Typeface typeface, float textSize) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(typeface);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, view.getResources().getDisplayMetrics()));
        return p;
    }

    public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
        return paint(typeface, textSize).measureText(text);
    }

    public float MeasureStringHeight(String text, Typeface typeface, float textSize) {
        Rect r = new Rect();
        paint(typeface, textSize).getTextBounds(text, 0, text.length(), r);
        return r.height();
    }
}
