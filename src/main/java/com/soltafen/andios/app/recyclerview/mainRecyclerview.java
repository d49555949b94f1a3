/*
 * Builds the home screen as a fixed list of three sections, each with its own layout and holder.
 * The first section is an image slider of the recipes passed in plus two horizontal rows; the
 * second and third hold two and three rows. Each row gets a firebaseFetchRecipes built from a
 * database node under "Roman English", and its refresh() loads that row; rebinding a section
 * builds new fetchers. Tapping a slide or a section's "More" header opens another activity. The
 * slider's timer and the shared progress bar, ad and loading views stay with the adapter across
 * binds.
 */
package com.soltafen.andios.app.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.soltafen.andios.app.MainActivity;
import com.soltafen.andios.app.R;
import com.soltafen.andios.app.detail_activity;
import com.soltafen.andios.app.firebase.fetchImageSliderRecipes;
import com.soltafen.andios.app.firebase.firebaseFetchRecipes;
import com.soltafen.andios.app.information;
import com.soltafen.andios.app.recipe_detail_activity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class mainRecyclerview extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    HashMap<String, Integer> file_maps=new HashMap<String, Integer>();
    /**
     * One reference per recipe category node, each a child of the "Roman English" node at the
     * database root; each is handed to the fetcher for the matching row.
     */
    DatabaseReference fastFoodRoot = FirebaseDatabase.getInstance().getReference().child("Roman English")
            .child("Fast Food");
    DatabaseReference sliderRoot = FirebaseDatabase.getInstance().getReference().child("Roman English")
            .child("Slider");
    DatabaseReference dessertsRoot = FirebaseDatabase.getInstance().getReference().child("Roman English")
            .child("Desserts");
    DatabaseReference vegsRoot = FirebaseDatabase.getInstance().getReference().child("Roman English")
            .child("Vegetarian");
    DatabaseReference saladsRoot = FirebaseDatabase.getInstance().getReference().child("Roman English")
            .child("Salads");
    DatabaseReference cakesRoot = FirebaseDatabase.getInstance().getReference().child("Roman English")
            .child("Cakes and Cookies");
    DatabaseReference breakFastRoot = FirebaseDatabase.getInstance().getReference().child("Roman English")
            .child("Breakfast");
    DatabaseReference pastaRoot = FirebaseDatabase.getInstance().getReference().child("Roman English")
            .child("Pasta Recipes");

    /**
     * Each field is replaced by a new fetcher every time its section is bound, so it always refers
     * to the latest row load.
     */
    firebaseFetchRecipes fastFood,breakfast,desserts,vegs,salads,cakes,pasta;
    fetchImageSliderRecipes imageSliderRecipes;
    ProgressBar progressBar;
    Context context;
    MainActivity mainActivity;
    /**
     * The constructor keeps the caller's list itself, not a copy, so the slider shows whatever the
     * list holds when section 0 is bound.
     */
    ArrayList<information> data = new ArrayList<>();
    Timer timer;
    AdView adView;
    AVLoadingIndicatorView indicatorView;

    /**
     * Only stores the shared views and collaborators; nothing is fetched until a section is bound.
     */
    public mainRecyclerview(AdView adView,Context context, MainActivity mainActivity, ProgressBar progressBar,
                            ArrayList<information> data, AVLoadingIndicatorView indicatorView) {
        this.indicatorView = indicatorView;
        this.adView = adView;
        this.data = data;
        this.progressBar = progressBar;
        this.context = context;
        this.mainActivity = mainActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        // The view type picks both the layout and the holder class, e.g. position 1 gives type 1,
        // which inflates front_end_model_two into a myHolderTwo.
        switch (viewType){
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.front_end_model_one,parent,false);
                viewHolder = new myHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.front_end_model_two,parent,false);
                viewHolder = new myHolderTwo(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.front_end_model_three,parent,false);
                viewHolder = new myHolderThree(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each cast relies on onCreateViewHolder pairing every view type with that holder class.
        switch (holder.getItemViewType()){
            case 0:
                configViewHolderOne((myHolder) holder, position);
                break;
            case 1:
                configViewHolderTwo((myHolderTwo) holder, position);
                break;
            case 2:
                configViewHolderThree((myHolderThree) holder,position);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Always three sections: slider with fast food and desserts, then salads with breakfast,
        // then cakes, pasta and vegetarian.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Each of the three positions gets its own view type, so no two sections share a layout or
        // holder.
        if (position == 0) {
            return 0;
        }else if (position == 1) {
            return 1;
        }else if (position == 2) {
            return 2;
        }
        else
            return -1;
    }

    //SLIDER IMAGES SETTING WORK
    public void configViewHolderOne(myHolder vh1, int position) {
        // A new Timer is created on every bind of the slider section, in place of the one before.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();

        // Auto cycling is stopped while the slides are replaced; the timer below starts it again.
        vh1.sliderLayout.stopAutoCycle();
        // Clearing first keeps a rebind from adding the same recipes a second time.
        vh1.sliderLayout.removeAllSliders();

                // One slide per recipe in data; an empty list leaves the slider with no slides.
                for (int i=0; i<data.size();i++){
                    final TextSliderView textSliderView = new TextSliderView(context);
                    // set up one slide per recipe
                    textSliderView
                            .description(data.get(i).getRecName())
                            .image(data.get(i).getRecPic())
                            .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                            .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                @Override
                                public void onSliderClick(BaseSliderView slider) {
                                    // The recipe is read back from the slide's own bundle, not
                                    // from data, so the click opens the recipe the slide was built
                                    // from.
                                    Intent intent = new Intent(mainActivity, recipe_detail_activity.class);
                                    intent.putExtra("recPic",""+slider.getBundle().get("recPic"));
                                    intent.putExtra("recName",""+slider.getBundle().get("recName"));
                                    intent.putExtra("recIng",""+slider.getBundle().get("recIng"));
                                    intent.putExtra("recDir",""+slider.getBundle().get("recDir"));
                                    intent.putExtra("recCat",""+slider.getBundle().get("recCat"));
                                    // A recipe with no note is sent as the text "empty" rather
                                    // than left out.
                                    if (slider.getBundle().get("recNote")==null){
                                        intent.putExtra("recNote","empty");
                                    }else {
                                        intent.putExtra("recNote",""+slider.getBundle().get("recNote"));
                                    }

                                    context.startActivity(intent);

                                }
                            });
                    //Add your extra information
                    textSliderView.bundle(new Bundle());
                    // The bundle is filled after the listener is attached, which works because the
                    // listener reads it only when a slide is clicked.
                    textSliderView.getBundle()
                            .putString("recPic",(data.get(i).getRecPic()));
                    textSliderView.getBundle()
                            .putString("recName",(data.get(i).getRecName()));
                    textSliderView.getBundle()
                            .putString("recIng",(data.get(i).getRecIngredients()));
                    textSliderView.getBundle()
                            .putString("recDir",(data.get(i).getRecDirections()));
                    textSliderView.getBundle()
                            .putString("recNote",(data.get(i).getRecNote()));
                    textSliderView.getBundle()
                            .putString("recCat",(data.get(i).getRecCategory()));
                    vh1.sliderLayout.addSlider(textSliderView);
                }
        // Jumps back to the first slide after the set has been rebuilt.
        vh1.sliderLayout.setCurrentPosition(0,true);

                // Runs first after 500 ms, then every 3000 ms, until the activity is destroyed; then
                // it stops itself and the slider's cycling. startAutoCycle touches views, so it is
                // posted to the UI thread, which again needs context to be an Activity.
                timer.schedule(new TimerTask() {
                                   @Override
                                   public void run() {
                                       // The check runs on the timer's own thread before any view
                                       // is touched.
                                       if (((Activity)context).isDestroyed()) {
                                           timer.cancel();
                                           vh1.sliderLayout.stopAutoCycle();
                                           return;
                                       }

                                       ((Activity)context).runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               // Runs again on each 3000 ms tick, not just once.
                                               vh1.sliderLayout.startAutoCycle();
                                           }
                                       });
                                   }
                               }, 500,3000);
        // The slide duration of 3000 ms matches the timer's 3000 ms period.
        vh1.sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
        vh1.sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Top);
        vh1.sliderLayout.setCustomAnimation(new DescriptionAnimation());
        vh1.sliderLayout.setDuration(3000);

        // VIEWHOLDER ONE ALSO CONTAINS TWO RECYCLERVIEWS VIZ. FASTFOOD AND DESSERTS

        vh1.RVwHFone.setLayoutManager(new LinearLayoutManager
                (context,LinearLayoutManager.HORIZONTAL,false));
        // Fixed size tells the RecyclerView that changes to the row's contents do not change the
        // row's own size.
        vh1.RVwHFone.setHasFixedSize(true);

        // The fetcher gets the row's RecyclerView, its database node, the title "Fast Food", the
        // "More" label, the layout key "wHF" and the section's two header text views; refresh()
        // then starts the load.
        fastFood = new firebaseFetchRecipes(adView,indicatorView,context,mainActivity,
                vh1.RVwHFone,fastFoodRoot,progressBar,"Fast Food","More","wHF",
                vh1.tvTest,vh1.tvTestMore);
        fastFood.refresh();


        vh1.RVwHFtwo.setLayoutManager(new LinearLayoutManager
                (context,LinearLayoutManager.HORIZONTAL,false));
        vh1.RVwHFtwo.setHasFixedSize(true);

        // Desserts is given the same tvTest and tvTestMore views as fast food, so both rows write
        // to one header.
        desserts = new firebaseFetchRecipes(adView,indicatorView,context,mainActivity,
                vh1.RVwHFtwo,dessertsRoot,progressBar,"Desserts","More","wHF",
                vh1.tvTest,vh1.tvTestMore);
        desserts.refresh();


    }

    /**
     * Holds the first section's slider, its two horizontal rows and the header text views both
     * rows share.
     */
    public class myHolder extends RecyclerView.ViewHolder{
        TextView tvTest,tvTestMore;
        RecyclerView RVwHFone,RVwHFtwo;
        SliderLayout sliderLayout;
        public myHolder(View itemView) {
            super(itemView);

            sliderLayout = itemView.findViewById(R.id.sliderLayout);
            tvTest = itemView.findViewById(R.id.tvTest);
            tvTestMore = itemView.findViewById(R.id.tvTestMore);
            RVwHFone = itemView.findViewById(R.id.RVwHFone);
            RVwHFtwo = itemView.findViewById(R.id.RVwHFtwo);

        }
    }


    // BELOW IS THE CODING FOR THE VIEW HOLDER TWO
    public void configViewHolderTwo(myHolderTwo vh2, int position) {

        // Salads and breakfast are set up the same way and share the tvSalad and tvSaladMore
        // header views.
        vh2.RVwHFthree.setLayoutManager(new LinearLayoutManager
                (context,LinearLayoutManager.HORIZONTAL,false));
        vh2.RVwHFthree.setHasFixedSize(true);
        // Salads uses the "wHF" layout key, like the rows of the first section.
        salads = new firebaseFetchRecipes(adView,indicatorView,context,mainActivity,
                vh2.RVwHFthree,saladsRoot,progressBar,"Salad Recipes",
                "More","wHF",vh2.tvSalad,vh2.tvSaladMore);
        salads.refresh();

        vh2.RVwNonImgOne.setLayoutManager(new LinearLayoutManager
                (context,LinearLayoutManager.HORIZONTAL,false));
        vh2.RVwNonImgOne.setHasFixedSize(true);
        // breakfast is passed "wHFnon" where the row above passes "wHF".
        breakfast = new firebaseFetchRecipes(adView,indicatorView,context,mainActivity,
                vh2.RVwNonImgOne,breakFastRoot,progressBar,"Breakfast",
                "More","wHFnon",vh2.tvSalad,vh2.tvSaladMore);
        breakfast.refresh();

    }

    /**
     * Holds the salads row, the breakfast row and their shared header views.
     */
    public class myHolderTwo extends RecyclerView.ViewHolder{
        TextView tvSalad,tvSaladMore;
        RecyclerView RVwHFthree,RVwNonImgOne;

        public myHolderTwo(final View itemView) {
            super(itemView);

            tvSalad = itemView.findViewById(R.id.tvSalads);
            tvSaladMore = itemView.findViewById(R.id.tvSaladsMore);
            RVwHFthree = itemView.findViewById(R.id.RVwHFThree);
            RVwNonImgOne = itemView.findViewById(R.id.RVnonImgOne);

            // The "More" header always opens the Breakfast category, whichever row was loaded into
            // it.
            tvSaladMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context,detail_activity.class);
                    intent.putExtra("catName","Breakfast");
                    intent.putExtra("title","Breakfast Recipes");
                    context.startActivity(intent);
                    // Must come right after startActivity so the slide-in and slide-out animations
                    // apply to that transition.
                    mainActivity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });
        }
    }

    //After Viewholder Two, it is a code of viewholder three

    //(viewHolder three) it contains 3 Recyclerviews viz. cakes, pasta and vegetarian

    public void configViewHolderThree(myHolderThree vh3, int position) {
        // Cakes, pasta and vegetarian all share the tvPasta and tvPastaMore header views.
        vh3.RVwHFfour.setLayoutManager(new LinearLayoutManager
                (context,LinearLayoutManager.HORIZONTAL,false));
        vh3.RVwHFfour.setHasFixedSize(true);
        cakes = new firebaseFetchRecipes(adView,indicatorView,context,mainActivity,vh3.RVwHFfour,
                cakesRoot,progressBar,"Cakes & Cookies","More","wHF",
                vh3.tvPasta, vh3.tvPastaMore);
        cakes.refresh();

        vh3.RVwHFfive.setLayoutManager(new LinearLayoutManager
                (context,LinearLayoutManager.HORIZONTAL,false));
        vh3.RVwHFfive.setHasFixedSize(true);
        // Pasta is the only row in this file whose title and database node have the same name.
        pasta = new firebaseFetchRecipes(adView,indicatorView,context,mainActivity,
                vh3.RVwHFfive,pastaRoot,progressBar,"Pasta Recipes","More","wHF",vh3.tvPasta,
                vh3.tvPastaMore);
        pasta.refresh();

        vh3.RVwNonImgTwo.setLayoutManager(new LinearLayoutManager
                (context,LinearLayoutManager.HORIZONTAL,false));
        vh3.RVwNonImgTwo.setHasFixedSize(true);
        // Vegetarian uses "wHFnon", the same layout key as breakfast, while cakes and pasta use
        // "wHF".
        vegs = new firebaseFetchRecipes(adView,indicatorView,context,mainActivity,
                vh3.RVwNonImgTwo,vegsRoot,progressBar,"Vegetarian","More","wHFnon",
                vh3.tvPasta, vh3.tvPastaMore);
        vegs.refresh();

    }

    /**
     * Holds the third section's three horizontal rows and their shared header views.
     */
    public class myHolderThree extends RecyclerView.ViewHolder{
        TextView tvPasta,tvPastaMore;
        RecyclerView RVwHFfive,RVwHFfour,RVwNonImgTwo;

        public myHolderThree(final View itemView) {
            super(itemView);

            tvPasta = itemView.findViewById(R.id.tvPasta);
            tvPastaMore = itemView.findViewById(R.id.tvPastaMore);
            RVwHFfive = itemView.findViewById(R.id.RVwHFfive);
            RVwHFfour = itemView.findViewById(R.id.RVwHFfour);
            RVwNonImgTwo = itemView.findViewById(R.id.RVnonImgTwo);

            // The header's "More" link opens the Vegetarian category with the title "Vegetarian
            // Recipes".
            tvPastaMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context,detail_activity.class);
                    intent.putExtra("catName","Vegetarian");
                    intent.putExtra("title","Vegetarian Recipes");
                    context.startActivity(intent);
                    mainActivity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });

        }
    }




}
