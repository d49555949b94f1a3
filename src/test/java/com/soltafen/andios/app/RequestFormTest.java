/*
 * Robolectric tests of the recipe request form. Each test opens the form from the activity that
 * App.startHome() returns, fills its four fields and presses submit. It then checks the field
 * errors, the snackbar text and what reached the "Recipes request" node of the database. A value
 * listener registered before the form opens keeps requests equal to that node's children. The
 * database posts its callbacks to the main looper, so every step idles that looper before the
 * assertions read the list or the views.
 */
package com.soltafen.andios.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestFormTest {

    final List<information> requests = new ArrayList<>();
    MainActivity activity;

    @Before
    public void showTheRequestForm() {
        activity = App.startHome();
        // Registered during setup so the list already reflects the node when a test records its
        // starting size; tests compare counts with that size, so requests stored earlier don't
        // affect them.
        FirebaseDatabase.getInstance().getReference().child("Recipes request").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each callback carries the whole node, so the list is rebuilt rather than
                // appended to.
                requests.clear();
                for (DataSnapshot request : dataSnapshot.getChildren()) {
                    requests.add(request.getValue(information.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        shadowOf(activity).clickMenuItem(R.id.itemRequest);
        shadowOf(Looper.getMainLooper()).idle();
    }

    EditText field(int id) {
        return (EditText) activity.findViewById(id);
    }

    void submit(String name, String recipe, String email, String message) {
        field(R.id.etName).setText(name);
        field(R.id.etRecipe).setText(recipe);
        field(R.id.etEmail).setText(email);
        field(R.id.etMessage).setText(message);
        activity.findViewById(R.id.btnSubmit).performClick();
        // Runs the posted database callbacks and the UI work the click caused, so the caller sees
        // the updated list, errors and snackbar.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCompleteRequestIsStoredAndTheFormEmptied() {
        int before = requests.size();
        // Seconds since the epoch, e.g. 1234567 ms gives 1234; the stored time string must lie
        // within 2 seconds of it.
        long now = System.currentTimeMillis() / 1000;
        submit("Ann", "Lasagne", "ann@example.com", "With spinach");
        // Takes the last child as the new request, which holds only if its key sorts after every
        // earlier one.
        information request = requests.get(requests.size() - 1);
        assertEquals(Arrays.asList("Ann", "ann@example.com", "Lasagne", "With spinach"),
                Arrays.asList(request.getName(), request.getEmail(), request.getRecName(), request.getShortMsg()));
        assertTrue(Math.abs(Long.parseLong(request.getTime()) - now) <= 2);
        assertEquals("Your request has been sent",
                ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        for (int id : new int[]{R.id.etName, R.id.etRecipe, R.id.etEmail, R.id.etMessage}) {
            assertEquals("", field(id).getText().toString());
        }

        // An empty message is still accepted, so the two submissions must add exactly two entries.
        submit("Bob", "Risotto", "bob@example.org", "");
        assertEquals(before + 2, requests.size());
    }

    @Test
    public void anIncompleteRequestGetsTheMatchingErrorAndIsNotStored() {
        int before = requests.size();
        submit("", "Lasagne", "ann@example.com", "");
        assertEquals("Please enter a name", field(R.id.etName).getError().toString());
        submit("Ann", "", "ann@example.com", "");
        assertEquals("Please enter a recipe name", field(R.id.etRecipe).getError().toString());
        submit("Ann", "Lasagne", "ann@", "");
        assertEquals("Please enter a correct email address", field(R.id.etEmail).getError().toString());
        // Clearing the error first means the next assertion proves that an empty email sets the
        // error again, not that it was left over.
        field(R.id.etEmail).setError(null);
        submit("Ann", "Lasagne", "", "");
        assertEquals("Please enter a correct email address", field(R.id.etEmail).getError().toString());
        // No snackbar view exists, so none of the four invalid submissions was reported as sent.
        assertNull(activity.findViewById(android.support.design.R.id.snackbar_text));
        assertEquals(before, requests.size());
    }
}
