// Starts the example under Robolectric, prints what the bar shows and writes a screenshot to
// target/example.png: mvn -B test -Dtest=ExampleLauncher
package at.galdezo.b4a.ahaActionBar.example;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * NATIVE graphics mode makes root.draw render real pixels, so the PNG shows the bar rather than a
 * blank image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleLauncher {
    @Test
    public void launch() throws Exception {
        // setup() runs onCreate, but _activity_create is only posted. The idle on the next line
        // runs it, and before that the bar has no views.
        ExampleActivity a = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Title:    " + a.ab._gettitle());
        System.out.println("Subtitle: " + a.ab._getsubtitle());
        // Buttons print their tags ("add", "find"), not their titles.
        for (int i = 0; i < a.ab._buttonlist.getSize(); i++)
            System.out.println("Button:   " + ((View) a.ab._buttonlist.Get(i)).getTag());
        ListView list = (ListView) a.ab._navigationlist.getObject();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built straight from the adapter; its first child is taken to be the
            // title TextView.
            ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
            System.out.println("Drawer:   " + ((TextView) row.getChildAt(0)).getText());
        }
        View root = a.getWindow().getDecorView();
        // The decor view has its size only after layout. A zero width or height would make
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory; under Maven that is the project root,
        // where target/ exists.
        try (FileOutputStream out = new FileOutputStream("target/example.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/example.png");
    }
}
