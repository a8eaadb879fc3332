// Stand-in for the BASIC-to-Java Android runtime that this library is written against; written from
// this project's calls, with only the members that it uses.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

/** Shows its bitmap as the view's background, placed by the gravity. */
public class ImageViewWrapper extends ConcreteViewWrapper {
    private int gravity = android.view.Gravity.FILL;

    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new ImageView(ba.context));
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        if (getBackground() instanceof BitmapDrawable) ((BitmapDrawable) getBackground()).setGravity(gravity);
    }

    public void setBitmap(Bitmap bitmap) {
        BitmapDrawable d = new BitmapDrawable(getObject().getResources(), bitmap);
        d.setGravity(gravity);
        setBackground(d);
    }
}
