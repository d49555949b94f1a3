/*
 * Robolectric tests of the launch path. The splash activity from App.launch() starts MainActivity
 * with parallel recipe lists taken from the "Slider" data, and the home screen then shows
 * home_fragment under its title. The second test adds and removes slider recipes through App
 * helpers and reads each intent the splash starts in response. It checks that the lists follow the
 * node's size until App.close().
 */
package com.soltafen.andios.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.database.DatabaseReference;
import com.soltafen.andios.app.fragments.home_fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheHomeScreenWithTheSliderRecipes() {
        splash_screen_activity splash = App.launch();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Arrays.asList("Margherita Pizza", "Chocolate Cake", "Greek Salad"), main.getStringArrayListExtra("recName"));
        // Only the first sample recipe has a note; the others give null entries, so the list stays
        // as long as recName.
        assertEquals(Arrays.asList("Use fresh basil.", null, null), main.getStringArrayListExtra("recNote"));
        assertTrue(splash.isFinishing());

        MainActivity activity = App.start(MainActivity.class, main);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof home_fragment);
        assertEquals("Recipe Queen", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void aChangeToTheSliderHandsOverListsOfTheNodesCurrentSizeUntilTheSplashCloses() {
        splash_screen_activity splash = App.launch();
        // Discards the launch intent so the next read sees only what the added recipe caused.
        shadowOf(splash).getNextStartedActivity();
        List<DatabaseReference> added = App.addRecipes("Slider", 1);
        try {
            Intent main = shadowOf(splash).getNextStartedActivity();
            assertEquals(4, main.getStringArrayListExtra("recName").size());
            assertEquals(4, main.getStringArrayListExtra("recPic").size());
        } finally {
            App.remove(added);
        }
        // The removal is itself a change, so it starts another MainActivity with three entries
        // again.
        assertEquals(3, shadowOf(splash).getNextStartedActivity().getStringArrayListExtra("recCat").size());

        App.close();
        App.remove(App.addRecipes("Slider", 1));
        // After App.close() a further add and remove starts nothing, so no intent is queued.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
