/*
 * Resolves the launcher intent and follows each activity that finishes at once to the one it
 * started. It then runs the main looper for about a second so network replies can arrive. Finally
 * it walks the decor view depth first, skipping hidden views and printing texts, hints and adapter
 * items.
 */
package com.rentalio.spteks6;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here: the launcher activity that the manifest
 * declares, with the registry at -Dspteks.registry or at a stand-in started here. Prints the screen
 * that it shows and that screen's texts. Not a test: run it with mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // A registry given on the command line is used as it is; otherwise StandInTest's shared
        // one is started, which also sets the property.
        if (System.getProperty("spteks.registry") == null) {
            StandInTest.registry();
        }
        Application app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher entry for this package.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = launch(intent);
        // A screen that finishes at once has handed over to the next, as on a phone.
        while (screen.isFinishing()) {
            // Each step builds whatever the finishing screen started; if it started nothing, the
            // intent is null and launch throws.
            screen = launch(shadowOf(screen).getNextStartedActivity());
        }
        // 100 rounds of 20 ms looper time plus 10 ms sleep, about 1 s of real time, with no
        // condition to stop early.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // A view that is invisible or gone is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Adapter views print their items' toString rather than their child rows, so a Spinner
        // lists every entry, not only the selected one.
        if (view instanceof AdapterView) {
            Adapter items = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; items != null && i < items.getCount(); i++) {
                System.out.println("  [" + items.getItem(i) + "]");
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint, so an empty input field prints its hint.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
