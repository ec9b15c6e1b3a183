/*
 * Runs as one test: after opening the grid it idles about a second, prints the title and ids, and
 * renders the decor view into an ARGB bitmap saved as PNG. NATIVE graphics mode makes the drawing
 * real pixels.
 */
package brinoria.com.frontelevation.Acivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import brinoria.com.frontelevation.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: Robolectric plays the phone. It opens the grid for the category
 * given as -Dname and -Did, prints what it shows and saves the screen to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // System.getProperty returns null when -Dname or -Did is missing.
        GridviewAcivity activity = open(System.getProperty("name"), System.getProperty("id"));
        // 100 idles with 10 ms sleeps give image loads about a second to land.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
        }
        System.out.println("Title: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        System.out.println("Images shown: " + shownIds());
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/screen.png");
    }
}
