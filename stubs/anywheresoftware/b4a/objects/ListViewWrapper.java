// Stand-in for the BASIC-to-Java Android runtime that this library is written against; written from
// this project's calls, with only the members that it uses.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A list whose rows take the look of one of its two layouts: a label, or two labels and a bitmap.
 * A tap on a row raises "event_itemclick" (position, value).
 */
@SuppressWarnings("deprecation")
public class ListViewWrapper extends ConcreteViewWrapper {
    /** Template views: each row copies their place and look. */
    public static class ListLayout {
        public LabelWrapper Label = new LabelWrapper();
        public LabelWrapper SecondLabel;
        public ImageViewWrapper ImageView;
        private int itemHeight;

        ListLayout(Context context, boolean twoLinesAndBitmap) {
            float dip = context.getResources().getDisplayMetrics().density;
            int match = ViewGroup.LayoutParams.MATCH_PARENT;
            itemHeight = (int) ((twoLinesAndBitmap ? 60 : 50) * dip);
            if (!twoLinesAndBitmap) {
                template(Label, new TextView(context), (int) (10 * dip), 0, match, itemHeight);
                return;
            }
            template(Label, new TextView(context), (int) (65 * dip), (int) (5 * dip), match, (int) (30 * dip));
            template(SecondLabel = new LabelWrapper(), new TextView(context), (int) (65 * dip), (int) (35 * dip), match, (int) (25 * dip));
            template(ImageView = new ImageViewWrapper(), new ImageView(context), 0, 0, itemHeight, itemHeight);
        }

        private static void template(ConcreteViewWrapper w, View v, int left, int top, int width, int height) {
            v.setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
            w.setObject(v);
        }

        public int getItemHeight() {
            return itemHeight;
        }

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }

    private static class Item {
        ListLayout layout;
        String text1, text2;
        Bitmap bitmap;
        Object value;
    }

    private static class Adapter extends BaseAdapter {
        final ArrayList<Item> items = new ArrayList<>();
        ListLayout singleLine, twoLinesAndBitmap;

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        private static View copy(View template, View row) {
            AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) template.getLayoutParams();
            row.setLayoutParams(new AbsoluteLayout.LayoutParams(p.width, p.height, p.x, p.y));
            row.setVisibility(template.getVisibility());
            return row;
        }

        private static TextView label(LabelWrapper template, String text, Context context) {
            TextView t = (TextView) template.getObject();
            TextView label = (TextView) copy(t, new TextView(context));
            label.setText(text);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, t.getTextSize());
            label.setTextColor(t.getTextColors());
            label.setTypeface(t.getTypeface());
            label.setGravity(t.getGravity());
            return label;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Item item = items.get(position);
            Context context = parent.getContext();
            AbsoluteLayout row = new AbsoluteLayout(context);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.layout.itemHeight));
            row.addView(label(item.layout.Label, item.text1, context));
            if (item.layout.SecondLabel != null) {
                row.addView(label(item.layout.SecondLabel, item.text2, context));
                if (item.bitmap != null) {
                    View image = copy(item.layout.ImageView.getObject(), new ImageView(context));
                    image.setBackground(new BitmapDrawable(context.getResources(), item.bitmap));
                    row.addView(image);
                }
            }
            return row;
        }
    }

    public void Initialize(final BA ba, String eventName) {
        final ListView list = new ListView(ba.context);
        final Adapter adapter = new Adapter();
        adapter.singleLine = new ListLayout(ba.context, false);
        adapter.twoLinesAndBitmap = new ListLayout(ba.context, true);
        list.setAdapter(adapter);
        setObject(list);
        final String itemClick = eventName.toLowerCase(Locale.ROOT) + "_itemclick";
        // Only a tap is wired here: B4A's ListView also raises "event_itemlongclick" (position,
        // value) on a long press, but this stub never raises it.
        list.setOnItemClickListener((parent, view, position, id) ->
                ba.raiseEvent(list, itemClick, position, adapter.items.get(position).value));
    }

    private Adapter adapter() {
        return (Adapter) ((ListView) getObject()).getAdapter();
    }

    public ListLayout getTwoLinesAndBitmap() {
        return adapter().twoLinesAndBitmap;
    }

    public ListLayout getSingleLineLayout() {
        return adapter().singleLine;
    }

    private void add(ListLayout layout, String text1, String text2, Bitmap bitmap, Object value) {
        Item item = new Item();
        item.layout = layout;
        item.text1 = text1;
        item.text2 = text2;
        item.bitmap = bitmap;
        item.value = value;
        adapter().items.add(item);
        adapter().notifyDataSetChanged();
    }

    public void AddSingleLine2(String text, Object value) {
        add(getSingleLineLayout(), text, "", null, value);
    }

    public void AddTwoLinesAndBitmap2(String text1, String text2, Bitmap bitmap, Object value) {
        add(getTwoLinesAndBitmap(), text1, text2, bitmap, value);
    }

    public int getSize() {
        return adapter().getCount();
    }
}
