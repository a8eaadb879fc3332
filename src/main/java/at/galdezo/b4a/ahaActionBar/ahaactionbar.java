/*
 * Builds an action bar, a slide-in navigation drawer and an overflow menu from panels, labels,
 * image views and a list view added to a host activity, and raises events by calling subs named
 * from an event prefix on a callback module. innerInitialize resets every field in _class_globals,
 * then _initialize creates the bar, logo, title, divider, overlay, drawer and list, and the
 * setters restyle those views in place. Action buttons are placed from the right edge, and a
 * button goes to the overflow menu once it would reach the title. The drawer is moved either by
 * the blocking eased loop in _animatesidebar or by finger drags on a thin gesture strip. Both
 * paths share _drawerstate, _interrupted and the drawer's left position, and _finishanimation
 * settles the final state and raises the Open or Closed event.
 */
package at.galdezo.b4a.ahaActionBar;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ahaactionbar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table for this class. It is static, so it is loaded from the class once, during the
     * first instance's innerInitialize, and every later instance reuses it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only on this instance's first call, but always runs _class_globals,
     * so calling it again resets every field to its default and keeps the same context.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "at.galdezo.b4a.ahaActionBar.ahaactionbar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        _class_globals();
    }

public Common __c = null;
/**
 * Title label width from the last _settitle. _finishanimation restores the title and subtitle
 * widths to it after the drawer closes, undoing the 70% width that _applydrawerfade sets for
 * _labeltext.
 */
public int _titlewidthcache = 0;
public Timer _subtitletimer = null;
public TypefaceWrapper _typeface = null;
public Object _callbackmodule = null;
public Object _drawermodule = null;
public String _eventprefix = "";
public String _draweventprefix = "";
public ActivityWrapper _activity = null;
public int _actionbartop = 0;
public boolean _darktheme = false;
/**
 * _scaleratio is the value passed to _setscale, and _scalefactor is the drawer text multiplier
 * derived from it there; the multiplier is 1 until then.
 */
public float _scalefactor = 0f;
public float _scaleratio = 0f;
public boolean _autoscale = false;
public String _labeltext = "";
public String _titletext = "";
public String _subtitletext = "";
public CanvasWrapper.BitmapWrapper _logobitmap = null;
public int _barheight = 0;
public int _titletextsize = 0;
public int _subtitletextsize = 0;
public int _titlecolor = 0;
public int _subtitlecolor = 0;
public int _buttonsize = 0;
public int _buttoncolor = 0;
public int _pressedcolor = 0;
public int _buttonmargin = 0;
public int _animduration = 0;
public int _backgroundcolor = 0;
public int _shadowcolor = 0;
public int _shadowsize = 0;
public ColorDrawable _normaldrawable = null;
public ColorDrawable _presseddrawable = null;
public boolean _laidout = false;
public PanelWrapper _actionbarpanel = null;
public PanelWrapper _overflowpanel = null;
public PanelWrapper _logopanel = null;
public PanelWrapper _drawericonpanel = null;
public PanelWrapper _dividerpanel = null;
/**
 * Raw views of the action buttons in the order added. Index 0 sits rightmost, because each new
 * button is placed one slot further left.
 */
public List _buttonlist = null;
public ImageViewWrapper _iconimage = null;
public ImageViewWrapper _backimage = null;
public ImageViewWrapper _overflowimage = null;
public LabelWrapper _titlelabel = null;
public LabelWrapper _subtitlelabel = null;
public int _drawerwidth = 0;
public int _overlaycolor = 0;
public int _navanimduration = 0;
public int _navswipedistance = 0;
public int _drawerbackground = 0;
public int _draweritemcolor = 0;
public int _drawertextcolor = 0;
public int _drawertextsize = 0;
public boolean _drawerenabled = false;
public float _easingpower = 0f;
public byte _drawerstate = 0;
/**
 * Set by a touch-down on the gesture strip or by OpenDrawer and CloseDrawer, so that a running
 * AnimateSidebar loop stops at its next step. AnimateSidebar clears it when it starts moving.
 */
public boolean _interrupted = false;
public boolean _drawervisible = false;
public boolean _draggingright = false;
/**
 * Drawer left when the current AnimateSidebar run began; offsets passed to _movedrawer are
 * relative to it.
 */
public int _drawerstartleft = 0;
/**
 * X of the last touch-down on the gesture strip; each move measures the drag from it.
 */
public float _touchstartx = 0f;
/**
 * Fixed flags, assigned only in _class_globals. _from_open and _from_close pick the reference edge
 * in _getdraweroffset, and _open_anim (False) and _close_anim (True) are passed as
 * AnimateSidebar's reverse argument.
 */
public boolean _from_open = false;
public boolean _from_close = false;
public boolean _open_anim = false;
public boolean _close_anim = false;
public byte _openingstate = 0;
public byte _closingstate = 0;
public PanelWrapper _drawerpanel = null;
public PanelWrapper _gesturepanel = null;
public PanelWrapper _overlaypanel = null;
public PanelWrapper _drawershadowpanel = null;
public ListViewWrapper _navigationlist = null;
public ImageViewWrapper _menuicon = null;
public ahamenu _overflowmenu = null;
/**
 * Root panel of the bar; it holds a view only after _initialize has run.
 */
public PanelWrapper  getActionBarPanel() throws Exception{
		return _actionbarpanel;
	}
/**
 * The sender is a button panel built by _addactionbutton with event name ActionButton. Its tag,
 * the value given when the button was added, is passed to <prefix>_Click so the callback can tell
 * buttons apart. No event is raised if the callback module has no such sub.
 */
public String  _actionbutton_click() throws Exception{
PanelWrapper _lp = null;
_lp = new PanelWrapper();
_lp.setObject((ViewGroup)(__c.Sender(ba)));
if (__c.SubExists(ba,_callbackmodule,_eventprefix+"_Click")) { 
__c.CallSubNew2(ba,_callbackmodule,_eventprefix+"_Click",_lp.getTag());
 };
return "";
}
/**
 * Same as _actionbutton_click, but it raises <prefix>_LongClick.
 */
public String  _actionbutton_longclick() throws Exception{
PanelWrapper _lp = null;
_lp = new PanelWrapper();
_lp.setObject((ViewGroup)(__c.Sender(ba)));
if (__c.SubExists(ba,_callbackmodule,_eventprefix+"_LongClick")) { 
__c.CallSubNew2(ba,_callbackmodule,_eventprefix+"_LongClick",_lp.getTag());
 };
return "";
}
public ConcreteViewWrapper  _addactionbutton(String _title,CanvasWrapper.BitmapWrapper _bmp,Object _tag) throws Exception{
PanelWrapper _lp = null;
StateListDrawable _sd = null;
ImageViewWrapper _iv = null;
int _space = 0;
// _space reserves one slot, bar height plus 1 dip, at the right edge when the overflow icon
// exists, so that new buttons stay left of it.
_space = __c.DipToCurrent((int) (0));
if (_overflowpanel.IsInitialized()) { 
_space = (int) (_barheight+__c.DipToCurrent((int) (1)));};
// A button with neither bitmap nor title returns a null wrapper and adds nothing. Otherwise the
// room check subtracts the existing buttons (bar height plus 1 dip each) and two more bar heights
// from the bar width, then compares the result with the title's right edge. At 1 px per dip, width
// 480, bar 48 and 3 buttons give 480 - 147 - 96 = 237, so a title ending at 250 sends the button
// to the overflow menu.
if (_bmp==null && (_title).equals("")) { 
return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(__c.Null));
 }else if(_actionbarpanel.getWidth()-_buttonlist.getSize()*(_barheight+__c.DipToCurrent((int) (1)))-_barheight*2<=_titlelabel.getLeft()+_titlelabel.getWidth()) { 
 // no room left next to the title: the button goes into the overflow menu
_addoverflowbutton(_title,_bmp,_tag);
// The overflow case also returns a null wrapper, so the result alone does not tell it apart from
// the empty case.
return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(__c.Null));
 }else {
_lp = new PanelWrapper();
_lp.Initialize(ba,"ActionButton");
_sd = new StateListDrawable();
_sd.Initialize();
// The pressed state shows _presseddrawable and every other state shows _normaldrawable. The logo
// and overflow panels use the same two drawable objects, which _refreshbuttonbackgrounds rebuilds.
_sd.AddState(android.R.attr.state_pressed,_presseddrawable.getObject());
_sd.AddCatchAllState(_normaldrawable.getObject());
_lp.setBackground((Drawable)(_sd.getObject()));
_lp.setTag(_tag);
if (_bmp!=null) { 
_iv = new ImageViewWrapper();
_iv.Initialize(ba,"");
_iv.setGravity(__c.Gravity.FILL);
_iv.setBitmap((Bitmap)(_bmp.getObject()));
// Centres the icon in a bar-height square: bar 48 and icon size 32 give an 8 px inset on both
// axes.
_lp.AddView((View)(_iv.getObject()),(int) (_barheight/(double)2-_buttonsize/(double)2),(int) (_barheight/(double)2-_buttonsize/(double)2),_buttonsize,_buttonsize);
 };
// The button is added to the list before it is placed, so getSize below already counts it. The
// first button with no overflow icon lands at width - (bar + 1 dip), for example 480 - 49 = 431.
// Its height stops short of the shadow so the divider line stays visible.
_buttonlist.Add(_lp.getObject());
_actionbarpanel.AddView((View)(_lp.getObject()),(int) (_actionbarpanel.getWidth()-(_buttonlist.getSize()*(_barheight+__c.DipToCurrent((int) (1)))+_space)),__c.DipToCurrent((int) (0)),_barheight,(int) (_barheight-_shadowsize));
return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lp.getObject()));
 }
}
public String  _addoverflowbutton(String _title,CanvasWrapper.BitmapWrapper _bmp,Object _tag) throws Exception{
StateListDrawable _sd = null;
// The overflow icon panel is created once, for the first button that does not fit. It takes the
// rightmost bar-height slot, and _layoutmenubuttons then shifts the existing buttons left to make
// room.
if (__c.Not(_overflowpanel.IsInitialized())) { 
_overflowpanel.Initialize(ba,"Overflow");
_overflowimage.Initialize(ba,"");
_overflowimage.setGravity(__c.Gravity.FILL);
_overflowpanel.AddView((View)(_overflowimage.getObject()),(int) (_barheight/(double)2-_buttonsize/(double)2),(int) (_barheight/(double)2-_buttonsize/(double)2),_buttonsize,_buttonsize);
if (_darktheme) { 
_concreteviewsetbackgrounddrawable((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_overflowimage.getObject())),"ahaab_overflow_dark");
 }else {
_concreteviewsetbackgrounddrawable((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_overflowimage.getObject())),"ahaab_overflow");
 };
_sd = new StateListDrawable();
_sd.Initialize();
_sd.AddState(android.R.attr.state_pressed,_presseddrawable.getObject());
_sd.AddCatchAllState(_normaldrawable.getObject());
_overflowpanel.setBackground((Drawable)(_sd.getObject()));
_actionbarpanel.AddView((View)(_overflowpanel.getObject()),_actionbarpanel.getWidth()-_barheight,__c.DipToCurrent((int) (0)),_barheight,(int) (_barheight-_shadowsize));
_layoutmenubuttons();
 };
// Every overflow item, the first or a later one, is handed to _overflowmenu together with its tag.
_overflowmenu._additem(_title,_bmp,_tag);
return "";
}
public String  _addmenuitem(String _title,CanvasWrapper.BitmapWrapper _bmp,Object _tag) throws Exception{
CanvasWrapper _bp = null;
int _sizer = 0;
int _width = 0;
// With the drawer enabled, items use the two-line-and-bitmap layout, whose second line _initialize
// hides; a bitmap wrapper without a bitmap gives an item with no image. Otherwise items use the
// single-line layout. The tag becomes the item value that _lsvnavigationdrawer_itemclick passes
// on.
if (_drawerenabled) { 
if (__c.Not(_bmp.IsInitialized())) { 
_navigationlist.AddTwoLinesAndBitmap2(_title,"",(Bitmap)(__c.Null),_tag);
 }else {
_navigationlist.AddTwoLinesAndBitmap2(_title,"",(Bitmap)(_bmp.getObject()),_tag);
 };
 }else {
_navigationlist.AddSingleLine2(_title,_tag);
 };
// When the width is checked, 110 dip are reserved beside the text in the two-line layout; the
// single-line layout reserves nothing.
if (_drawerenabled) { 
_sizer = __c.DipToCurrent((int) (110));
 }else {
_sizer = 0;
 };
_bp = new CanvasWrapper();
_bp.Initialize((View)(_drawerpanel.getObject()));
_width = (int) (_bp.MeasureStringWidth(_title,_typeface.getObject(),_drawertextsize));
// If the measured text does not fit, the drawer grows to text plus reserve, is parked fully
// off-screen at -width, and the list is made 1 dip narrower than the drawer. At 1 px per dip, text
// 150, reserve 110 and list 199 give 150 > 89, so the drawer becomes 260 px wide at left -260.
if (_width>_navigationlist.getWidth()-_sizer) { 
_drawerpanel.setWidth(_width+_sizer);
_drawerpanel.setLeft(-_drawerpanel.getWidth());
_navigationlist.setWidth((int) (_drawerpanel.getWidth()-__c.DipToCurrent((int) (1))));
 };
// The list height follows the item count at 49 dip per item, capped at the screen height minus the
// drawer's top; 5 items give 245 dip.
_navigationlist.setHeight((int) (_navigationlist.getSize()*__c.DipToCurrent((int) (49))));
if (_navigationlist.getHeight()>__c.PerYToCurrent(100,ba)-_drawerpanel.getTop()) { 
_navigationlist.setHeight((int) (__c.PerYToCurrent(100,ba)-_drawerpanel.getTop()));
 };
return "";
}
/**
 * Places the drawer at _drawerstartleft plus _offset, keeps the shadow strip and the gesture strip
 * against its right edge, and then updates the fade.
 */
public String  _movedrawer(int _offset) throws Exception{
_drawerpanel.setLeft(_drawerstartleft+_offset);
_drawershadowpanel.setLeft(_drawerpanel.getLeft()+_drawerpanel.getWidth());
if (_gesturepanel.IsInitialized()) { 
_gesturepanel.setLeft(_drawerpanel.getLeft()+_drawerpanel.getWidth());
 };
// The drawer is at least partly on screen. IsDrawerVisible returns this, so it is only as current
// as the last move.
_drawervisible = _getdraweroffset(_from_close)!=0;
// The fade is the visible fraction of the drawer: width 200 at left -50 gives 1 - 50/200 = 0.75.
if (_drawervisible) { 
_applydrawerfade(1-(_drawerpanel.getLeft()*-1)/(double)_drawerpanel.getWidth());
 };
return "";
}
/**
 * Runs the whole drawer animation inline. Opening (reverse False) covers -left, and its time is
 * scaled from _navanimduration; closing covers -left - width, and its time is scaled from
 * _navswipedistance. Both times are scaled by the share of the width still to travel. With the
 * defaults, a fully closed 200 px drawer opens by 200 px in 300 ms, and a fully open one closes by
 * -200 px in 100 ms.
 */
public String  _animatesidebar(boolean _reverse) throws Exception{
int _duration = 0;
int _total = 0;
long _stoptime = 0L;
long _diff = 0L;
if (_reverse) { 
_total = _getdraweroffset(_from_close);
_duration = (int) ((float) (__c.Abs(_total)/(double)_drawerpanel.getWidth())*_navswipedistance);
// While an animation runs, _drawerstate holds _openingstate (1) or _closingstate (2) for its
// direction; 0 means no animation is running. OpenDrawer and CloseDrawer read it to decide whether
// to interrupt.
_drawerstate = _closingstate;
 }else {
// The drop shadow is shown before opening; _finishanimation hides it again once the drawer is
// fully closed.
_drawershadowpanel.setVisible(__c.True);
_total = _getdraweroffset(_from_open);
_duration = (int) ((float) (__c.Abs(_total)/(double)_drawerpanel.getWidth())*_navanimduration);
_drawerstate = _openingstate;
 };
// If the drawer is already at the target, no loop runs, but the state is still reset and
// _finishanimation still raises Open or Closed.
if (_total!=0) { 
// Clearing _interrupted here means an interrupt set before this run, such as the one that queued
// it, does not stop it at once.
_drawerstartleft = _drawerpanel.getLeft();
_interrupted = __c.False;
_diff = 0L;
_stoptime = __c.DateTime.getNow()+_duration;
// This loop blocks the calling thread for the whole duration. DoEvents lets touches and redraws
// run in between, and that is how an interrupting request gets to set _interrupted. With
// _easingpower 0.7, halfway through the time the drawer has covered 0.5^0.7, about 62% of _total.
while (__c.DateTime.getNow()<_stoptime) {
// Remaining time becomes eased progress. With 240 ms of 300 left, (1 - 0.8)^0.7 is about 0.32, so
// an opening 200 px drawer has moved 64 px and sits at -136.
_diff = _stoptime-__c.DateTime.getNow();
 // eased progress: elapsed fraction raised to _easingpower
_movedrawer((int) (__c.Power(1-_diff/(double)_duration,_easingpower)*_total));
// Each step raises <drawer prefix>_NavigationDrawer_Move, with True while opening and False while
// closing. The flag means the same as the drag direction in _gesture_ontouch.
if (__c.SubExists(ba,_drawermodule,_draweventprefix+"_NavigationDrawer_Move")) { 
__c.CallSubNew2(ba,_drawermodule,_draweventprefix+"_NavigationDrawer_Move",__c.Not(_reverse));
 };
__c.DoEvents();
 // another request interrupted this animation
if (_interrupted) { 
_diff = 0L;
break;
 };
 }
;
// _diff holds the time left at the last step, which is normally above 0 when the loop ends by
// time, so the drawer snaps exactly to the target. After an interrupt it is 0, and the drawer
// stays where the interrupting code put it.
if (_diff!=0L) { 
_movedrawer(_total);
 };
// The state is idle again before _finishanimation runs, so handlers of the Open or Closed event
// can start a new animation right away.
_drawerstate = 0;
_finishanimation();
return "";
 };
_drawerstate = 0;
_finishanimation();
return "";
}
/**
 * Touch handler for the drawer panel, whose event name is Block: any touch action on the panel's
 * own area closes the drawer, whatever the coordinates.
 */
public String  _block_touch(int _action,float _x,float _y) throws Exception{
_closedrawer();
return "";
}
/**
 * With a drawer icon and no back button, the logo toggles the drawer; otherwise a Home_Click event
 * is raised.
 */
public String  _btnlogo_click() throws Exception{
if (_drawericonpanel.IsInitialized() && __c.Not(_backimage.getVisible())) { 
_btnnavdrawer_click();
 }else {
if (__c.SubExists(ba,_callbackmodule,_eventprefix+"_Home_Click")) { 
__c.CallSubNew(ba,_callbackmodule,_eventprefix+"_Home_Click");
 };
 };
return "";
}
/**
 * A fully open drawer (offset 0 from the open edge) closes; any other position, including partly
 * open, opens.
 */
public String  _btnnavdrawer_click() throws Exception{
if (_getdraweroffset(_from_open)==0) { 
_closedrawer();
 }else {
_opendrawer();
 };
return "";
}
/**
 * Returns the distance still to move. With _fromopen true it is -left, which is 0 when fully open.
 * With false it is -left - width, which is 0 when fully closed. A 200 px drawer at left -50 gives
 * 50 and -150.
 */
public int  _getdraweroffset(boolean _fromopen) throws Exception{
if (_fromopen) { 
return (int) (-_drawerpanel.getLeft());
 }else {
return (int) (-_drawerpanel.getLeft()-_drawerpanel.getWidth());
 }
}
/**
 * Both subs route to _overflow_click, which closes a visible drawer and then toggles the menu.
 */
public String  _togglemenu() throws Exception{
_overflow_click();
return "";
}
public String  _catchclick_click() throws Exception{
_overflow_click();
return "";
}
/**
 * Defaults. _easingpower stays 0 until Initialize sets it to 0.7.
 */
public String  _class_globals() throws Exception{
_titlewidthcache = 0;
_subtitletimer = new Timer();
_typeface = new TypefaceWrapper();
_typeface.setObject(TypefaceWrapper.DEFAULT);
_callbackmodule = new Object();
_drawermodule = new Object();
_eventprefix = "";
_draweventprefix = "";
_activity = new ActivityWrapper();
_actionbartop = 0;
_darktheme = __c.False;
_scalefactor = 1f;
_scaleratio = 0f;
_autoscale = __c.True;
_labeltext = "";
_titletext = "";
_subtitletext = "";
_logobitmap = new CanvasWrapper.BitmapWrapper();
_logobitmap.setObject((Bitmap)(__c.Null));
// Dip sizes are turned into pixels for the current density when the reset runs, so _barheight,
// _buttonsize and similar fields hold pixels. The text sizes 18 and 14 are not converted.
_barheight = __c.DipToCurrent((int) (48));
_titletextsize = (int) (18);
_subtitletextsize = (int) (14);
_titlecolor = __c.Colors.Black;
_subtitlecolor = __c.Colors.Black;
_buttonsize = __c.DipToCurrent((int) (32));
_buttoncolor = __c.Colors.Transparent;
_pressedcolor = __c.Colors.RGB((int) (29),(int) (162),(int) (235));
_buttonmargin = __c.DipToCurrent((int) (0));
_animduration = (int) (300);
_backgroundcolor = __c.Colors.LightGray;
_shadowcolor = __c.Colors.ARGB((int) (40),(int) (0),(int) (0),(int) (0));
_shadowsize = __c.DipToCurrent((int) (2));
_normaldrawable = new ColorDrawable();
_presseddrawable = new ColorDrawable();
_laidout = __c.False;
_actionbarpanel = new PanelWrapper();
_overflowpanel = new PanelWrapper();
_logopanel = new PanelWrapper();
_drawericonpanel = new PanelWrapper();
_dividerpanel = new PanelWrapper();
_buttonlist = new List();
_iconimage = new ImageViewWrapper();
_backimage = new ImageViewWrapper();
_overflowimage = new ImageViewWrapper();
_titlelabel = new LabelWrapper();
_subtitlelabel = new LabelWrapper();
_drawerwidth = __c.DipToCurrent((int) (200));
_overlaycolor = __c.Colors.ARGB((int) (190),(int) (0),(int) (0),(int) (0));
_navanimduration = (int) (300);
_navswipedistance = (int) (100);
_drawerbackground = __c.Colors.RGB((int) (243),(int) (243),(int) (244));
_draweritemcolor = __c.Colors.Transparent;
_drawertextcolor = __c.Colors.Black;
_drawertextsize = (int) (18);
_drawerenabled = __c.True;
_easingpower = 0f;
_drawerstate = 0;
_interrupted = false;
_drawervisible = false;
_draggingright = false;
_drawerstartleft = 0;
_touchstartx = 0f;
_from_open = __c.True;
_from_close = __c.False;
_open_anim = __c.False;
_close_anim = __c.True;
// Values _drawerstate takes while an animation runs; 0 means idle.
_openingstate = 1;
_closingstate = 2;
_drawerpanel = new PanelWrapper();
_gesturepanel = new PanelWrapper();
_overlaypanel = new PanelWrapper();
_drawershadowpanel = new PanelWrapper();
_navigationlist = new ListViewWrapper();
_menuicon = new ImageViewWrapper();
// The overflow menu object is created here but only set up in _initialize.
_overflowmenu = new ahamenu();
return "";
}
/**
 * A running opening animation (_openingstate) is stopped through _interrupted, and the close is
 * queued with CallSubDelayed2 so it starts only after the interrupted loop has unwound. When idle
 * the drawer closes at once; while already closing, nothing happens.
 */
public String  _closedrawer() throws Exception{
if (_drawerstate==_openingstate) { 
_interrupted = __c.True;
__c.CallSubDelayed2(ba,this,"AnimateSidebar",_close_anim);
 }else if(_drawerstate==0) { 
_animatesidebar(_close_anim);
 };
return "";
}
/**
 * Stores the target module and prefix for drawer events, creates the drawer icon on the first
 * call, picks its image by theme, adds it at the bar's left edge and turns the edge-swipe strip
 * on.
 */
public String  _setnavigationdrawer(Object _module,String _prefix) throws Exception{
_drawermodule = _module;
_draweventprefix = _prefix;
if (__c.Not(_drawericonpanel.IsInitialized())) { 
_drawericonpanel.Initialize(ba,"");
_menuicon.Initialize(ba,"");
_menuicon.setGravity(__c.Gravity.FILL);
_drawericonpanel.AddView((View)(_menuicon.getObject()),__c.DipToCurrent((int) (0)),(int) (_barheight/(double)2-__c.DipToCurrent((int) (12))),__c.DipToCurrent((int) (24)),__c.DipToCurrent((int) (24)));
 };
if (_darktheme) { 
_concreteviewsetbackgrounddrawable((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_menuicon.getObject())),"ahaab_ic_drawer_dark");
 }else {
_concreteviewsetbackgrounddrawable((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_menuicon.getObject())),"ahaab_ic_drawer");
 };
_actionbarpanel.AddView((View)(_drawericonpanel.getObject()),-__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (24)),(int) (_barheight-_shadowsize));
_setgestureenabled(__c.True);
return "";
}
/**
 * False removes the strip and clears its wrapper, so IsInitialized reports False and _movedrawer
 * and _gesture_ontouch skip it. True either re-lays out the existing strip or creates it. The
 * strip is 25 dip wide at the drawer's right edge (x 0 when the drawer is closed), runs from below
 * the bar to the bottom, and sends touches to _gesture_ontouch.
 */
public String  _setgestureenabled(boolean _value) throws Exception{
Reflection _po = null;
if (__c.Not(_value)) { 
if (_gesturepanel.IsInitialized()) { 
_gesturepanel.RemoveView();};
_gesturepanel.setObject((ViewGroup)(__c.Null));
 }else if (_gesturepanel.IsInitialized()) { 
_gesturepanel.SetLayout((int) ((_drawerpanel.getLeft()+_drawerpanel.getWidth())),_barheight,__c.DipToCurrent((int) (25)),(int) (_getactivityheight()-_barheight));
 }else {
_gesturepanel.Initialize(ba,"");
_activity.AddView((View)(_gesturepanel.getObject()),(int) ((_drawerpanel.getLeft()+_drawerpanel.getWidth())),_barheight,__c.DipToCurrent((int) (25)),(int) (_getactivityheight()-_barheight));
_po = new Reflection();
_po.Target = _gesturepanel.getObject();
_po.SetOnTouchListener(ba,"Gesture_onTouch");
 };
return "";
}
public boolean  _gesture_ontouch(Object _view,int _action,float _x,float _y,Object _motionevent) throws Exception{
int _ol = 0;
// A touch-down sets _interrupted, so any running AnimateSidebar loop stops and the finger takes
// over.
if (_action==MotionEvent.ACTION_DOWN) { 
_interrupted = __c.True;
_touchstartx = _x;
_drawershadowpanel.setVisible(__c.True);
 }else if(_action==MotionEvent.ACTION_MOVE) { 
// The new left is the old left plus the drag since touch-down, clamped to the range -width to 0:
// width 200, left -200 and a 30 px drag to the right give -170. The gesture strip shifts by the
// same amount as the drawer.
_ol = _drawerpanel.getLeft();
_drawerpanel.setLeft((int) (__c.Max(-_drawerpanel.getWidth(),__c.Min(_drawerpanel.getLeft()+_x-_touchstartx,0))));
_drawershadowpanel.setLeft(_drawerpanel.getLeft()+_drawerpanel.getWidth());
if (_gesturepanel.IsInitialized()) { 
_gesturepanel.setLeft((int) (_gesturepanel.getLeft()-_ol+_drawerpanel.getLeft()));
};
// The direction of the latest move decides how a release settles: right opens and left closes.
_draggingright = _x>_touchstartx;
_drawervisible = _getdraweroffset(_from_close)!=0;
_applydrawerfade(1-(_drawerpanel.getLeft()*-1)/(double)_drawerpanel.getWidth());
if (__c.SubExists(ba,_drawermodule,_draweventprefix+"_NavigationDrawer_Move")) { 
if (_draggingright) { 
__c.CallSubNew2(ba,_drawermodule,_draweventprefix+"_NavigationDrawer_Move",__c.True);
 }else {
__c.CallSubNew2(ba,_drawermodule,_draweventprefix+"_NavigationDrawer_Move",__c.False);
 };
 };
 }else if(_action==MotionEvent.ACTION_UP) { 
// After a release, a visible drawer animates the rest of the way through a queued AnimateSidebar
// call, which runs only after this touch event returns. A fully closed drawer is simply settled by
// _finishanimation.
if (_drawervisible) { 
if (_draggingright) { 
__c.CallSubDelayed2(ba,this,"AnimateSidebar",_open_anim);
 }else {
__c.CallSubDelayed2(ba,this,"AnimateSidebar",_close_anim);
 };
 }else {
_finishanimation();
 };
 };
// Returns True for every action.
return __c.True;
}
public int  _getbackgroundcolor() throws Exception{
return _backgroundcolor;
}
public int  _getbuttoncolor() throws Exception{
return _buttoncolor;
}
public int  _getbuttonmargin() throws Exception{
return _buttonmargin;
}
public int  _getbuttonsize() throws Exception{
return _buttonsize;
}
public int  _getpressedcolor() throws Exception{
return _pressedcolor;
}
public int  _getshadowcolor() throws Exception{
return _shadowcolor;
}
public int  _getshadowsize() throws Exception{
return _shadowsize;
}
public int  _getbarheight() throws Exception{
return _barheight;
}
public CanvasWrapper.BitmapWrapper  _geticon() throws Exception{
return _logobitmap;
}
public String  _getsubtitle() throws Exception{
return _subtitletext;
}
public int  _getsubtitlecolor() throws Exception{
return _subtitlecolor;
}
public int  _getsubtitletextsize() throws Exception{
return _subtitletextsize;
}
public String  _gettitle() throws Exception{
return _titletext;
}
public int  _gettitlecolor() throws Exception{
return _titlecolor;
}
public int  _gettitletextsize() throws Exception{
return _titletextsize;
}
public String  _getlabeltext() throws Exception{
return _labeltext;
}
/**
 * Splits a colour into alpha, red, green and blue, each 0 to 255. The unsigned shift keeps alpha
 * positive for colours whose top bit is set, so ARGB(190, 0, 0, 0) gives 190, 0, 0, 0.
 */
public int[]  _splitargb(int _color) throws Exception{
int[] _array = null;
_array = new int[4];
_array[0] = __c.Bit.UnsignedShiftRight(__c.Bit.And(_color,0xff000000),(int) (24));
_array[1] = __c.Bit.UnsignedShiftRight(__c.Bit.And(_color,0x00ff0000),(int) (16));
_array[2] = __c.Bit.UnsignedShiftRight(__c.Bit.And(_color,0x0000ff00),(int) (8));
_array[3] = __c.Bit.And(_color,0x000000ff);
return _array;
}
public boolean  _getbackbuttonvisible() throws Exception{
return _backimage.getVisible();
}
/**
 * Returns the last _setscale value as an int.
 */
public int  _getscale() throws Exception{
return (int) (_scaleratio);
}
public boolean  _getdarktheme() throws Exception{
return _darktheme;
}
public int  _getanimduration() throws Exception{
return _animduration;
}
/**
 * Menu style values are held by _overflowmenu; these getters and the matching setters only pass
 * through.
 */
public int  _getmenubackground() throws Exception{
return _overflowmenu._getmenubackground();
}
public int  _getmenutextcolor() throws Exception{
return _overflowmenu._getmenutextcolor();
}
public int  _getmenutextsize() throws Exception{
return _overflowmenu._getmenutextsize();
}
public boolean  _getmenuenabled() throws Exception{
return _overflowmenu.getMenuEnabled();
}
public int  _getdrawerbackground() throws Exception{
return _drawerbackground;
}
public int  _getnavswipedistance() throws Exception{
return _navswipedistance;
}
public int  _getdraweritemcolor() throws Exception{
return _draweritemcolor;
}
public int  _getnavanimduration() throws Exception{
return _navanimduration;
}
public int  _getoverlaycolor() throws Exception{
return _overlaycolor;
}
public int  _getdrawertextcolor() throws Exception{
return _drawertextcolor;
}
public int  _getdrawertextsize() throws Exception{
return _drawertextsize;
}
public boolean  _getdrawerenabled() throws Exception{
return _drawerenabled;
}
public int  _getdrawerwidth() throws Exception{
return _drawerwidth;
}
public int  _getactivityheight() throws Exception{
Reflection _rf = null;
int _height = 0;
if (_activity.getHeight()<0) { 
 // the activity is not laid out yet: ask the view itself
_rf = new Reflection();
_rf.Target = _activity.getObject();
_height = (int)(BA.ObjectToNumber(_rf.RunMethod("getHeight")));
// A height of 0 gets one DoEvents pass so layout can run, followed by one more read; the result
// can still be 0.
if (_height==0) { 
__c.DoEvents();
_height = (int)(BA.ObjectToNumber(_rf.RunMethod("getHeight")));
 };
 }else {
_height = _activity.getHeight();
 };
return _height;
}
public TypefaceWrapper  _gettypeface() throws Exception{
return _typeface;
}
/**
 * Must be called before any setter, because innerInitialize runs _class_globals, which resets
 * every field to its default. If _parentpanel is initialized, the bar is placed inside it and
 * takes its height and top. Otherwise the bar is added to the activity at the top, full width and
 * _barheight tall.
 */
public String  _initialize(BA _ba,ActivityWrapper _parentactivity,PanelWrapper _parentpanel,Object _module,String _evprefix) throws Exception{
innerInitialize(_ba);
StateListDrawable _sd = null;
// The module and prefix name every event raised later; prefix "ab" gives ab_Click, ab_LongClick
// and ab_Home_Click.
_activity = _parentactivity;
_callbackmodule = _module;
_eventprefix = _evprefix;
// Starts the subtitle timer at 1000 ms; see _tmrsubtitle_tick.
_subtitletimer.Initialize(ba,"tmrSubTitle",1000);
_subtitletimer.setEnabled(__c.True);
// The shared button drawables take the colour and margin values current now; later setters rebuild
// them through _refreshbuttonbackgrounds.
_normaldrawable.Initialize(_buttoncolor,_buttonmargin);
_presseddrawable.Initialize(_pressedcolor,_buttonmargin);
_actionbarpanel.Initialize(ba,"ActionBar");
_actionbarpanel.setColor(_backgroundcolor);
if (__c.Not(_parentpanel.IsInitialized())) { 
_parentactivity.AddView((View)(_actionbarpanel.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.PerXToCurrent(100,ba),_barheight);
 }else {
_barheight = _parentpanel.getHeight();
_actionbartop = _parentpanel.getTop();
_parentpanel.AddView((View)(_actionbarpanel.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),_parentpanel.getWidth(),_barheight);
 };
// Button icons scale with the bar: a 56 px parent panel at 1 px per dip gives 56 / 48 * 32,
// truncated to 37 px.
if (_autoscale) { 
_buttonsize = (int) (_barheight/(double)__c.DipToCurrent((int) (48))*_buttonsize);};
_logopanel.Initialize(ba,"btnLogo");
_sd = new StateListDrawable();
_sd.Initialize();
_sd.AddState(android.R.attr.state_pressed,_presseddrawable.getObject());
_sd.AddCatchAllState(_normaldrawable.getObject());
_logopanel.setBackground((Drawable)(_sd.getObject()));
// The logo panel starts 20 dip wide with the icon hidden; _seticon widens it to bar height plus 13
// dip.
_actionbarpanel.AddView((View)(_logopanel.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (20)),(int) (_barheight-_shadowsize));
_iconimage.Initialize(ba,"");
_iconimage.setGravity(__c.Gravity.FILL);
_iconimage.setVisible(__c.False);
_logopanel.AddView((View)(_iconimage.getObject()),__c.DipToCurrent((int) (15)),__c.DipToCurrent((int) (2)),(int) (_barheight-__c.DipToCurrent((int) (4))),(int) (_barheight-__c.DipToCurrent((int) (4))));
_backimage.Initialize(ba,"");
_backimage.setGravity(__c.Gravity.FILL);
_backimage.setVisible(__c.False);
_concreteviewsetbackgrounddrawable((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_backimage.getObject())),"ahaab_back");
// The back arrow is 24 dip square, placed 12 dip left of the icon (3 dip from the panel edge) and
// centred vertically.
_logopanel.AddView((View)(_backimage.getObject()),(int) (_iconimage.getLeft()-__c.DipToCurrent((int) (12))),(int) (_barheight/(double)2-__c.DipToCurrent((int) (12))),__c.DipToCurrent((int) (24)),__c.DipToCurrent((int) (24)));
_titlelabel.Initialize(ba,"");
_titlelabel.setGravity(__c.Gravity.CENTER_VERTICAL);
_titlelabel.setTextColor(_titlecolor);
_titlelabel.setTextSize(_titletextsize);
// The title and subtitle start at the logo panel's size; _settitle and _setsubtitle measure and
// place them later.
_actionbarpanel.AddView((View)(_titlelabel.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),_logopanel.getWidth(),_logopanel.getHeight());
_subtitlelabel.Initialize(ba,"");
_subtitlelabel.setGravity(__c.Gravity.TOP);
_subtitlelabel.setTextColor(_subtitlecolor);
_subtitlelabel.setTextSize(_subtitletextsize);
_actionbarpanel.AddView((View)(_subtitlelabel.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),_logopanel.getWidth(),_logopanel.getHeight());
_dividerpanel.Initialize(ba,"");
_dividerpanel.setColor(_shadowcolor);
_actionbarpanel.AddView((View)(_dividerpanel.getObject()),__c.DipToCurrent((int) (0)),(int) (_barheight-_shadowsize),_actionbarpanel.getWidth(),_shadowsize);
// The menu is given the bar width and a top 16 dip above the bottom of the bar.
_overflowmenu._initialize(ba,_activity,_callbackmodule,_eventprefix,_actionbarpanel.getWidth(),(int) (_actionbartop+_barheight-__c.DipToCurrent((int) (16))));
_buttonlist.Initialize();
_overlaypanel.Initialize(ba,"Shadow");
_overlaypanel.setColor(_overlaycolor);
_overlaypanel.setVisible(__c.False);
// The overlay covers everything below the bar and starts hidden; _applydrawerfade shows it and
// sets its alpha. Its event name is Shadow, so _shadow_click closes the drawer when it is tapped.
_activity.AddView((View)(_overlaypanel.getObject()),__c.DipToCurrent((int) (0)),_barheight,__c.PerXToCurrent(100,ba),(int) (_getactivityheight()-_barheight));
_drawerpanel.Initialize(ba,"Block");
_drawerpanel.setColor(_drawerbackground);
// The drawer starts fully off-screen at -_drawerwidth, just below the bar. The overlay is added
// before it, so the drawer draws on top.
_activity.AddView((View)(_drawerpanel.getObject()),-_drawerwidth,_barheight,_drawerwidth,(int) (_getactivityheight()-_barheight));
_easingpower = (float) (0.7);
_drawervisible = __c.False;
_drawershadowpanel.Initialize(ba,"");
_drawershadowpanel.setVisible(__c.False);
// The 11 dip shadow strip matches the drawer's top and height and follows the drawer's right edge.
_activity.AddView((View)(_drawershadowpanel.getObject()),__c.DipToCurrent((int) (0)),_drawerpanel.getTop(),__c.DipToCurrent((int) (11)),_drawerpanel.getHeight());
_concreteviewsetbackgrounddrawable2((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_drawershadowpanel.getObject())),"drawer_shadow");
_navigationlist.Initialize(ba,"lsvNavigationDrawer");
_navigationlist.setColor(_draweritemcolor);
// Both item layouts get 48 dip rows with vertically centred labels that fill the row. The two-line
// layout hides its second line and shows a 24 dip icon 13 dip in from the corner.
_navigationlist.getTwoLinesAndBitmap().SecondLabel.setVisible(__c.False);
_navigationlist.getTwoLinesAndBitmap().setItemHeight(__c.DipToCurrent((int) (48)));
_navigationlist.getTwoLinesAndBitmap().Label.setGravity(__c.Gravity.CENTER_VERTICAL);
_navigationlist.getTwoLinesAndBitmap().Label.setHeight(_navigationlist.getTwoLinesAndBitmap().getItemHeight());
_navigationlist.getTwoLinesAndBitmap().Label.setTop((int) (0));
_navigationlist.getTwoLinesAndBitmap().ImageView.SetLayout(__c.DipToCurrent((int) (13)),__c.DipToCurrent((int) (13)),__c.DipToCurrent((int) (24)),__c.DipToCurrent((int) (24)));
_navigationlist.getTwoLinesAndBitmap().Label.setTextSize(_drawertextsize);
_navigationlist.getTwoLinesAndBitmap().Label.setTextColor(_drawertextcolor);
_navigationlist.getSingleLineLayout().setItemHeight(__c.DipToCurrent((int) (48)));
_navigationlist.getSingleLineLayout().Label.setGravity(__c.Gravity.CENTER_VERTICAL);
_navigationlist.getSingleLineLayout().Label.setHeight(_navigationlist.getSingleLineLayout().getItemHeight());
_navigationlist.getSingleLineLayout().Label.setTop((int) (0));
_navigationlist.getSingleLineLayout().Label.setTextSize(_drawertextsize);
_navigationlist.getSingleLineLayout().Label.setTextColor(_drawertextcolor);
// The list fills the drawer except for its last 1 dip column.
_drawerpanel.AddView((View)(_navigationlist.getObject()),(int) (0),(int) (0),(int) (_drawerpanel.getWidth()-__c.DipToCurrent((int) (1))),_drawerpanel.getHeight());
// _laidout gates _refreshbuttonbackgrounds, so background rebuilds are skipped until the views
// exist.
_laidout = __c.True;
_refreshbuttonbackgrounds();
return "";
}
/**
 * Sets the drawer icon to -10 dip; _outnavdraweranimation_animationend sets it back to 0.
 * _applydrawerfade moves the icon within the same range.
 */
public String  _innavdraweranimation_animationend() throws Exception{
_drawericonpanel.setLeft(-__c.DipToCurrent((int) (10)));
return "";
}
/**
 * Back or Menu first closes an open overflow menu; otherwise it closes a visible drawer. Returns
 * True only when it closed one of them, and False for every other key.
 */
public boolean  _handlebackkey(int _keycode) throws Exception{
boolean _result = false;
_result = __c.False;
if (_keycode==__c.KeyCodes.KEYCODE_BACK || _keycode==__c.KeyCodes.KEYCODE_MENU) { 
if (_overflowmenu.isOpen()) { 
_overflowmenu.Close();
_result = __c.True;
 }else if(_isdrawervisible()) { 
_closedrawer();
_result = __c.True;
 };
 };
return _result;
}
/**
 * The drawer closes first. From idle, _closedrawer runs the close animation inline, so <drawer
 * prefix>_Click with the item's value is raised only after the drawer has finished closing.
 */
public String  _lsvnavigationdrawer_itemclick(int _position,Object _value) throws Exception{
_closedrawer();
if ( __c.SubExists(ba,_drawermodule,_draweventprefix+"_Click")) { 
__c.CallSubNew2(ba,_drawermodule,_draweventprefix+"_Click",_value);
 };
return "";
}
public boolean  _ismenuopen() throws Exception{
return _overflowmenu.isOpen();
}
/**
 * Reflects the last _movedrawer step or drag move, not a fresh check of the drawer's position.
 */
public boolean  _isdrawervisible() throws Exception{
return _drawervisible;
}
public PanelWrapper  _getdrawerpanel() throws Exception{
return _drawerpanel;
}
/**
 * Mirror of _closedrawer: it interrupts a running close and queues the open, starts at once when
 * idle, and does nothing while already opening.
 */
public String  _opendrawer() throws Exception{
if (_drawerstate==_closingstate) { 
_interrupted = __c.True;
__c.CallSubDelayed2(ba,this,"AnimateSidebar",_open_anim);
 }else if(_drawerstate==0) { 
_animatesidebar(_open_anim);
 };
return "";
}
public String  _outnavdraweranimation_animationend() throws Exception{
_drawericonpanel.setLeft(__c.DipToCurrent((int) (0)));
return "";
}
/**
 * A visible drawer is closed before the menu toggles.
 */
public String  _overflow_click() throws Exception{
if (_isdrawervisible()) { 
_closedrawer();
 };
_overflowmenu.Toggle();
return "";
}
/**
 * Takes the visible fraction of the drawer, 0 closed to 1 open. At 0.75 the button icons get alpha
 * 63, the overlay alpha is 190 * 0.75 = 142, and the drawer icon sits at -7 px. Buttons stay shown
 * because 0.75 is below 0.9, and the overlay is shown because 0.75 is at least 0.05.
 */
public String  _applydrawerfade(double _fade) throws Exception{
PanelWrapper _b = null;
int _i = 0;
int[] _colors = null;
_b = new PanelWrapper();
for (_i = 0; _i < _buttonlist.getSize(); _i++) {
_b.setObject((ViewGroup)(_buttonlist.Get(_i)));
// Alpha is 255 at fade 0 and 0 at fade 1. It is set on the background drawable of each button's
// first child; a title-only button has none.
if (_b.getNumberOfViews()>0) { 
_setviewalpha(_b.GetView((int) (0)),(int) (255*(1-_fade)));};
if (_fade>=0.9) { 
_b.setVisible(__c.False);
 }else {
_b.setVisible(__c.True);
 };
 }
_colors = _splitargb(_overlaycolor);
_overlaypanel.setColor(__c.Colors.ARGB((int) (_colors[0]*_fade),_colors[1],_colors[2],_colors[3]));
if (_fade>=0.05) { 
_overlaypanel.setVisible(__c.True);}
else {
_overlaypanel.setVisible(__c.False);};
if (_drawericonpanel.IsInitialized()) { 
_drawericonpanel.setLeft((int) (-(10*_fade)));};
// While _labeltext is set, the title shows that text at 70% of the screen width as soon as the
// drawer shows. The text comparison makes the swap happen only once per opening, and
// _finishanimation restores the title when the drawer closes.
if (__c.Not(_labeltext.equals(""))) { 
if (__c.Not(_titlelabel.getText().equals(_labeltext))) { 
_titlelabel.setWidth(__c.PerXToCurrent(70,ba));
_subtitlelabel.setWidth(__c.PerXToCurrent(70,ba));
_titlelabel.setText(_labeltext);};};
return "";
}
/**
 * Re-places all buttons from right to left beside the overflow icon. Bar width 480 and bar height
 * 48 at 1 px per dip put the first button at 480 - 48 - 48 - 1 = 383 and the next at 334. Only
 * left positions change.
 */
public String  _layoutmenubuttons() throws Exception{
ConcreteViewWrapper _b = null;
int _offset = 0;
int _i = 0;
_b = new ConcreteViewWrapper();
_offset = _actionbarpanel.getWidth();
_offset = (int) (_offset-_barheight);
for (_i = 0; _i < _buttonlist.getSize(); _i++) {
_b.setObject((View)(_buttonlist.Get(_i)));
_b.setLeft((int) (_offset-_barheight-__c.DipToCurrent((int) (1))));
_offset = _b.getLeft();
 }
return "";
}
/**
 * Does nothing until _initialize has finished. After that it rebuilds the shared normal and
 * pressed drawables and gives every ViewGroup child of the bar a new pressed and normal
 * background. That includes the divider panel, so the divider colour has to be set again
 * afterwards. Labels are not ViewGroups and keep their backgrounds.
 */
public String  _refreshbuttonbackgrounds() throws Exception{
StateListDrawable _sd = null;
PanelWrapper _b = null;
int _i = 0;
if (_laidout) { 
_normaldrawable.Initialize(_buttoncolor,_buttonmargin);
_presseddrawable.Initialize(_pressedcolor,_buttonmargin);
_b = new PanelWrapper();
for (_i = 0; _i < _actionbarpanel.getNumberOfViews(); _i++) {
if (_actionbarpanel.GetView(_i).getObjectOrNull() instanceof ViewGroup) {
_b.setObject((ViewGroup)(_actionbarpanel.GetView(_i).getObject()));
_sd = new StateListDrawable();
_sd.Initialize();
_sd.AddState(android.R.attr.state_pressed,_presseddrawable.getObject());
_sd.AddCatchAllState(_normaldrawable.getObject());
_b.setBackground((Drawable)(_sd.getObject()));
 };
 }
_dividerpanel.setColor(_shadowcolor);
return "";
 };
return "";
}
public String  _setbackgroundcolor(int _value) throws Exception{
_backgroundcolor = _value;
_actionbarpanel.setColor(_backgroundcolor);
return "";
}
public String  _setbuttoncolor(int _value) throws Exception{
_buttoncolor = _value;
_refreshbuttonbackgrounds();
return "";
}
public String  _setbuttonmargin(int _value) throws Exception{
_buttonmargin = _value;
_refreshbuttonbackgrounds();
return "";
}
/**
 * The value is only stored; icons that already exist keep their size.
 */
public String  _setbuttonsize(int _value) throws Exception{
_buttonsize = _value;
return "";
}
public String  _setpressedcolor(int _value) throws Exception{
_pressedcolor = _value;
_refreshbuttonbackgrounds();
return "";
}
public String  _setshadowcolor(int _value) throws Exception{
_shadowcolor = _value;
_dividerpanel.setColor(_shadowcolor);
return "";
}
/**
 * Moves the divider so its bottom stays on the bottom edge of the bar.
 */
public String  _setshadowsize(int _value) throws Exception{
_shadowsize = _value;
_dividerpanel.setHeight(_shadowsize);
_dividerpanel.setTop((int) (_barheight-_shadowsize));
return "";
}
/**
 * Resizes the bar and the views tied to its height, updates the menu bounds, and moves the overlay
 * and drawer to start below the bar, spanning the screen height minus the bar. Action buttons and
 * the title keep their current layout.
 */
public String  _setbarheight(int _value) throws Exception{
_barheight = _value;
_actionbarpanel.setHeight(_barheight);
_logopanel.setHeight((int) (_barheight-_shadowsize));
_iconimage.setWidth((int) (_barheight-__c.DipToCurrent((int) (4))));
_iconimage.setHeight((int) (_barheight-__c.DipToCurrent((int) (4))));
_backimage.setTop((int) (_barheight/(double)2-__c.DipToCurrent((int) (12))));
_overflowmenu.setBounds((int) (_actionbarpanel.getWidth()-__c.DipToCurrent((int) (200))),(int) (_actionbartop+_barheight-__c.DipToCurrent((int) (16))));
_overlaypanel.setTop(_barheight);
_overlaypanel.setHeight((int) (__c.PerYToCurrent(100,ba)-_barheight));
_drawerpanel.setTop(_barheight);
_drawerpanel.setHeight((int) (__c.PerYToCurrent(100,ba)-_barheight));
if (_drawericonpanel.IsInitialized()) { 
_drawericonpanel.setHeight((int) ((_barheight-_shadowsize)));
_menuicon.setTop((int) (_barheight/(double)2-__c.DipToCurrent((int) (12))));
 };
_dividerpanel.setHeight(_shadowsize);
_dividerpanel.setTop((int) (_barheight-_shadowsize));
return "";
}
/**
 * Shows the bitmap, widens the logo panel to bar height plus 13 dip, and re-runs _settitle so the
 * title moves to the right of the icon.
 */
public String  _seticon(CanvasWrapper.BitmapWrapper _value) throws Exception{
_logobitmap = _value;
_iconimage.setBitmap((Bitmap)(_logobitmap.getObject()));
_iconimage.setVisible(__c.True);
_logopanel.setWidth((int) (_barheight+__c.DipToCurrent((int) (13))));
_settitle(_titletext);
return "";
}
public String  _setsubtitle(String _text) throws Exception{
Reflection _rf = null;
_subtitletext = _text;
_subtitlelabel.setText(_subtitletext);
// An empty subtitle re-centres the title vertically. Otherwise the subtitle starts at mid-bar
// under the title with the title's width, and the title is raised by 70% of its height: bar 48 and
// title height 34 give a top of 24 - 23.8, truncated to 0.
if ((_subtitletext).equals("")) { 
_titlelabel.setTop((int) (_barheight/(double)2-_titlelabel.getHeight()/(double)2));
 }else {
_subtitlelabel.setTop((int) (_barheight/(double)2));
_subtitlelabel.setLeft(_titlelabel.getLeft());
_subtitlelabel.setWidth(_titlelabel.getWidth());
_titlelabel.setTop((int) (_barheight/(double)2-_titlelabel.getHeight()*0.7));
 // single scrolling line so long subtitles run as a marquee
_rf = new Reflection();
_rf.Target = _subtitlelabel.getObject();
_rf.RunMethod2("setLines",BA.NumberToString(1),"java.lang.int");
_rf.RunMethod2("setHorizontallyScrolling",String.valueOf(true),"java.lang.boolean");
_rf.RunMethod2("setEllipsize","MARQUEE","android.text.TextUtils$TruncateAt");
_rf.RunMethod2("setSelected",String.valueOf(true),"java.lang.boolean");
 };
return "";
}
public String  _setsubtitlecolor(int _value) throws Exception{
_subtitlecolor = _value;
_subtitlelabel.setTextColor(_subtitlecolor);
return "";
}
public String  _setsubtitletextsize(int _value) throws Exception{
_subtitletextsize = _value;
_subtitlelabel.setTextSize(_subtitletextsize);
_settitle(_titletext);
_setsubtitle(_subtitletext);
return "";
}
/**
 * Measures the text with the current typeface and size, adding 5 dip to the width and 10 dip to
 * the height, and caches the width. The label is placed 20 dip from the left, or 2 dip right of a
 * visible icon, and centred vertically. A non-empty subtitle is laid out again because it follows
 * the title's left, width and top.
 */
public String  _settitle(String _text) throws Exception{
CanvasWrapper _bp = null;
int _w = 0;
int _h = 0;
_titletext = _text;
_titlelabel.setText(_titletext);
_bp = new CanvasWrapper();
_bp.Initialize((View)(_actionbarpanel.getObject()));
_w = (int) (_bp.MeasureStringWidth(_titletext,_typeface.getObject(),_titletextsize)+__c.DipToCurrent((int) (5)));
_h = (int) (_bp.MeasureStringHeight(_titletext,_typeface.getObject(),_titletextsize)+__c.DipToCurrent((int) (10)));
_titlelabel.setWidth(_w);
_titlewidthcache = _titlelabel.getWidth();
if (!_iconimage.getVisible()) { 
_titlelabel.setLeft(__c.DipToCurrent((int) (20)));
 }else {
_titlelabel.setLeft((int) (_iconimage.getLeft()+_iconimage.getWidth()+__c.DipToCurrent((int) (2))));
 };
_titlelabel.setHeight(_h);
_titlelabel.setTop((int) (_barheight/(double)2-_titlelabel.getHeight()/(double)2));
if ( (__c.Not(_subtitletext.equals("")))) { 
_setsubtitle(_subtitletext);};
return "";
}
public String  _settitlecolor(int _value) throws Exception{
_titlecolor = _value;
_titlelabel.setTextColor(_titlecolor);
return "";
}
/**
 * Re-measures the title for the new size, then re-places the subtitle against it.
 */
public String  _settitletextsize(int _value) throws Exception{
_titletextsize = _value;
_titlelabel.setTextSize(_titletextsize);
_settitle(_titletext);
_setsubtitle(_subtitletext);
return "";
}
/**
 * Applies alpha 0 to 255 to the view's background drawable through reflection; the view's own
 * alpha is not changed.
 */
public String  _setviewalpha(ConcreteViewWrapper _v,int _value) throws Exception{
Reflection _rf = null;
_rf = new Reflection();
_rf.Target = _v.getBackground();
_rf.RunMethod2("setAlpha",BA.NumberToString(_value),"java.lang.int");
return "";
}
/**
 * The value is only stored; it takes effect the next time _applydrawerfade runs while the drawer
 * moves.
 */
public String  _setlabeltext(String _value) throws Exception{
_labeltext = _value;
return "";
}
/**
 * The back arrow and the drawer icon are exclusive. Showing the arrow hides the icon and removes
 * the gesture strip, so the drawer can no longer be swiped in; hiding the arrow restores both.
 * This also changes what a logo tap does in _btnlogo_click.
 */
public String  _setbackbuttonvisible(boolean _value) throws Exception{
if (_value) { 
_backimage.setVisible(__c.True);
if (_drawericonpanel.IsInitialized()) { 
_drawericonpanel.setVisible(__c.False);
_setgestureenabled(__c.False);
 };
 }else {
_backimage.setVisible(__c.False);
if (_drawericonpanel.IsInitialized()) { 
_drawericonpanel.setVisible(__c.True);
_setgestureenabled(__c.True);
 };
 };
return "";
}
public String  _setscale(int _value) throws Exception{
double _screensum = 0;
_scaleratio = _value;
_overflowmenu.setScale(_value);
 // grows with the screen size relative to a 320x430 dip reference
_screensum = __c.PerXToCurrent(100,ba)+__c.PerYToCurrent(100,ba);
// At 1 px per dip on a 480x800 screen, 1280 / 750 - 1 is about 0.707; with ratio 1 the factor is
// about 1.707, so drawer text of 18 becomes about 30.7. Ratio 0 keeps the factor at 1.
_scalefactor = (float) (_screensum/(__c.DipToCurrent((int) (320))+__c.DipToCurrent((int) (430)))-1.0)*_scaleratio+1.0f;
_navigationlist.getTwoLinesAndBitmap().Label.setTextSize(_drawertextsize*_scalefactor);
_navigationlist.getSingleLineLayout().Label.setTextSize(_drawertextsize*_scalefactor);
return "";
}
/**
 * Switches the image resources and calls the colour setters, so it replaces any background, title,
 * subtitle, drawer text, drawer background and divider colours set earlier. Colours set after this
 * call are kept.
 */
public String  _setdarktheme(boolean _value) throws Exception{
_darktheme = _value;
if (_darktheme) { 
_concreteviewsetbackgrounddrawable((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_backimage.getObject())),"ahaab_back_dark");
_overflowmenu._setdarktheme(__c.True);
if (_overflowpanel.IsInitialized()) { 
_concreteviewsetbackgrounddrawable((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_overflowimage.getObject())),"ahaab_overflow_dark");};
if (_drawericonpanel.IsInitialized()) { 
_concreteviewsetbackgrounddrawable((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_menuicon.getObject())),"ahaab_ic_drawer_dark");};
_setbackgroundcolor(__c.Colors.Black);
_setdrawertextcolor(__c.Colors.White);
_setsubtitlecolor(__c.Colors.White);
_settitlecolor(__c.Colors.White);
_setdrawerbackground(__c.Colors.DarkGray);
_setshadowcolor(__c.Colors.RGB((int) (49),(int) (182),(int) (255)));
 }else {
_concreteviewsetbackgrounddrawable((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_backimage.getObject())),"ahaab_back");
_overflowmenu._setdarktheme(__c.False);
_setbackgroundcolor(__c.Colors.LightGray);
_setdrawertextcolor(__c.Colors.Black);
_setsubtitlecolor(__c.Colors.Black);
_settitlecolor(__c.Colors.Black);
_setdrawerbackground(__c.Colors.RGB((int) (243),(int) (243),(int) (244)));
_setshadowcolor(__c.Colors.ARGB((int) (40),(int) (0),(int) (0),(int) (0)));
if (_overflowpanel.IsInitialized()) { 
_concreteviewsetbackgrounddrawable((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_overflowimage.getObject())),"ahaab_overflow");};
if (_drawericonpanel.IsInitialized()) { 
_concreteviewsetbackgrounddrawable((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_menuicon.getObject())),"ahaab_ic_drawer");};
 };
return "";
}
/**
 * Looks up the drawable id by name as a static field of the app's <packageName>.R$drawable class
 * and loads it through the context's resources. Any exception on the way is recorded; the view is
 * then painted red and a toast names the drawable.
 */
public String  _concreteviewsetbackgrounddrawable(ConcreteViewWrapper _ccvw,String _drawablename) throws Exception{
Reflection _rawrc = null;
int _id = 0;
ColorDrawable _cd = null;
try { 
 // look the drawable up in the app's R.drawable class by name
_rawrc = new Reflection();
_id = (int) (BA.ObjectToNumber(_rawrc.GetStaticField(_rawrc.GetStaticField("anywheresoftware.b4a.BA","packageName")+".R$drawable",_drawablename)));
_rawrc.Target = _rawrc.GetContext(ba);
_rawrc.Target = _rawrc.RunMethod("getResources");
_ccvw.setBackground((Drawable)(_rawrc.RunMethod2("getDrawable",BA.NumberToString(_id),"java.lang.int")));
 } 
       catch (Exception e1) {
			ba.setLastException(e1);
_cd = new ColorDrawable();
_cd.Initialize(__c.Colors.Red,__c.DipToCurrent((int) (0)));
__c.ToastMessageShow("Drawable "+_drawablename+" is missing.\nDid you copy it to the Objects/res/drawable/ folder?\n\nDon't forget to set it to read only",__c.False);
_ccvw.setBackground((Drawable)(_cd.getObject()));
 };
return "";
}
public String  _setanimduration(int _value) throws Exception{
_animduration = _value;
_overflowmenu._setanimduration(_animduration);
return "";
}
public String  _setmenubackground(int _value) throws Exception{
_overflowmenu._setmenubackground(_value);
return "";
}
public String  _setmenutextcolor(int _value) throws Exception{
_overflowmenu._setmenutextcolor(_value);
return "";
}
public String  _setmenutextsize(int _value) throws Exception{
_overflowmenu._setmenutextsize(_value);
return "";
}
public String  _setmenuenabled(boolean _value) throws Exception{
_overflowmenu.setMenuEnabled(_value);
return "";
}
public String  _setdrawerbackground(int _value) throws Exception{
_drawerbackground = _value;
_drawerpanel.setColor(_drawerbackground);
return "";
}
/**
 * AnimateSidebar uses this as the full-width close duration in ms (default 100), scaled by the
 * share of the width left to travel.
 */
public String  _setnavswipedistance(int _value) throws Exception{
_navswipedistance = _value;
return "";
}
public String  _setdraweritemcolor(int _value) throws Exception{
_draweritemcolor = _value;
_navigationlist.setColor(_draweritemcolor);
return "";
}
/**
 * Full-width open duration in ms, default 300, read at the start of each animation.
 */
public String  _setnavanimduration(int _value) throws Exception{
_navanimduration = _value;
return "";
}
public String  _setoverlaycolor(int _value) throws Exception{
_overlaycolor = _value;
_overlaypanel.setColor(_overlaycolor);
return "";
}
public String  _setdrawertextcolor(int _value) throws Exception{
_drawertextcolor = _value;
_navigationlist.getTwoLinesAndBitmap().Label.setTextColor(_drawertextcolor);
_navigationlist.getSingleLineLayout().Label.setTextColor(_drawertextcolor);
return "";
}
public String  _setdrawertextsize(int _value) throws Exception{
_drawertextsize = _value;
_navigationlist.getTwoLinesAndBitmap().Label.setTextSize(_value);
_navigationlist.getSingleLineLayout().Label.setTextSize(_value);
return "";
}
/**
 * Only affects items added later by _addmenuitem.
 */
public String  _setdrawerenabled(boolean _value) throws Exception{
_drawerenabled = _value;
return "";
}
/**
 * A drawer not at left 0 is parked at -width, fully hidden; a fully open drawer stays at 0 with
 * the new width.
 */
public String  _setdrawerwidth(int _value) throws Exception{
_drawerwidth = _value;
_drawerpanel.setWidth(_drawerwidth);
_navigationlist.setWidth((int) (_drawerwidth-__c.DipToCurrent((int) (1))));
if (_drawerpanel.getLeft()!=0) { 
_drawerpanel.setLeft(-_drawerwidth);};
return "";
}
/**
 * Same lookup and fallback as _concreteviewsetbackgrounddrawable; only the order of setting the
 * red fallback and showing the toast differs.
 */
public String  _concreteviewsetbackgrounddrawable2(ConcreteViewWrapper _ccvw,String _drawablename) throws Exception{
Reflection _rawrc = null;
int _id = 0;
ColorDrawable _cd = null;
try { 
_rawrc = new Reflection();
_id = (int) (BA.ObjectToNumber(_rawrc.GetStaticField(_rawrc.GetStaticField("anywheresoftware.b4a.BA","packageName")+".R$drawable",_drawablename)));
_rawrc.Target = _rawrc.GetContext(ba);
_rawrc.Target = _rawrc.RunMethod("getResources");
_ccvw.setBackground((Drawable)(_rawrc.RunMethod2("getDrawable",BA.NumberToString(_id),"java.lang.int")));
 } 
       catch (Exception e1) {
			ba.setLastException(e1);
_cd = new ColorDrawable();
_cd.Initialize(__c.Colors.Red,__c.DipToCurrent((int) (0)));
_ccvw.setBackground((Drawable)(_cd.getObject()));
__c.ToastMessageShow("Drawable "+_drawablename+" is missing.\nDid you copy it to the Objects/res/drawable/ folder?\n\nDon't forget to set it to read only",__c.False);
 };
return "";
}
/**
 * Applies the typeface to the menu, both labels and both list layouts, then re-measures the title
 * and subtitle because their widths depend on it.
 */
public String  _settypeface(TypefaceWrapper _value) throws Exception{
_typeface = _value;
_overflowmenu._settypeface(_typeface);
_subtitlelabel.setTypeface(_typeface.getObject());
_titlelabel.setTypeface(_typeface.getObject());
_settitle(_titletext);
_setsubtitle(_subtitletext);
_navigationlist.getTwoLinesAndBitmap().Label.setTypeface(_typeface.getObject());
_navigationlist.getSingleLineLayout().Label.setTypeface(_typeface.getObject());
return "";
}
public String  _shadow_click() throws Exception{
_closedrawer();
return "";
}
/**
 * The first tick, about 1 s after _initialize, narrows the subtitle by 1 dip and then disables the
 * timer, so it does not tick again.
 */
public String  _tmrsubtitle_tick() throws Exception{
_subtitlelabel.setWidth((int) (_subtitlelabel.getWidth()-__c.DipToCurrent((int) (1))));
_subtitletimer.setEnabled(__c.False);
return "";
}
/**
 * Settles the drawer after an animation or a release. When fully open, it clears the drag
 * direction and widens the gesture strip from the drawer's edge to the screen's right edge so
 * touches there reach _gesture_ontouch. It then raises _NavigationDrawer_Open. Any other position
 * with left at or above -width snaps fully closed: left -50 of 200 gives -150 here. Closing hides
 * the shadow and overlay, sets the strip back to 25 dip, restores the title if _labeltext replaced
 * it, and raises _NavigationDrawer_Closed.
 */
public String  _finishanimation() throws Exception{
if (_getdraweroffset(_from_open)==0) { 
_draggingright = __c.False;
if (_gesturepanel.IsInitialized()) { 
_gesturepanel.setWidth((int) (__c.PerXToCurrent(100,ba)-_gesturepanel.getLeft()));};
if ( __c.SubExists(ba,_drawermodule,_draweventprefix+"_NavigationDrawer_Open")) { 
__c.CallSubNew(ba,_drawermodule,_draweventprefix+"_NavigationDrawer_Open");
 };
 }else if(_getdraweroffset(_from_close)<=0) { 
_drawerpanel.setLeft(-_drawerpanel.getWidth());
_drawershadowpanel.setVisible(__c.False);
_overlaypanel.setVisible(__c.False);
if (_gesturepanel.IsInitialized()) { 
_gesturepanel.setWidth(__c.DipToCurrent((int) (25)));};
if (__c.Not(_titlelabel.getText().equals(_titletext))) { 
_titlelabel.setText(_titletext);
_titlelabel.setWidth(_titlewidthcache);
_subtitlelabel.setWidth(_titlewidthcache);
 };
if ( __c.SubExists(ba,_drawermodule,_draweventprefix+"_NavigationDrawer_Closed")) { 
__c.CallSubNew(ba,_drawermodule,_draweventprefix+"_NavigationDrawer_Closed");
 };
 };
return "";
}
/**
 * Receives the delayed calls queued by OpenDrawer, CloseDrawer and the touch handler. Only
 * ANIMATESIDEBAR is matched, with the first argument as the reverse flag; any other name yields
 * SubNotFound.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
    ba.sharedProcessBA.sender = sender;
    return BA.fastSubCompare(method, "ANIMATESIDEBAR") ? _animatesidebar(((Boolean) args[0]).booleanValue())
            : BA.SubDelegator.SubNotFound;
}
}
