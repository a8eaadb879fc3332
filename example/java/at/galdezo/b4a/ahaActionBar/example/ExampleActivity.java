// Example app. It plays the host's part (the activity, its root BA and content view) and no more,
// then uses the action bar as an app does.
package at.galdezo.b4a.ahaActionBar.example;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import at.galdezo.b4a.ahaActionBar.ahaactionbar;

/**
 * Handlers follow the prefixes given to the bar: "AB" leads to _ab_click, _ab_longclick and
 * _ab_home_click, and "Nav" leads to the _nav_ methods. Each handler shows a toast, and the tests
 * read that toast back to tell which event arrived.
 */
@SuppressWarnings("deprecation")
public class ExampleActivity extends Activity {
    public BA ba;
    public final ActivityWrapper activity = new ActivityWrapper();
    /**
     * Created with the activity but left uninitialized until _activity_create runs. The tests and
     * the launcher read it as app.ab.
     */
    public final ahaactionbar ab = new ahaactionbar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android requires. With no title bar the bar sits at
        // the very top of the window, which is why the tests expect top 0.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        BA.packageName = "at.galdezo.b4a.ahaActionBar";
        // Root BA with no parent, built on this activity. The example's bar and any bar the tests
        // make later share it.
        ba = new BA(null, this, null, getClass().getName());
        // An AbsoluteLayout as content lets the bar put its panels at exact pixel positions. The
        // tests read those back from AbsoluteLayout.LayoutParams.
        activity.setObject(new AbsoluteLayout(this));
        setContentView(activity.getObject());
        // The app's Activity_Create runs once the activity has its size.
        activity.getObject().post(() -> {
            try {
                // A Runnable cannot throw checked exceptions, so anything thrown here is rethrown
                // unchecked.
                _activity_create();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Loads a bitmap from the classpath root, such as the example's add.png. A name that is not
     * found gives a null stream, so the wrapper is left holding null.
     */
    public static CanvasWrapper.BitmapWrapper bitmap(String name) {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.setObject(BitmapFactory.decodeStream(ExampleActivity.class.getResourceAsStream("/" + name)));
        return b;
    }

    public void _activity_create() throws Exception {
        // An uninitialized PanelWrapper makes the bar sit directly on the activity, full width at
        // the top; an initialized panel would hold the bar instead.
        ab._initialize(ba, activity, new PanelWrapper(), this, "AB");
        ab._settitle("ahaActionBar");
        ab._setsubtitle("Example app");
        ab._seticon(bitmap("icon.png"));
        ab._addactionbutton("Add", bitmap("add.png"), "add");
        ab._addactionbutton("Find", bitmap("find.png"), "find");
        // Must come before the _addmenuitem calls, which fill this drawer's list.
        ab._setnavigationdrawer(this, "Nav");
        ab._addmenuitem("Home", bitmap("icon.png"), "home");
        ab._addmenuitem("Settings", new CanvasWrapper.BitmapWrapper(), "settings");
        ab._addmenuitem("About", new CanvasWrapper.BitmapWrapper(), "about");
    }

    /**
     * Each handler returns an empty string, as the module's own subs do.
     */
    public String _ab_click(Object tag) {
        Common.ToastMessageShow("Click: " + tag, false);
        return "";
    }

    public String _ab_longclick(Object tag) {
        Common.ToastMessageShow("LongClick: " + tag, false);
        return "";
    }

    public String _ab_home_click() {
        Common.ToastMessageShow("Home", false);
        return "";
    }

    public String _nav_click(Object value) {
        Common.ToastMessageShow("Drawer: " + value, false);
        return "";
    }

    public String _nav_navigationdrawer_open() {
        Common.ToastMessageShow("Drawer open", false);
        return "";
    }

    public String _nav_navigationdrawer_closed() {
        Common.ToastMessageShow("Drawer closed", false);
        return "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // The bar is asked first and reports true when it closed its menu or drawer. Only when
            // nothing was open does the key go on to the default Activity handling.
            return ab._handlebackkey(keyCode) || super.onKeyDown(keyCode, event);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
