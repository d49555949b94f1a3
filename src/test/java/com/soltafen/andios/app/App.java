package com.soltafen.andios.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starts the app as a user does and reads what its screens show. */
final class App {

    /** Every picture URL handed to Picasso, in order. */
    static final List<String> pictures = new ArrayList<>();

    static {
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).requestTransformer(request -> {
            pictures.add(request.uri.toString());
            return request;
        }).build());
    }

    /** The activity that start() started last. */
    static ActivityController<? extends Activity> started;

    static <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        started = controller;
        return controller.get();
    }

    /** Leaves the activity that start() started last, to its onDestroy. */
    static void close() {
        started.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static splash_screen_activity launch() {
        return start(splash_screen_activity.class, RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.soltafen.andios.app"));
    }

    /** MainActivity, started as the splash screen starts it. */
    static MainActivity startHome() {
        return start(MainActivity.class, shadowOf(launch()).getNextStartedActivity());
    }

    /** Pushes recipes "Extra 1" to "Extra n" under "Roman English"/node, which sort before the sample ones, and tells the listeners. */
    static List<DatabaseReference> addRecipes(String node, int n) {
        List<DatabaseReference> added = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            information recipe = new information();
            recipe.setRecName("Extra " + i);
            recipe.setRecCategory(node);
            added.add(FirebaseDatabase.getInstance().getReference().child("Roman English").child(node).push());
            added.get(i - 1).setValue(recipe);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return added;
    }

    static void remove(List<DatabaseReference> recipes) {
        for (DatabaseReference recipe : recipes) {
            recipe.setValue(null);
        }
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The slides of the home screen's slider. */
    static SliderAdapter slides(Activity activity) {
        View pager = activity.findViewById(R.id.sliderLayout).findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        return ((InfinitePagerAdapter) ((ViewPagerEx) pager).getAdapter()).getRealAdapter();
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
