/*
 * Checks the routes into detail_activity and what it lists. The home screen's "More" links and the
 * salad row's footer must start detail_activity with the right catName and title. That screen,
 * started from the footer's intent after extra recipes are pushed, must list the whole category,
 * and its cards must open their recipe.
 */
package com.soltafen.andios.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The tall, wide screen lets each list lay out all its items, so getChildAt can reach the last
 * one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w2000dp-h2000dp")
public class CategoryListTest {

    /**
     * Reduces an intent to its target, category and title so one equality check covers all three.
     */
    static List<String> list(Intent intent) {
        return Arrays.asList(intent.getComponent().getShortClassName(), intent.getStringExtra("catName"), intent.getStringExtra("title"));
    }

    @Test
    public void moreOpensEveryRecipeOfTheCategoryAndACardOpensItsRecipe() {
        MainActivity home = App.startHome();
        assertEquals(Arrays.asList(".detail_activity", "Breakfast", "Breakfast Recipes"), list(App.tap(home, home.findViewById(R.id.tvSaladsMore))));
        assertEquals(Arrays.asList(".detail_activity", "Vegetarian", "Vegetarian Recipes"), list(App.tap(home, home.findViewById(R.id.tvPastaMore))));
        RecyclerView salads = (RecyclerView) home.findViewById(R.id.RVwHFThree);
        // The last laid-out child of a row is its footer.
        Intent more = App.tap(home, salads.getChildAt(salads.getChildCount() - 1));
        assertEquals(Arrays.asList(".detail_activity", "Salads", "Salad Recipes"), list(more));

        // 7 extras plus the 2 sample salads give 9 items, and because the extras sort first, child
        // 8 is Potato Salad.
        List<DatabaseReference> added = App.addRecipes("Salads", 7);
        try {
            // Started after the push, so the first delivery already holds all nine recipes.
            detail_activity activity = App.start(detail_activity.class, more);
            assertEquals("Salad Recipes", activity.getSupportActionBar().getTitle());
            RecyclerView recipes = (RecyclerView) activity.findViewById(R.id.rvMoreRecipes);
            assertEquals(9, recipes.getAdapter().getItemCount());
            assertEquals(Arrays.asList("http://localhost/pictures/potato-salad.jpg", "Potato Salad", "Potatoes, mayonnaise, onion, chives",
                    "Boil the potatoes, cool and mix with the rest.", "Salads", "empty"),
                    App.recipe(App.tap(activity, recipes.getChildAt(8))));
        } finally {
            // Removing the extras in finally keeps the sample data unchanged for other tests, even
            // when an assertion fails.
            App.remove(added);
        }
    }
}
