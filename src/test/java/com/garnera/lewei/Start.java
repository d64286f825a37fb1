package com.garnera.lewei;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README: `mvn test -Dtest=Start`): the platform stand-in, then the launcher
 * activity under Robolectric until the splash has jumped; prints the screen it lands on and saves
 * its picture to target/start/screen.png. Not part of the test suite (the pom leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        try (AppRun run = new AppRun()) {
            run.grantPermissions();
            Activity splash = run.launchSplash(true);
            Intent next = run.awaitStarted(splash, 15000);
            Activity landed = run.launch(next);
            System.out.println("Landed on: " + landed.getClass().getName());
            for (String text : visibleTexts(landed.getWindow().getDecorView(), new ArrayList<String>())) {
                System.out.println("  " + text);
            }
            File png = new File("target/start/screen.png");
            // Creates target/start when it is missing, so the stream can open the file.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                screenshot(landed).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to " + png.getAbsolutePath());
        }
    }

    /**
     * An invisible or gone view is skipped together with its whole subtree. A TextView gives its
     * text, or its hint in brackets when the text is empty. Example: an empty field with hint "x"
     * adds "[x]".
     */
    static List<String> visibleTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                texts.add(text.toString());
            }
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() == 0 && hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    static Bitmap screenshot(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Measures and lays out the decor view at exactly 480 by 800 pixels before drawing, so the
        // picture has that size whatever the configured screen. PNG is lossless, so the quality of
        // 100 has no effect.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }
}
