/*
 * Starts recipe_detail_activity with hand-built extras and checks the screen. It must show the
 * recipe's fields, hide the note for the "empty" marker and list up to seven recipes of the same
 * category, each opening its own recipe. The test also covers the share item, the toolbar's up
 * button and the category listener stopping once the screen is destroyed.
 */
package com.soltafen.andios.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w2000dp-h2000dp")
public class RecipeScreenTest {

    /**
     * All six extras are set; recCat "Fast Food" chooses which recipes the strip lists.
     */
    static recipe_detail_activity open(String note) {
        Intent intent = new Intent().putExtra("recPic", "http://localhost/pictures/test.jpg").putExtra("recName", "Test Burger")
                .putExtra("recIng", "Bun, beef").putExtra("recDir", "Grill it.").putExtra("recCat", "Fast Food").putExtra("recNote", note);
        return App.start(recipe_detail_activity.class, intent);
    }

    static String text(recipe_detail_activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void recipeScreenShowsTheRecipeAndItsCategory() {
        recipe_detail_activity activity = open("Toast the bun.");
        assertTrue(App.pictures.contains("http://localhost/pictures/test.jpg"));
        // The recipe name serves as both the action bar title and the name text.
        assertEquals(Arrays.asList("Test Burger", "Test Burger", "Bun, beef", "Grill it.", "Toast the bun."),
                Arrays.asList(activity.getSupportActionBar().getTitle(), text(activity, R.id.tvRecName), text(activity, R.id.tvRecIngredients),
                        text(activity, R.id.tvRecDirections), text(activity, R.id.tvRecNote)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvRecNot).getVisibility());

        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.RVmoreRec);
        // The strip lists the category's sample recipes with no header or footer.
        assertEquals(Arrays.asList("Cheeseburger", "French Fries"), App.texts(strip));
        assertEquals(Arrays.asList("http://localhost/pictures/cheeseburger.jpg", "Cheeseburger", "Bun, beef patty, cheese, pickles",
                "Grill the patty, melt the cheese on it and build the burger.", "Fast Food", "empty"),
                App.recipe(App.tap(activity, strip.getChildAt(0))));

        shadowOf(activity).clickMenuItem(R.id.shareRecipe);
        assertEquals("share clicked", ShadowToast.getTextOfLatestToast());

        // The up button has no id, so it is found as the toolbar's ImageButton child and clicked.
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());

        // The screen is destroyed first, so the push below must not reach its listener.
        App.close();
        List<DatabaseReference> added = App.addRecipes("Fast Food", 1);
        try {
            // The list still holds the 2 sample recipes, which shows the listener no longer
            // updates it.
            assertEquals(2, activity.data.size());
        } finally {
            App.remove(added);
        }
    }

    @Test
    public void theNoteIsHiddenOnEmpty() {
        // The "empty" marker hides both the note label and the note text.
        recipe_detail_activity activity = open("empty");
        assertEquals(View.GONE, activity.findViewById(R.id.tvRecNot).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvRecNote).getVisibility());
    }

    @Test
    public void theStripShowsTheFirstSevenRecipesOfTheCategory() {
        // Pushed before opening, and sorted before the samples, so the strip holds exactly the 7
        // extras and neither sample recipe.
        List<DatabaseReference> added = App.addRecipes("Fast Food", 7);
        try {
            assertEquals(Arrays.asList("Extra 1", "Extra 2", "Extra 3", "Extra 4", "Extra 5", "Extra 6", "Extra 7"),
                    App.texts((RecyclerView) open("empty").findViewById(R.id.RVmoreRec)));
        } finally {
            App.remove(added);
        }
    }
}
