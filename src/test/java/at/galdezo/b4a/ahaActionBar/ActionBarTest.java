/*
 * Robolectric tests of ahaactionbar, driven through the example activity. Each test builds a fresh
 * activity and idles the main looper so the posted Activity_Create has run. It then works the bar
 * by calling its methods, clicking its views or dispatching touches. It checks view geometry,
 * state flags and the toasts the example's handlers show, which reveal which event was raised.
 * newBar makes a second bar on the same activity for cases the example's bar does not cover, such
 * as a bar inside a panel or a bar without icon or drawer. All sizes are compared in pixels
 * through dip().
 */
package at.galdezo.b4a.ahaActionBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import at.galdezo.b4a.ahaActionBar.example.ExampleActivity;

/** Each test starts the example app, whose bar has a title, an icon, two buttons and a drawer of three items. */
@SuppressWarnings("deprecation")
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActionBarTest {
    private ExampleActivity app;
    private ahaactionbar ab;

    @Before
    public void start() {
        app = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // Without this idle the posted _activity_create has not run, and app.ab has no views.
        idle();
        ab = app.ab;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int dip(int n) {
        // Converts at the test display's density, the same way the bar converts its own dip
        // values.
        return Common.DipToCurrent(n);
    }

    private ahaactionbar newBar(PanelWrapper panel) throws Exception {
        ahaactionbar bar = new ahaactionbar();
        // Shares the example's BA, activity and "AB" prefix, so its events also reach the
        // example's handlers. An uninitialized panel puts the bar on the activity itself.
        bar._initialize(app.ba, app.activity, panel, app, "AB");
        return bar;
    }

    private static int resId(ConcreteViewWrapper view) {
        // The drawable resource id the background was created from, read through Robolectric's
        // shadow. The theme test uses it to tell which named drawable was loaded.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static void touch(View v, int action, float x) {
        // Only x varies; y is fixed at 10px, and downTime and metaState are 0.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0));
    }

    @Test
    public void barSitsOnTopFullWidthWithDrawerOffScreen() throws Exception {
        View bar = ab._actionbarpanel.getObject();
        assertSame(app.activity.getObject(), bar.getParent());
        assertEquals(0, bar.getTop());
        assertEquals(app.activity.getObject().getWidth(), bar.getWidth());
        assertEquals(dip(48), bar.getHeight());
        View drawer = ab._getdrawerpanel().getObject();
        // Closed, the drawer sits one drawer-width (200dip) left of the screen, just below the
        // 48dip bar.
        assertEquals(-dip(200), drawer.getLeft());
        assertEquals(dip(48), drawer.getTop());
        assertSame(app.activity.getObject(), drawer.getParent());
        assertSame(app.activity.getObject(), ab._overlaypanel.getObject().getParent());
        assertSame(app.activity.getObject(), ab._drawershadowpanel.getObject().getParent());
        assertSame(drawer, ab._navigationlist.getObject().getParent());
    }

    @Test
    public void barInsideAPanelTakesItsHeightAndTop() throws Exception {
        PanelWrapper panel = new PanelWrapper();
        panel.Initialize(app.ba, "");
        // The panel sits at top 100px and is 300px wide and 56dip tall; the bar takes its height
        // and width from it.
        app.activity.AddView(panel.getObject(), 0, 100, 300, dip(56));
        ahaactionbar bar = newBar(panel);
        assertSame(panel.getObject(), bar._actionbarpanel.getObject().getParent());
        assertEquals(dip(56), bar._getbarheight());
        assertEquals(300, bar._actionbarpanel.getWidth());
        assertEquals(dip(37), bar._getbuttonsize());
        // The menu top is the panel top plus the bar height minus 16dip, so the menu overlaps the
        // bar's bottom 16dip.
        assertEquals(100 + dip(56) - dip(16), bar._overflowmenu._menupanel.getTop());
    }

    @Test
    public void subtitleRaisesTitleAndLabelTextStandsInWhileDrawerIsOpen() throws Exception {
        int half = ab._getbarheight() / 2;
        ab._settitle("Inbox");
        ab._setsubtitle("3 new");
        assertEquals("Inbox", ab._titlelabel.getText());
        assertEquals(half, ab._subtitlelabel.getTop());
        assertEquals(ab._titlelabel.getLeft(), ab._subtitlelabel.getLeft());
        // With a subtitle, the subtitle's top is at half the bar height and the title's top is 0.7
        // of its own height above that. A 48dip bar puts the subtitle at 24dip.
        assertEquals((int) (half - ab._titlelabel.getHeight() * 0.7), ab._titlelabel.getTop());
        int width = ab._titlelabel.getWidth();
        ab._settitletextsize(36);
        // A larger text size widens the title label, so the label is sized to its text.
        assertTrue(ab._titlelabel.getWidth() > width);
        ab._setsubtitle("");
        // Without a subtitle the title is centred on half the bar height.
        assertEquals((int) (half - ab._titlelabel.getHeight() / 2.0), ab._titlelabel.getTop());

        ab._setlabeltext("Navigate");
        ab._opendrawer();
        // While the drawer is open the label text replaces the title, and closing the drawer
        // restores the title.
        assertEquals("Navigate", ab._titlelabel.getText());
        ab._closedrawer();
        assertEquals("Inbox", ab._titlelabel.getText());
    }

    @Test
    public void logoRaisesHomeClickOrTogglesTheDrawer() throws Exception {
        // This bar has no drawer, so a logo click raises Home_Click. The example's bar has a
        // drawer, and its logo toggles the drawer instead.
        ahaactionbar plain = newBar(new PanelWrapper());
        plain._seticon(ExampleActivity.bitmap("icon.png"));
        // The logo panel is the bar height plus 13dip wide, and the title starts 2dip right of the
        // icon.
        assertEquals(plain._getbarheight() + dip(13), plain._logopanel.getWidth());
        assertEquals(plain._iconimage.getLeft() + plain._iconimage.getWidth() + dip(2), plain._titlelabel.getLeft());
        plain._logopanel.getObject().performClick();
        assertEquals("Home", ShadowToast.getTextOfLatestToast());

        ab._logopanel.getObject().performClick();
        assertEquals(0, ab._getdrawerpanel().getLeft());
        ab._logopanel.getObject().performClick();
        assertEquals(-dip(200), ab._getdrawerpanel().getLeft());
    }

    @Test
    public void backButtonHidesDrawerIconAndGestureStrip() throws Exception {
        ab._setbackbuttonvisible(true);
        assertTrue(ab._backimage.getVisible());
        assertFalse(ab._drawericonpanel.getVisible());
        // With the back button shown, the gesture strip is never created, and the logo raises Home
        // even though a drawer exists. _opendrawer still opens the drawer.
        assertFalse(ab._gesturepanel.IsInitialized());
        ab._logopanel.getObject().performClick();
        assertEquals("Home", ShadowToast.getTextOfLatestToast());
        ab._opendrawer();
        assertEquals(0, ab._getdrawerpanel().getLeft());
        ab._closedrawer();
        ab._setbackbuttonvisible(false);
        assertTrue(ab._drawericonpanel.getVisible());
        // Hiding the back button brings back the drawer icon and creates the gesture strip on the
        // activity.
        assertSame(app.activity.getObject(), ab._gesturepanel.getObject().getParent());
    }

    @Test
    public void actionButtonsRaiseClickAndLongClickWithTheirTags() throws Exception {
        View add = (View) ab._buttonlist.Get(0), find = (View) ab._buttonlist.Get(1);
        // Buttons fill right to left in slots of bar height + 1dip: "add" at width − slot and
        // "find" at width − 2 × slot.
        int slot = ab._getbarheight() + dip(1);
        assertEquals(ab._actionbarpanel.getWidth() - slot, ((AbsoluteLayout.LayoutParams) add.getLayoutParams()).x);
        assertEquals(ab._actionbarpanel.getWidth() - 2 * slot, ((AbsoluteLayout.LayoutParams) find.getLayoutParams()).x);
        add.performClick();
        assertEquals("Click: add", ShadowToast.getTextOfLatestToast());
        find.performLongClick();
        assertEquals("LongClick: find", ShadowToast.getTextOfLatestToast());
        // An empty title with no bitmap adds no button, which is shown by the uninitialized
        // result. A title alone is enough, as the plain bar shows.
        assertFalse(ab._addactionbutton("", null, "none").IsInitialized());
        ahaactionbar plain = newBar(new PanelWrapper());
        assertTrue(plain._addactionbutton("Title", null, "title").IsInitialized());
        plain._opendrawer();
        // Even a bar never given a navigation drawer opens one on request.
        assertEquals(0, plain._getdrawerpanel().getLeft());
    }

    @Test
    public void fullBarSendsTheButtonToTheOverflowMenu() throws Exception {
        int i = 0;
        while (ab._addactionbutton("B" + i, ExampleActivity.bitmap("add.png"), "b" + i).IsInitialized()) i++;
        assertTrue(i < 6);
        assertTrue(ab._overflowpanel.IsInitialized());
        // The refused button goes into the overflow menu as its only row.
        assertEquals(1, ab._overflowmenu._labellist.getSize());
        View first = (View) ab._buttonlist.Get(0);
        // Making room for the overflow button moves the first button left by one bar height: from
        // width − bar height − 1dip to width − 2 × bar height − 1dip.
        assertEquals(ab._actionbarpanel.getWidth() - 2 * ab._getbarheight() - dip(1), ((AbsoluteLayout.LayoutParams) first.getLayoutParams()).x);
    }

    @Test
    public void overflowButtonOpensMenuAndARowRaisesClickAndCloses() throws Exception {
        ab._addoverflowbutton("Settings", null, "settings");
        ab._addoverflowbutton("Help", ExampleActivity.bitmap("icon.png"), "help");
        ab._overflowpanel.getObject().performClick();
        assertTrue(ab._ismenuopen());
        ViewGroup menu = (ViewGroup) ab._overflowmenu._menupanel.getObject();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(2, menu.getChildCount());
        // Clicks the second row, "help", which was added with an icon.
        menu.getChildAt(1).performClick();
        assertEquals("Click: help", ShadowToast.getTextOfLatestToast());
        assertFalse(ab._ismenuopen());
        // 400ms outlasts the 300ms default animation, so the menu panel has reached GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void outsideTapClosesMenuAndADisabledMenuStaysShut() throws Exception {
        ab._addoverflowbutton("Settings", null, "settings");
        ab._togglemenu();
        assertTrue(ab._ismenuopen());
        // A tap on the full-screen catch panel closes the menu; once the menu is disabled, Toggle
        // leaves it shut.
        ab._overflowmenu._catchpanel.getObject().performClick();
        assertFalse(ab._ismenuopen());
        ab._setmenuenabled(false);
        ab._togglemenu();
        assertFalse(ab._ismenuopen());
    }

    @Test
    public void menuFollowsThemeTextSettingsAndBarHeight() throws Exception {
        ab._addoverflowbutton("Settings", null, "settings");
        ab._setmenutextsize(20);
        ab._setdarktheme(true);
        ab._addoverflowbutton("Help", null, "help");
        for (int i = 0; i < 2; i++) {
            TextView label = (TextView) ab._overflowmenu._labellist.Get(i);
            assertEquals(Common.Colors.White, label.getCurrentTextColor());
            // The size and theme set before "Help" was added still reach it. With scale factor 1,
            // the pixel size is 20 × scaledDensity.
            assertEquals(20 * label.getResources().getDisplayMetrics().scaledDensity, label.getTextSize(), 0.01);
        }
        ab._setbarheight(dip(56));
        // A new bar height moves the menu too: 56dip − 16dip.
        assertEquals(dip(56) - dip(16), ab._overflowmenu._menupanel.getTop());
    }

    @Test
    public void drawerOpensAndAnItemTapClosesItAndRaisesClick() throws Exception {
        ab._opendrawer();
        assertEquals(0, ab._getdrawerpanel().getLeft());
        assertTrue(ab._isdrawervisible());
        assertEquals("Drawer open", ShadowToast.getTextOfLatestToast());
        ListView list = (ListView) ab._navigationlist.getObject();
        // Position 1 is the "settings" item.
        list.performItemClick(null, 1, 1);
        assertEquals(-dip(200), ab._getdrawerpanel().getLeft());
        assertFalse(ab._isdrawervisible());
        assertTrue(ShadowToast.showedToast("Drawer closed"));
        // Both toasts appeared and Click came last, so the drawer reports closed before the item's
        // Click is raised.
        assertEquals("Drawer: settings", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dragOnTheGestureStripOpensAndAnOverlayTapCloses() throws Exception {
        View strip = ab._gesturepanel.getObject();
        touch(strip, MotionEvent.ACTION_DOWN, 5);
        touch(strip, MotionEvent.ACTION_MOVE, 105);
        // Dragging from x 5 to 105 moves the drawer right by the same 100px, and the strip follows
        // the drawer's right edge.
        assertEquals(-dip(200) + 100, ab._getdrawerpanel().getLeft());
        assertEquals(ab._getdrawerpanel().getLeft() + ab._getdrawerpanel().getWidth(), ab._gesturepanel.getLeft());
        touch(strip, MotionEvent.ACTION_UP, 105);
        // Releasing past this point lets the drawer finish opening once the looper runs.
        idle();
        assertEquals(0, ab._getdrawerpanel().getLeft());
        assertEquals("Drawer open", ShadowToast.getTextOfLatestToast());
        ab._overlaypanel.getObject().performClick();
        assertEquals(-dip(200), ab._getdrawerpanel().getLeft());
    }

    @Test
    public void aCloseRequestInterruptsTheOpening() throws Exception {
        // Posted before _opendrawer, so it runs during the later idle while the opening is under
        // way. The drawer ends closed and the open event never fires.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                ab._closedrawer();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        ab._opendrawer();
        idle();
        assertEquals(-dip(200), ab._getdrawerpanel().getLeft());
        assertFalse(ShadowToast.showedToast("Drawer open"));
        assertEquals("Drawer closed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void itemsSizeTheListAndALongTitleWidensTheDrawer() throws Exception {
        // Three items give a list 3 × 49dip high.
        assertEquals(3 * dip(49), ab._navigationlist.getHeight());
        ab._addmenuitem("A title far too long for a drawer that is two hundred dip wide", new CanvasWrapper.BitmapWrapper(), "long");
        int width = ab._getdrawerpanel().getWidth();
        assertTrue(width > dip(200));
        // A title too long for 200dip widens the drawer, and the closed position follows the new
        // width.
        assertEquals(-width, ab._getdrawerpanel().getLeft());
        ab._setdrawerenabled(false);
        for (int i = 0; i < 10; i++) ab._addmenuitem("Item " + i, null, i);
        // Thirteen items would overflow the screen, so the list height is capped at the screen
        // height minus the drawer's top.
        assertEquals(Common.PerYToCurrent(100, app.ba) - ab._getdrawerpanel().getTop(), ab._navigationlist.getHeight());
        ListView list = (ListView) ab._navigationlist.getObject();
        // Index 4 is "Item 0", added with a null bitmap; its row has only the title view, with no
        // icon.
        assertEquals(1, ((ViewGroup) list.getAdapter().getView(4, null, list)).getChildCount());
    }

    @Test
    public void backKeyClosesTheMenuFirstThenTheDrawer() throws Exception {
        ab._addoverflowbutton("Settings", null, "settings");
        ab._togglemenu();
        ab._opendrawer();
        // The first back press closes only the menu and leaves the drawer open.
        assertTrue(ab._handlebackkey(KeyEvent.KEYCODE_BACK));
        assertFalse(ab._ismenuopen());
        assertTrue(ab._isdrawervisible());
        // The second press, through the activity, closes the drawer and reports the key as
        // handled.
        assertTrue(app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(ab._isdrawervisible());
        // With nothing open the bar returns false, leaving the key to the activity.
        assertFalse(ab._handlebackkey(KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void darkThemeSwapsTheNamedDrawablesAndAMissingOneGivesRedAndAToast() throws Exception {
        ab._addoverflowbutton("Settings", null, "settings");
        ab._setdarktheme(true);
        // The dark theme swaps each named drawable for its _dark variant, and the light theme
        // swaps it back.
        assertEquals(R.drawable.ahaab_back_dark, resId(ab._backimage));
        assertEquals(R.drawable.ahaab_overflow_dark, resId(ab._overflowimage));
        assertEquals(R.drawable.ahaab_ic_drawer_dark, resId(ab._menuicon));
        ab._setdarktheme(false);
        assertEquals(R.drawable.ahaab_back, resId(ab._backimage));
        assertEquals(R.drawable.ahaab_overflow, resId(ab._overflowimage));
        assertEquals(R.drawable.ahaab_ic_drawer, resId(ab._menuicon));

        // A drawable name with no resource gives a red GradientDrawable background and a toast
        // naming the missing drawable.
        ab._concreteviewsetbackgrounddrawable(ab._backimage, "no_such_drawable");
        assertEquals(Common.Colors.Red, ((GradientDrawable) ab._backimage.getBackground()).getColor().getDefaultColor());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("no_such_drawable"));
    }
}
