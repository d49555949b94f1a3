/*
 * Splash screen that waits for the Firebase "Roman English/Slider" node and copies each child
 * recipe into six parallel string lists (name, category, directions, ingredients, note and
 * picture). It hands those lists to MainActivity as array-list extras. The loading indicator spins
 * until a snapshot arrives; then the activity starts MainActivity and finishes itself. The lists
 * are filled in one loop in the same order, so index i in each list refers to the same slider
 * child. onDestroy removes the value listener so later changes to the node no longer reach this
 * activity.
 */
package com.soltafen.andios.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class splash_screen_activity extends AppCompatActivity {

    /**
     * Built when the instance is constructed, before onCreate runs; onCreate and onDestroy both
     * use this one reference.
     */
    DatabaseReference sliderRoot = FirebaseDatabase.getInstance().getReference().child("Roman English").child("Slider");
    ArrayList<information> data = new ArrayList<>();
    /**
     * One list per field, kept aligned by index because all six are appended in the same loop
     * iteration.
     */
    ArrayList<String> recNameArray = new ArrayList<>();
    ArrayList<String> recDirArray = new ArrayList<>();
    ArrayList<String> recPicArray = new ArrayList<>();
    ArrayList<String> recIngArray = new ArrayList<>();
    ArrayList<String> recNoteArray = new ArrayList<>();
    ArrayList<String> recCatArray = new ArrayList<>();
    AVLoadingIndicatorView loadingIndicatorView;
    ValueEventListener sliderListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen_activity);

        //find id by xml file
        loadingIndicatorView = findViewById(R.id.indicator);
        //show indicator
        loadingIndicatorView.show();

        // onDataChange runs with the first snapshot and after every later change until onDestroy
        // removes the listener, and each run starts MainActivity again.
        sliderListener = sliderRoot.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                // Every list is cleared first, so a later snapshot replaces what the previous one
                // added instead of appending to it.
                data.clear();
                recNameArray.clear();
                recCatArray.clear();
                recDirArray.clear();
                recIngArray.clear();
                recNoteArray.clear();
                recPicArray.clear();

                for (DataSnapshot ds : dataSnapshot.getChildren())
                {

                    information info = new information();
                    // Each field is copied from its own deserialization of the child into a new
                    // information object.
                    info.setRecName(ds.getValue(information.class).getRecName());
                    info.setRecDirections(ds.getValue(information.class).getRecDirections());
                    info.setRecPic(ds.getValue(information.class).getRecPic());
                    info.setRecIngredients(ds.getValue(information.class).getRecIngredients());
                    info.setRecTime(ds.getValue(information.class).getRecTime());
                    info.setRecNote(ds.getValue(information.class).getRecNote());
                    info.setRecCategory(ds.getValue(information.class).getRecCategory());

                    data.add(info);
                    }

                // A second pass splits data into the parallel lists; for a node with three
                // children, each list gets three entries, and entry 0 of every list comes from the
                // first child.
                for (int i = 0; i < data.size(); i++)
                {
                    recNameArray.add(data.get(i).getRecName());
                    recCatArray.add(data.get(i).getRecCategory());
                    recDirArray.add(data.get(i).getRecDirections());
                    recIngArray.add(data.get(i).getRecIngredients());
                    recNoteArray.add(data.get(i).getRecNote());
                    recPicArray.add(data.get(i).getRecPic());


                }

                Intent mainIntent = new Intent(splash_screen_activity.this, MainActivity.class);
                mainIntent.putStringArrayListExtra("recName",recNameArray);
                mainIntent.putStringArrayListExtra("recCat",recCatArray);
                mainIntent.putStringArrayListExtra("recDir",recDirArray);
                mainIntent.putStringArrayListExtra("recIng",recIngArray);
                mainIntent.putStringArrayListExtra("recNote",recNoteArray);
                mainIntent.putStringArrayListExtra("recPic",recPicArray);
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity in
                // the task instead of stacking another MainActivity on top.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                loadingIndicatorView.hide();
                startActivity(mainIntent);
                overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
                // Finishing the splash screen keeps back navigation from MainActivity from
                // returning to it.
                finish();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        // Detaches the listener added in onCreate through the same sliderRoot reference.
        sliderRoot.removeEventListener(sliderListener);
        super.onDestroy();
    }
}
