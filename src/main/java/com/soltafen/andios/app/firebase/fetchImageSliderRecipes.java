/*
 * Loads recipe records from a database reference and shows each one as an image slide that opens
 * the recipe detail screen when tapped. refresh() attaches a value listener, first removing any
 * listener it attached before. Each data change runs updates(), which rebuilds the record list
 * from the snapshot's children and replaces every slide in the slider. Each slide stores its
 * recipe fields in a Bundle, and its click handler copies them from that bundle into the Intent
 * extras.
 */
package com.soltafen.andios.app.firebase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.soltafen.andios.app.MainActivity;
import com.soltafen.andios.app.information;
import com.soltafen.andios.app.recipe_detail_activity;

import java.util.ArrayList;
import java.util.HashMap;

public class fetchImageSliderRecipes {
    /**
     * Rebuilt from scratch on each snapshot, so entry i always describes slide i.
     */
    ArrayList<information> data = new ArrayList();
    Context context;
    DatabaseReference reference;
    SliderLayout sliderLayout;
    MainActivity mainActivity;
    ProgressBar progressBar;

    public fetchImageSliderRecipes(Context context, DatabaseReference reference, SliderLayout sliderLayout, MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.sliderLayout = sliderLayout;
        this.reference = reference;
        this.context = context;
    }

    HashMap<String, String> url_maps = new HashMap<String, String>();
    /**
     * Kept so refresh() can detach the previous listener; otherwise each call would add one more
     * listener and updates() would run once per listener on every change.
     */
    ValueEventListener listener;

    public void refresh() {
        if (listener != null) {
            reference.removeEventListener(listener);
        }
        // A value listener fires once with the current data and again after every change below
        // this reference.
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
        // Cleared first so a repeated snapshot replaces the list rather than appending duplicates
        // to it.
        data.clear();
        for (DataSnapshot ds : dataSnapshot.getChildren()) {
            information info = new information();
            // Each getValue call deserializes the child again; the copy keeps only the seven
            // recipe fields set here.
            info.setRecName(ds.getValue(information.class).getRecName());
            info.setRecDirections(ds.getValue(information.class).getRecDirections());
            info.setRecPic(ds.getValue(information.class).getRecPic());
            info.setRecIngredients(ds.getValue(information.class).getRecIngredients());
            info.setRecTime(ds.getValue(information.class).getRecTime());
            info.setRecNote(ds.getValue(information.class).getRecNote());
            info.setRecCategory(ds.getValue(information.class).getRecCategory());
            data.add(info);
        }
        // Auto-cycling is stopped and every old slide removed before rebuilding, so a changed
        // snapshot never leaves stale slides behind.
        sliderLayout.stopAutoCycle();
        sliderLayout.removeAllSliders();
        for (int i = 0; i < data.size(); i++) {
            TextSliderView textSliderView = new TextSliderView(context);


            textSliderView
                    .description(data.get(i).getRecName())
                    .image(data.get(i).getRecPic())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            Intent intent = new Intent(mainActivity, recipe_detail_activity.class);
                            // Concatenating with "" turns a missing bundle value into the text
                            // "null" instead of a null extra, so a slide without a picture passes
                            // "null".
                            intent.putExtra("recPic", "" + slider.getBundle().get("recPic"));
                            intent.putExtra("recName", "" + slider.getBundle().get("recName"));
                            intent.putExtra("recIng", "" + slider.getBundle().get("recIng"));
                            intent.putExtra("recDir", "" + slider.getBundle().get("recDir"));
                            intent.putExtra("recCat","" + slider.getBundle().get("recCat"));
                            // A missing note is sent as the word "empty" rather than "null", which
                            // is what the concatenation below would give.
                            if(slider.getBundle().get("recNote") == null)
                            {
                                intent.putExtra("recNote","empty");
                            }else
                            {

                                intent.putExtra("recNote", "" + slider.getBundle().get("recNote"));

                            }
                            // The Intent is built with mainActivity as its context, but it is
                            // started through the context passed to the constructor.
                            context.startActivity(intent);
                        }
                    });

            // The bundle is attached after the click listener is set; this is fine because the
            // handler reads it only at click time.
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("recPic", data.get(i).getRecPic());
            textSliderView.getBundle()
                    .putString("recName", data.get(i).getRecName());
            textSliderView.getBundle()
                    .putString("recIng", data.get(i).getRecIngredients());
            textSliderView.getBundle()
                    .putString("recDir", data.get(i).getRecDirections());
            textSliderView.getBundle()
                    .putString("recNote",data.get(i).getRecNote());
            textSliderView.getBundle()
                    .putString("recCat",data.get(i).getRecCategory());
            sliderLayout.addSlider(textSliderView);
        }
        // After a rebuild, the slider returns to the first slide.
        sliderLayout.setCurrentPosition(0, true);

    }
}
