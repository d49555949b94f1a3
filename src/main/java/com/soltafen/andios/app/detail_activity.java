/*
 * Shows every recipe of one category in a vertical list, titled from the starting intent's "title"
 * extra. The "catName" extra names the child of "Roman English" to listen on. Each time that
 * node's contents arrive, the listener refills the shared list from the node's children and sets a
 * fresh rvMoreRecipes adapter on it, so the screen tracks later changes to the category.
 */
package com.soltafen.andios.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.soltafen.andios.app.recyclerview.rvMoreRecipes;

import java.util.ArrayList;

/**
 * Lists every recipe of the category named by the extra "catName", under the extra "title".
 */
public class detail_activity extends AppCompatActivity {

    RecyclerView recyclerView;
    rvMoreRecipes moreRecipes;
    /**
     * The listener fills this list and clears it first on each delivery.
     */
    ArrayList<information> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity);

        Intent intent = getIntent();
        getSupportActionBar().setTitle(intent.getStringExtra("title"));

        recyclerView = findViewById(R.id.rvMoreRecipes);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // addValueEventListener calls onDataChange once with the node's current contents and again
        // after every change while it stays registered.
        FirebaseDatabase.getInstance().getReference().child("Roman English").child(intent.getStringExtra("catName"))
                .addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first keeps one copy of each recipe: a node that grows from 2 to 9
                // children shows 9 rows, not 11.
                data.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    // Firebase maps each child's keys onto information through its setters, in the
                    // order the snapshot lists the children.
                    data.add(ds.getValue(information.class));
                }
                moreRecipes = new rvMoreRecipes(detail_activity.this, data);
                recyclerView.setAdapter(moreRecipes);
            }

            // A failed read is ignored, and the list keeps whatever it last showed.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
}
