/*
 * Drives the home screen as the splash screen starts it and reads what the sample data puts on it.
 * It checks the slider and the seven rows, which views are shown or hidden once loading ends, and
 * what taps on slides and cards start. It also covers a firebaseFetchRecipes row of one recipe and
 * the slider timer across a rebind and a close, read by reflection, and the menu switching between
 * the home fragment and the request fragment.
 */
package com.soltafen.andios.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daimajia.slider.library.SliderAdapter;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.soltafen.andios.app.firebase.firebaseFetchRecipes;
import com.soltafen.andios.app.fragments.home_fragment;
import com.soltafen.andios.app.fragments.request_recipe_fragment;
import com.soltafen.andios.app.recyclerview.mainRecyclerview;
import com.wang.avi.AVLoadingIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The large screen lets every row lay out all its items, so the texts and child indexes below
 * reach them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w2000dp-h2000dp")
public class HomeScreenTest {

    static List<String> row(MainActivity activity, int id) {
        return App.texts((RecyclerView) activity.findViewById(id));
    }

    @Test
    public void homeScreenShowsTheSliderAndEveryRow() {
        MainActivity activity = App.startHome();
        SliderAdapter slides = App.slides(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < slides.getCount(); i++) {
            names.add(slides.getSliderView(i).getDescription());
        }
        assertEquals(Arrays.asList("Margherita Pizza", "Chocolate Cake", "Greek Salad"), names);

        // Rows with header and footer read as header text, card names, then "More".
        assertEquals(Arrays.asList("Fast Food", "Cheeseburger", "French Fries", "More"), row(activity, R.id.RVwHFone));
        assertEquals(Arrays.asList("Desserts", "Panna Cotta", "Tiramisu", "More"), row(activity, R.id.RVwHFtwo));
        assertEquals(Arrays.asList("Salad Recipes", "Caesar Salad", "Potato Salad", "More"), row(activity, R.id.RVwHFThree));
        // These rows have no header or footer, so only recipe names appear.
        assertEquals(Arrays.asList("Pancakes", "Omelette"), row(activity, R.id.RVnonImgOne));
        assertEquals(Arrays.asList("Cakes & Cookies", "Shortbread", "Oatmeal Cookies", "More"), row(activity, R.id.RVwHFfour));
        assertEquals(Arrays.asList("Pasta Recipes", "Spaghetti Carbonara", "Penne Arrabbiata", "More"), row(activity, R.id.RVwHFfive));
        assertEquals(Arrays.asList("Vegetable Curry", "Falafel"), row(activity, R.id.RVnonImgTwo));

        // Once loading ends, the section labels and the banner show, and the progress bar and
        // indicator are gone.
        for (int id : new int[]{R.id.tvSalads, R.id.tvSaladsMore, R.id.tvPasta, R.id.tvPastaMore, R.id.adView}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.indicator).getVisibility());
    }

    @Test
    public void aRowShowsTheFirstSevenRecipesOfItsNode() {
        // Pushed before the start so the first load includes them; the extras sort before the two
        // sample recipes, so a seven-item cap leaves only extras, 9 items with header and footer.
        List<DatabaseReference> added = App.addRecipes("Fast Food", 7);
        try {
            assertEquals(Arrays.asList("Fast Food", "Extra 1", "Extra 2", "Extra 3", "Extra 4", "Extra 5", "Extra 6", "Extra 7", "More"),
                    row(App.startHome(), R.id.RVwHFone));
        } finally {
            App.remove(added);
        }
    }

    @Test
    public void slidesAndCardsOpenTheirRecipe() {
        MainActivity activity = App.startHome();
        // The first slide's recipe carries the category "Slider" and a real note.
        assertEquals(Arrays.asList("http://localhost/pictures/margherita-pizza.jpg", "Margherita Pizza", "Flour, yeast, tomatoes, mozzarella, basil",
                "Knead the dough, top it and bake at 250 C for 10 minutes.", "Slider", "Use fresh basil."),
                App.recipe(App.tap(activity, App.slides(activity).getSliderView(0).getView())));
        // The second slide's recipe has no note, so it sends "empty".
        assertEquals("empty", App.tap(activity, App.slides(activity).getSliderView(1).getView())
                .getStringExtra("recNote"));

        RecyclerView fastFood = (RecyclerView) activity.findViewById(R.id.RVwHFone);
        // Child 0 is the header, so child 2 is the second card, French Fries.
        assertEquals(Arrays.asList("http://localhost/pictures/french-fries.jpg", "French Fries", "Potatoes, oil, salt",
                "Cut the potatoes, fry twice and salt them.", "Fast Food", "Dry the potatoes well."),
                App.recipe(App.tap(activity, fastFood.getChildAt(2))));
        assertEquals("empty", App.tap(activity, fastFood.getChildAt(1)).getStringExtra("recNote"));

        // This row has no header, so child 0 is already a recipe and opens the recipe screen.
        RecyclerView breakfast = (RecyclerView) activity.findViewById(R.id.RVnonImgOne);
        assertEquals(Arrays.asList("http://localhost/pictures/omelette.jpg", "Omelette", "Eggs, butter, salt, chives",
                "Beat the eggs and cook them in butter, folding once.", "Breakfast", "empty"),
                App.recipe(App.tap(activity, breakfast.getChildAt(1))));
        assertEquals(recipe_detail_activity.class.getName(), App.tap(activity, breakfast.getChildAt(0)).getComponent().getClassName());
    }

    @Test
    public void aRowOfOneRecipeStillHidesTheIndicatorAndShowsTheBanner() {
        MainActivity activity = App.startHome();
        AVLoadingIndicatorView indicator = (AVLoadingIndicatorView) activity.findViewById(R.id.indicator);
        AdView banner = (AdView) activity.findViewById(R.id.adView);
        // The indicator is set visible and the banner hidden first, so the assertions can only
        // pass if the loader changes them.
        indicator.show();
        banner.setVisibility(View.GONE);
        information recipe = new information();
        recipe.setRecCategory("Vegetarian");
        DatabaseReference single = FirebaseDatabase.getInstance().getReference().child("Roman English").child("Single");
        // The node holds a single child, so the row gets exactly one recipe.
        single.child("r1").setValue(recipe);
        try {
            new firebaseFetchRecipes(banner, indicator, activity, activity, (RecyclerView) activity.findViewById(R.id.RVnonImgTwo), single,
                    (ProgressBar) activity.findViewById(R.id.progressBar), "Vegetarian", "More", "wHFnon",
                    (TextView) activity.findViewById(R.id.tvPasta), (TextView) activity.findViewById(R.id.tvPastaMore)).refresh();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, indicator.getVisibility());

            // Rewriting the only recipe with another category makes the listener deliver again,
            // and the banner must be visible after that delivery.
            recipe.setRecCategory("Desserts");
            single.child("r1").setValue(recipe);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, banner.getVisibility());
        } finally {
            // Deleting the node in finally leaves the database as the other tests expect.
            single.setValue(null);
        }
    }

    /** The timer that the home screen's adapter made at its last bind of the slider section. */
    static Timer timer(MainActivity activity) throws ReflectiveOperationException {
        // Reads the adapter's private timer field, since the adapter offers no accessor for it.
        Field timer = mainRecyclerview.class.getDeclaredField("timer");
        timer.setAccessible(true);
        return (Timer) timer.get(((RecyclerView) activity.findViewById(R.id.homeRecyclerView)).getAdapter());
    }

    /** Whether the timer was cancelled, which is when it refuses a new task. */
    static boolean cancelled(Timer timer) {
        try {
            // java.util.Timer.schedule throws IllegalStateException once the timer is cancelled;
            // the one-minute delay keeps the empty probe task from running during the test.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000);
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    @Test
    public void rebindingTheSliderSectionKeepsOneSetOfSlidesAndOneTimerUntilTheHomeScreenCloses() throws Exception {
        MainActivity activity = App.startHome();
        Timer first = timer(activity);
        ((RecyclerView) activity.findViewById(R.id.homeRecyclerView)).getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Still 3 slides, not 6, and the timer from the first bind is cancelled.
        assertEquals(3, App.slides(activity).getCount());
        assertTrue(cancelled(first));

        Timer second = timer(activity);
        assertFalse(cancelled(second));
        App.close();
        // The cancel may not be done when close returns, so the check polls up to 40 times, 100 ms
        // apart, about 4 seconds in all.
        for (int i = 0; i < 40 && !cancelled(second); i++) {
            Thread.sleep(100);
        }
        assertTrue(cancelled(second));
    }

    @Test
    public void theMenuSwitchesBetweenHomeAndTheRequestForm() {
        MainActivity activity = App.startHome();
        shadowOf(activity).clickMenuItem(R.id.itemRequest);
        // A fragment replace is committed later, so the looper is idled before the container is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof request_recipe_fragment);
        // The action bar title also changes with the fragment.
        assertEquals("Request Recipe", activity.getSupportActionBar().getTitle());

        shadowOf(activity).clickMenuItem(R.id.itemHome);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof home_fragment);
        assertEquals("Recipe Queen", activity.getSupportActionBar().getTitle());
    }
}
