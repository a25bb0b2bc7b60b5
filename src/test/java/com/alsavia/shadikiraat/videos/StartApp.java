package com.alsavia.shadikiraat.videos;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsavia.shadikiraat.videos.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import catalogue.CatalogueServer;

/**
 * The start command (README): the catalogue stand-in on the configured port, the app launched
 * through its launcher intent and followed to the home screen, the texts of its two pages printed
 * and screenshots written to target/home.png and target/chart.png. Not a test: surefire runs it
 * only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        CatalogueServer server = AppHost.startServer();
        try {
            MainActivity home = AppHost.launchHome();
            // lets the images arrive before the screen is drawn
            long until = System.currentTimeMillis() + 3000;
            AppHost.waitUntil(() -> System.currentTimeMillis() > until);
            show(home, "home");
            ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1, false);
            AppHost.waitUntil(() -> System.currentTimeMillis() > until + 2000);
            show(home, "chart");
        } finally {
            server.stop();
        }
    }

    private static void show(MainActivity home, String name) throws Exception {
        View decor = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // drawn twice: Glide's cross-fades start at the first draw and end as the fake clock moves on
        for (int i = 0; i < 2; i++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            decor.draw(new Canvas(bitmap));
            AppHost.idleFor(1000);
        }
        System.out.println("== " + name + ": texts on screen ==");
        printTexts(decor);
        File out = new File("target/" + name + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
