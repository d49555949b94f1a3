/*
 * Fetches at most seven recipes from a database reference and binds them to a RecyclerView through
 * one of two adapters. refresh() swaps in a new value listener, and every data change runs
 * updates(). updates() refills the list, hides the progress bar and shows the list. The rvCheck
 * string picks the adapter. The category of the first record decides whether the shared loading
 * indicator is hidden and the ad view is shown.
 */
package com.soltafen.andios.app.firebase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.soltafen.andios.app.MainActivity;
import com.soltafen.andios.app.information;
import com.soltafen.andios.app.recyclerview.horizontalRecyclerviewWithHF;
import com.soltafen.andios.app.recyclerview.recyclerviewWithNonImg;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class firebaseFetchRecipes {
    recyclerviewWithNonImg withNonImg;
    AdView adView;
    Context context;
    ProgressBar progressBar;
    AVLoadingIndicatorView indicatorView;
    TextView tvLabel, tvMore;

    String headerText, footerText;
    String rvCheck;
    DatabaseReference reference;
    MainActivity mainActivity;
    horizontalRecyclerviewWithHF adapter;
    RecyclerView recyclerView;

    ArrayList<information> data = new ArrayList();
    /**
     * Held so a later refresh() can remove it before adding a new one; without this, updates()
     * would run several times per change.
     */
    ValueEventListener listener;

    public firebaseFetchRecipes(AdView adView, AVLoadingIndicatorView indicatorView, Context context, MainActivity mainActivity, RecyclerView recyclerView, DatabaseReference reference, ProgressBar progressBar, String headerText, String footerText,String rvCheck,TextView tvLabel,TextView tvMore) {
        this.adView = adView;
        this.indicatorView = indicatorView;
        this.tvMore = tvMore;
        this.tvLabel = tvLabel;
        this.rvCheck = rvCheck;
        this.headerText = headerText;
        this.footerText = footerText;
        this.reference = reference;
        this.context = context;
        this.mainActivity = mainActivity;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    public void refresh() {
        if (listener != null) {
            reference.removeEventListener(listener);
        }
        listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                updates(dataSnapshot);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    public void updates(DataSnapshot dataSnapshot) {
        // Cleared so each snapshot replaces the earlier records instead of adding to them.
        data.clear();
        for (DataSnapshot ds : dataSnapshot.getChildren()) {
            information info = new information();
            info.setRecName(ds.getValue(information.class).getRecName());
            info.setRecDirections(ds.getValue(information.class).getRecDirections());
            info.setRecPic(ds.getValue(information.class).getRecPic());
            info.setRecIngredients(ds.getValue(information.class).getRecIngredients());
            info.setRecTime(ds.getValue(information.class).getRecTime());
            info.setRecNote(ds.getValue(information.class).getRecNote());
            info.setRecCategory(ds.getValue(information.class).getRecCategory());
            // Caps the list at seven; for example, with ten children the eighth one triggers the
            // break, so seven are kept.
            if (data.size() < 7) {
                data.add(info);
            } else {
                break;
            }
        }

        // The size check guards get(0) when the snapshot is empty. Only a list whose first recipe
        // has the category "Vegetarian" hides the indicator.
        if (data.size() > 0 && data.get(0).getRecCategory().equals("Vegetarian")) {
            indicatorView.hide();
        }
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The ad view is shown only when the first recipe has the category "Desserts"; other lists
        // leave its visibility unchanged.
        if (data.size() > 0 && data.get(0).getRecCategory().equals("Desserts")) {
            adView.setVisibility(View.VISIBLE);
        }
        // rvCheck must not be null. The value "wHF" selects the header/footer adapter, and any
        // other value uses the non-image adapter and also shows the label and "more" views.
        if (rvCheck.equals("wHF")) {
            // A new adapter is created on every update, which replaces the previous one on the
            // RecyclerView.
            adapter = new horizontalRecyclerviewWithHF(context, data, mainActivity, headerText, footerText);
            recyclerView.setAdapter(adapter);
        }
        else {
            tvLabel.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
            withNonImg = new recyclerviewWithNonImg(context, data, mainActivity);
            recyclerView.setAdapter(withNonImg);
        }

    }
}
