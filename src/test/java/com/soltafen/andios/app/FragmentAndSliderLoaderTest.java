/*
 * Tests recipe_detail_fragment and fetchImageSliderRecipes on their own inside the home screen.
 * The first test puts the fragment in MainActivity's container and checks that it shows its
 * arguments, asks Picasso for the picture and hides the note when none is given. The second points
 * a slider loader at the Desserts node and checks that the slider then holds one slide per recipe,
 * each opening its recipe, and that a later push adds a slide.
 */
package com.soltafen.andios.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.SliderLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.soltafen.andios.app.firebase.fetchImageSliderRecipes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentAndSliderLoaderTest {

    /**
     * commitNow runs the transaction at once, so the fragment's view exists when it is returned.
     */
    static View showRecipe(MainActivity activity, String note) {
        Bundle arguments = new Bundle();
        arguments.putString("recPic", "http://localhost/pictures/fragment.jpg");
        arguments.putString("recName", "Soup");
        arguments.putString("recIng", "Water, leeks");
        arguments.putString("recDir", "Simmer.");
        // The note may be null, which is how the second case checks a missing note.
        arguments.putString("recNote", note);
        recipe_detail_fragment fragment = new recipe_detail_fragment();
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        return fragment.getView();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theDetailFragmentShowsItsArgumentsAndHidesAMissingNote() {
        MainActivity activity = App.startHome();
        View recipe = showRecipe(activity, "Salt at the end.");
        // App.pictures records every URL Picasso is asked to load, so this shows the fragment
        // requested its picture.
        assertTrue(App.pictures.contains("http://localhost/pictures/fragment.jpg"));
        assertEquals(Arrays.asList("Soup", "Water, leeks", "Simmer.", "Salt at the end."), Arrays.asList(text(recipe, R.id.tvRecName),
                text(recipe, R.id.tvRecIngredients), text(recipe, R.id.tvRecDirections), text(recipe, R.id.tvRecNote)));
        assertEquals(View.VISIBLE, recipe.findViewById(R.id.tvRecNot).getVisibility());

        // Replacing the fragment with a null note must hide both the tvRecNot label and the note
        // text.
        recipe = showRecipe(activity, null);
        assertEquals(View.GONE, recipe.findViewById(R.id.tvRecNot).getVisibility());
        assertEquals(View.GONE, recipe.findViewById(R.id.tvRecNote).getVisibility());
    }

    @Test
    public void theSliderLoaderShowsASlidePerRecipeThatOpensIt() {
        MainActivity activity = App.startHome();
        SliderAdapter slides = App.slides(activity);
        // refresh starts the load, and idling the main looper delivers the database callbacks.
        new fetchImageSliderRecipes(activity, FirebaseDatabase.getInstance().getReference().child("Roman English").child("Desserts"),
                (SliderLayout) activity.findViewById(R.id.sliderLayout), activity).refresh();
        shadowOf(Looper.getMainLooper()).idle();
        // Desserts holds Panna Cotta and Tiramisu in the sample data, so the slider now has 2
        // slides, not the home screen's 3.
        assertEquals(2, slides.getCount());
        assertEquals("Tiramisu", slides.getSliderView(1).getDescription());
        // Panna Cotta has no note, so its slide sends "empty".
        assertEquals(Arrays.asList("http://localhost/pictures/panna-cotta.jpg", "Panna Cotta", "Cream, sugar, gelatine, vanilla",
                "Warm the cream with sugar, add gelatine and chill.", "Desserts", "empty"),
                App.recipe(App.tap(activity, slides.getSliderView(0).getView())));

        // addRecipes idles the looper, so the loader's listener, still attached, grows the slider
        // to 3 slides.
        List<DatabaseReference> added = App.addRecipes("Desserts", 1);
        try {
            assertEquals(3, slides.getCount());
        } finally {
            App.remove(added);
        }
    }
}
