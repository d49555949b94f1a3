package com.soltafen.andios.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starts the app as a user does and reads what its screens show. */
final class App {

    static splash_screen_activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.soltafen.andios.app");
        return Robolectric.buildActivity(splash_screen_activity.class, launch).setup().get();
    }

    /** MainActivity, started as the splash screen starts it. */
    static MainActivity startHome() {
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launch()).getNextStartedActivity()).setup().get();
    }

    /** The intent that a tap on view starts from activity. */
    static Intent tap(Activity activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The extras of a recipe screen intent: recPic, recName, recIng, recDir, recCat, recNote. */
    static List<String> recipe(Intent intent) {
        return Arrays.asList(intent.getStringExtra("recPic"), intent.getStringExtra("recName"), intent.getStringExtra("recIng"),
                intent.getStringExtra("recDir"), intent.getStringExtra("recCat"), intent.getStringExtra("recNote"));
    }

    /** The texts of a row's items, in order: header, card names, footer. */
    static List<String> texts(RecyclerView row) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            View item = row.getChildAt(i);
            texts.add(((TextView) (item instanceof TextView ? item : item.findViewById(R.id.tvRecipeName))).getText().toString());
        }
        return texts;
    }
}
