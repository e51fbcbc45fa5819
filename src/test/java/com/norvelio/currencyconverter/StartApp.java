/*
 * Draws the window's decor view into an ARGB bitmap the size of the laid-out window. That needs
 * native graphics mode and the fixed screen of 360 by 640 dp at xhdpi given in the config.
 */
package com.norvelio.currencyconverter;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvelio.currencyconverter.activities.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): opens the main screen in Robolectric,
 * waits for the rates update, writes a screenshot and prints the rows of the rates list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        RecyclerView list = (RecyclerView) pager.getChildAt(1);
        // Waits only for the first row to arrive, not for every pair.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Switching pages without animation and then idling lays the rates page out before it is
        // drawn.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so the window must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the absolute form is printed so the file
        // can be found.
        File file = new File("target/main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
        // Only rows attached to the list are printed, that is, those laid out on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(text(row, R.id.tvQuoteCode) + "  " + text(row, R.id.tvExchangeRate) + " "
                    + text(row, R.id.tvRateCurrency) + "  " + text(row, R.id.tvChange) + "  " + text(row, R.id.tvReverseRate));
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
