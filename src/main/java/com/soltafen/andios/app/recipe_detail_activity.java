/*
 * Shows one recipe passed in through intent extras (name, picture, ingredients, directions, note,
 * category). Below it is a horizontal strip of up to seven recipes, read live from the same
 * category under "Roman English" in the Firebase database. onCreate wires the views, starts an
 * interstitial and a banner ad, fills the text from the intent, and attaches a value listener
 * whose results feed an rvMoreRecipes adapter. The adShowing flag, set by the interstitial
 * callbacks, decides in onStop whether the activity finishes. onDestroy detaches the listener by
 * rebuilding the same category path from the intent.
 */
package com.soltafen.andios.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.soltafen.andios.app.recyclerview.rvMoreRecipes;

import java.util.ArrayList;

public class recipe_detail_activity extends AppCompatActivity {

    Toolbar toolbar;
    ImageView ivRecPic;
    DatabaseReference databaseReference;
    TextView tvRecName, tvIngredients, tvDirections, tvNoteLabel, tvRecNote;
    String strNote;
    Intent intent;
    RecyclerView recyclerView;
    rvMoreRecipes moreRecipes;
    /**
     * Backing list for the more-recipes adapter; the category listener clears and refills it on
     * every snapshot, so it holds at most seven entries.
     */
    ArrayList<information> data = new ArrayList<>();
    AdView adView;
    InterstitialAd interstitialAd;
    /**
     * True between the interstitial's onAdOpened and onAdClosed callbacks; onStop reads it so that
     * the ad covering this activity does not finish it.
     */
    boolean adShowing;
    /**
     * Kept so onDestroy can pass this same listener instance to removeEventListener.
     */
    ValueEventListener categoryListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recipe_detail_activity);

        //ads
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The interstitial is shown as soon as it finishes loading, so it can cover the
                // recipe at any point after the screen opens.
                if (interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdOpened() {
                adShowing = true;
            }

            @Override
            public void onAdClosed() {
                adShowing = false;
            }
        });

        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        // firebase database connection
        databaseReference = FirebaseDatabase.getInstance().getReference();

        //Find ID's by XML

        ivRecPic = findViewById(R.id.ivRecPic);
        tvRecName = findViewById(R.id.tvRecName);
        tvDirections = findViewById(R.id.tvRecDirections);
        tvIngredients = findViewById(R.id.tvRecIngredients);
        tvNoteLabel = findViewById(R.id.tvRecNot);
        tvRecNote = findViewById(R.id.tvRecNote);



        //recyclerView for more recipes

        recyclerView = findViewById(R.id.RVmoreRec);
        recyclerView.setHasFixedSize(true);

        //LinearLayoutManager

        LinearLayoutManager llm = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(llm);


        //Toolbar Set
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // This relies on setSupportActionBar having just installed the toolbar as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Get Intent
        intent = getIntent();
        // The note is kept in a field because its value decides below whether the note views are
        // shown at all.
        strNote = intent.getStringExtra("recNote");

        //call for category
        categoryListener = databaseReference.child("Roman English").child(intent.getStringExtra("recCat")).addValueEventListener(new ValueEventListener() {
            // Runs once with the current contents of the category and again whenever they change,
            // until onDestroy removes the listener.
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Clearing first keeps each new snapshot from stacking onto the list built from
                // the previous one.
                data.clear();

                for (DataSnapshot ds : dataSnapshot.getChildren())
                {
                    information info = new information();
                    // Each setter copies one field from its own deserialization of the child, so
                    // info ends up as a field-by-field copy of the stored recipe.
                    info.setRecName(ds.getValue(information.class).getRecName());
                    info.setRecDirections(ds.getValue(information.class).getRecDirections());
                    info.setRecPic(ds.getValue(information.class).getRecPic());
                    info.setRecIngredients(ds.getValue(information.class).getRecIngredients());
                    info.setRecTime(ds.getValue(information.class).getRecTime());
                    info.setRecNote(ds.getValue(information.class).getRecNote());
                    info.setRecCategory(ds.getValue(information.class).getRecCategory());

                    // Caps the strip at seven: in a category of ten children, children one to
                    // seven are added and the eighth reaches break, leaving the rest unread; the
                    // info built for that eighth child is dropped.
                    if (data.size() < 7) {
                        data.add(info);
                    }
                    else
                    {
                        break;
                    }
                }

                //adapter for more recipes
                moreRecipes = new rvMoreRecipes(recipe_detail_activity.this,data);
                recyclerView.setAdapter(moreRecipes);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


        //Get Intent Name
        getSupportActionBar().setTitle(intent.getStringExtra("recName"));

        //OnClick back navigation
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Up arrow behaves like the system back button and returns to whatever screen
                // is below this one.
                onBackPressed();
            }
        });

        //download image with picasso
        PicassoImage.downloadImage(this,intent.getStringExtra("recPic"),ivRecPic);
        tvRecName.setText(intent.getStringExtra("recName"));
        tvIngredients.setText(intent.getStringExtra("recIng"));
        tvDirections.setText(intent.getStringExtra("recDir"));


        // The note is hidden only when the extra equals the marker string "empty"; any other value
        // is shown in tvRecNote together with its label.
        if (strNote.equals("empty"))
        {
            tvNoteLabel.setVisibility(View.GONE);
            tvRecNote.setVisibility(View.GONE);
        }
        else {
            tvNoteLabel.setVisibility(View.VISIBLE);
            tvRecNote.setVisibility(View.VISIBLE);
            tvRecNote.setText(strNote);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // animation
        overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The activity finishes whenever it stops being visible, except under its own interstitial
        // ad, so coming back to it means opening it again from a new intent.
        if (!adShowing) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.detail_recipe_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item only shows a toast; every item, including share, then reaches the
        // superclass call, so this method returns whatever that call returns.
        switch (item.getItemId())
        {
            case R.id.shareRecipe:
                Toast.makeText(this,"share clicked",Toast.LENGTH_SHORT).show();

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // The banner is paused here and resumed in onResume, so it follows the activity's
        // visibility.
        if (adView != null)
        {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (adView != null)
        {
            adView.destroy();
        }
        // Detaches categoryListener so that later snapshots no longer reach this destroyed
        // activity's views.
        databaseReference.child("Roman English").child(intent.getStringExtra("recCat")).removeEventListener(categoryListener);

        super.onDestroy();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null)
        {
            adView.resume();
        }
    }
}
