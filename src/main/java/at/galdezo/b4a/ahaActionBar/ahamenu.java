/*
 * Builds and runs a drop-down menu. _initialize adds two hidden panels to the activity: a
 * full-screen panel that catches clicks and a 200dip menu panel. _additem stacks one row per item
 * and grows the menu panel, and Toggle and Close show or hide both panels together. A tapped row
 * raises the owner's <prefix>_Click with the row's tag, through the callback module. Text style
 * lives in fields that _applystyle pushes to every label in _labellist, so each style setter
 * reapplies it. _initialize must run before any other call, because it creates the BA, the list
 * and the panels.
 */
package at.galdezo.b4a.ahaActionBar;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The overflow menu of ahaactionbar: a 200dip panel in the activity, hidden until opened, one row
 * an item.
 */
public class ahamenu extends B4AClass.ImplB4AClass {
    /**
     * Static, so every instance shares it. The first instance to initialize fills it from this
     * class's public underscore methods, and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "at.galdezo.b4a.ahaActionBar.ahamenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Runs on every _initialize. It replaces the panels and the list and resets every style
        // field, so a menu always starts blank with the light defaults.
        _class_globals();
    }

/**
 * Never assigned. Every use below therefore works only as a static member of Common; a non-static
 * one would throw NullPointerException.
 */
public Common __c = null;
public Object _callbackmodule = null;
public String _eventprefix = "";
public PanelWrapper _menupanel = null;
public PanelWrapper _catchpanel = null;
public List _labellist = null;
/**
 * Set as soon as an opening or closing starts, before the animation ends. A test sees it false at
 * once while the panel is still visible.
 */
public boolean _isopen = false;
public boolean _menuenabled = false;
public int _menubackground = 0;
public int _menutextcolor = 0;
public int _menutextsize = 0;
/**
 * Multiplies _menutextsize; 1 means unscaled, and only setScale changes it.
 */
public float _scalefactor = 0f;
public TypefaceWrapper _typeface = null;
public int _animduration = 0;
/**
 * Pixels at the current density, fixed when the menu is initialized. Rows and the panel height are
 * multiples of it.
 */
public int _itemheight = 0;
public String  _class_globals() throws Exception{
_callbackmodule = new Object();
_eventprefix = "";
_menupanel = new PanelWrapper();
_catchpanel = new PanelWrapper();
_labellist = new List();
_isopen = __c.False;
_menuenabled = __c.True;
// The light background, the same one that _setdarktheme(false) restores.
_menubackground = __c.Colors.RGB((int) (243),(int) (243),(int) (244));
_menutextcolor = __c.Colors.Black;
_menutextsize = (int) (18);
_scalefactor = 1f;
_typeface = new TypefaceWrapper();
_typeface.setObject(TypefaceWrapper.DEFAULT);
_animduration = (int) (300);
_itemheight = __c.DipToCurrent((int) (48));
return "";
}
/**
 * The menu is 200dip wide with its right edge at the bar's. A tap outside the open menu lands on
 * the catch-click layer, made with the bar's BA, so that it raises the bar's CatchClick_Click.
 */
public String  _initialize(BA _ba,ActivityWrapper _activity,Object _module,String _evprefix,int _barwidth,int _top) throws Exception{
innerInitialize(_ba);
_callbackmodule = _module;
_eventprefix = _evprefix;
_labellist.Initialize();
// Added before the menu panel, so the menu is stacked above it. It covers 100% of the activity's
// width and height and stays hidden until Toggle opens the menu.
_catchpanel.Initialize(_ba,"CatchClick");
_catchpanel.setVisible(__c.False);
_activity.AddView((View)(_catchpanel.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.PerXToCurrent(100,ba),__c.PerYToCurrent(100,ba));
_menupanel.Initialize(ba,"");
_menupanel.setColor(_menubackground);
_menupanel.setVisible(__c.False);
// Right-aligned to the bar: left = bar width − 200dip. For example, a 1080px bar at density 3 puts
// it at 480px. Height starts at 0 and grows with each item.
_activity.AddView((View)(_menupanel.getObject()),(int) (_barwidth-__c.DipToCurrent((int) (200))),_top,__c.DipToCurrent((int) (200)),(int) (0));
return "";
}
/**
 * One row an item, its icon left of the title where the bitmap is initialized. The tag is the
 * row's, for the Click event.
 */
public String  _additem(String _title,CanvasWrapper.BitmapWrapper _bmp,Object _tag) throws Exception{
PanelWrapper _row = null;
ImageViewWrapper _iv = null;
LabelWrapper _lbl = null;
int _left = 0;
_row = new PanelWrapper();
// The event name "Item", with this menu's own BA, routes a tap on the row to _item_click below.
_row.Initialize(ba,"Item");
// The tag goes on the row, not the label, because _item_click reads the tag of the Sender, which
// is the row.
_row.setTag(_tag);
_left = __c.DipToCurrent((int) (12));
// A null or uninitialized bitmap adds no image. The label then starts 12dip from the edge instead
// of 48dip.
if (_bmp!=null && _bmp.IsInitialized()) { 
_iv = new ImageViewWrapper();
_iv.Initialize(ba,"");
_iv.setGravity(__c.Gravity.FILL);
_iv.setBitmap((Bitmap)(_bmp.getObject()));
// A 24dip square centred vertically: top = item height / 2 − 12dip. A 48dip row gives a top of
// 12dip.
_row.AddView((View)(_iv.getObject()),__c.DipToCurrent((int) (12)),(int) (_itemheight/(double)2-__c.DipToCurrent((int) (12))),__c.DipToCurrent((int) (24)),__c.DipToCurrent((int) (24)));
_left = __c.DipToCurrent((int) (48));
 };
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setGravity(__c.Gravity.CENTER_VERTICAL);
_lbl.setText(_title);
// The label fills the rest of the 200dip row: 152dip with an icon, 188dip without.
_row.AddView((View)(_lbl.getObject()),_left,(int) (0),(int) (__c.DipToCurrent((int) (200))-_left),_itemheight);
// The top uses the count before this item is added, so the list must grow only afterwards. The
// third item lands at 2 × 48dip = 96dip.
_menupanel.AddView((View)(_row.getObject()),(int) (0),(int) (_labellist.getSize()*_itemheight),__c.DipToCurrent((int) (200)),_itemheight);
// The list holds labels rather than rows, because _applystyle only styles labels.
_labellist.Add(_lbl.getObject());
// The panel height always equals count × item height; three items give 144dip.
_menupanel.setHeight((int) (_labellist.getSize()*_itemheight));
// Restyles every row, so a new row takes the colour, size and typeface already set, even ones set
// before it was added.
_applystyle();
return "";
}
/**
 * Colour, size and typeface go to every row's label.
 */
public String  _applystyle() throws Exception{
LabelWrapper _lbl = null;
int _i = 0;
// One wrapper is reused and pointed at each label in turn.
_lbl = new LabelWrapper();
for (_i = 0; _i < _labellist.getSize(); _i++) {
_lbl.setObject((View)(_labellist.Get(_i)));
_lbl.setTextColor(_menutextcolor);
// Label sizes are in sp, so the size in pixels is size × factor × scaledDensity. Size 18 with
// factor 1.25 gives 22.5sp.
_lbl.setTextSize(_menutextsize*_scalefactor);
_lbl.setTypeface(_typeface.getObject());
 }
return "";
}
/**
 * A tap on a row closes the menu and raises the Click event that an action button raises.
 */
public String  _item_click() throws Exception{
PanelWrapper _row = null;
_row = new PanelWrapper();
// The Sender is the row panel, since only rows carry the Item event.
_row.setObject((ViewGroup)(__c.Sender(ba)));
// Closes before raising Click. The handler then sees a closed menu, and a handler that reopens the
// menu is not undone afterwards.
Close();
// When the callback module has no such sub, the tap only closes the menu.
if (__c.SubExists(ba,_callbackmodule,_eventprefix+"_Click")) { 
__c.CallSubNew2(ba,_callbackmodule,_eventprefix+"_Click",_row.getTag());
 };
return "";
}
/**
 * Opens a closed menu, unless it is disabled, and closes an open one, over the anim duration.
 */
public void  Toggle() throws Exception{
// Closing ignores _menuenabled, so an open menu still closes after it has been disabled.
if (_isopen) { 
Close();
 }else if(_menuenabled) { 
_isopen = __c.True;
// The catch panel appears at once, with no animation, so an outside tap closes the menu even while
// it is still fading in.
_catchpanel.setVisible(__c.True);
_menupanel.SetVisibleAnimated(_animduration,__c.True);
 };
}
public void  Close() throws Exception{
// Does not check _isopen; on a closed menu it hides both panels again.
_isopen = __c.False;
_catchpanel.setVisible(__c.False);
_menupanel.SetVisibleAnimated(_animduration,__c.False);
}
public boolean  isOpen() throws Exception{
return _isopen;
}
public void  setMenuEnabled(boolean _value) throws Exception{
_menuenabled = _value;
}
public boolean  getMenuEnabled() throws Exception{
return _menuenabled;
}
/**
 * Moves only the menu panel; the catch panel keeps covering the whole activity.
 */
public void  setBounds(int _left,int _top) throws Exception{
_menupanel.setLeft(_left);
_menupanel.setTop(_top);
}
/**
 * Scales the text size as the bar's SetScale does for the drawer.
 */
public void  setScale(int _value) throws Exception{
double _screensum = 0;
_screensum = __c.PerXToCurrent(100,ba)+__c.PerYToCurrent(100,ba);
// The screen's width plus height is compared with a 320 × 430dip reference (750dip). A value of 0
// keeps the factor at 1. With a value of 1, a 640 × 860dip screen gives 1500/750 − 1 + 1 = 2,
// which doubles the text.
_scalefactor = (float) (_screensum/(__c.DipToCurrent((int) (320))+__c.DipToCurrent((int) (430)))-1.0)*_value+1.0f;
_applystyle();
}
public String  _setmenubackground(int _value) throws Exception{
_menubackground = _value;
// Sets the background directly; no label changes, so _applystyle is not needed.
_menupanel.setColor(_menubackground);
return "";
}
public int  _getmenubackground() throws Exception{
return _menubackground;
}
public String  _setmenutextcolor(int _value) throws Exception{
_menutextcolor = _value;
_applystyle();
return "";
}
public int  _getmenutextcolor() throws Exception{
return _menutextcolor;
}
public String  _setmenutextsize(int _value) throws Exception{
_menutextsize = _value;
_applystyle();
return "";
}
public int  _getmenutextsize() throws Exception{
return _menutextsize;
}
public String  _settypeface(TypefaceWrapper _value) throws Exception{
_typeface = _value;
_applystyle();
return "";
}
/**
 * Dark background with light text, or the reverse, as the bar gives its drawer.
 */
public String  _setdarktheme(boolean _value) throws Exception{
// Goes through the setters, so the panel and every label change at once.
if (_value) { 
_setmenubackground(__c.Colors.DarkGray);
_setmenutextcolor(__c.Colors.White);
 }else {
_setmenubackground(__c.Colors.RGB((int) (243),(int) (243),(int) (244)));
_setmenutextcolor(__c.Colors.Black);
 };
return "";
}
public String  _setanimduration(int _value) throws Exception{
// Takes effect from the next Toggle or Close.
_animduration = _value;
return "";
}
}
