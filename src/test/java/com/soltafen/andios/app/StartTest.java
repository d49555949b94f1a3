package com.soltafen.andios.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.soltafen.andios.app.fragments.home_fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheHomeScreenWithTheSliderRecipes() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.soltafen.andios.app");
        splash_screen_activity splash = Robolectric.buildActivity(splash_screen_activity.class, launch).setup().get();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Arrays.asList("Margherita Pizza", "Chocolate Cake", "Greek Salad"), main.getStringArrayListExtra("recName"));
        assertTrue(splash.isFinishing());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof home_fragment);
        assertEquals("Recipe Queen", activity.getSupportActionBar().getTitle());
    }
}
