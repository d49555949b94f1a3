/*
 * Adapter for a row whose position 0 is the header, positions 1 to n are cards for data[0] to
 * data[n-1], and position n+1 is the footer. getItemViewType picks the kind, onCreateViewHolder
 * inflates a card layout or the shared text layout, and onBindViewHolder fills the view, always
 * shifting card positions down by one to skip the header. Click handlers read the holder's adapter
 * position and the shared list when the tap happens, so they reflect the data at tap time.
 * mainActivity is used to start screens and to set the slide animations.
 */
package com.soltafen.andios.app.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltafen.andios.app.MainActivity;
import com.soltafen.andios.app.PicassoImage;
import com.soltafen.andios.app.R;
import com.soltafen.andios.app.detail_activity;
import com.soltafen.andios.app.information;
import com.soltafen.andios.app.recipe_detail_activity;

import java.util.ArrayList;

/**
 * Adapter for a horizontal row: headerText first, then a card for each recipe, then footerText.
 * A card opens recipe_detail_activity; the footer opens the row's whole category in
 * detail_activity under headerText.
 */
public class horizontalRecyclerviewWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * HEADER and FOOTER share one layout and one holder class, and a flag passed to the holder
     * tells them apart.
     */
    private static final int HEADER = 0, CARD = 1, FOOTER = 2;

    ArrayList<information> data = new ArrayList<>();
    Context context;
    MainActivity mainActivity;
    String headerText, footerText;

    public horizontalRecyclerviewWithHF(Context context, ArrayList<information> data, MainActivity mainActivity,
                                        String headerText, String footerText) {
        this.context = context;
        // Keeps the caller's list itself, so later changes the caller makes to it show here after
        // a notify.
        this.data = data;
        this.mainActivity = mainActivity;
        this.headerText = headerText;
        this.footerText = footerText;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 recipes the count is 4: position 0 is the header, 1 and 2 are cards, and 3 is the
        // footer.
        if (position == 0) {
            return HEADER;
        } else if (position == data.size() + 1) {
            return FOOTER;
        }
        return CARD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == CARD) {
            return new myHolder(inflater.inflate(R.layout.single_card_model, parent, false));
        }
        // Only the footer gets a click listener, so the header text does nothing when tapped.
        return new textHolder(inflater.inflate(R.layout.header_footer_model, parent, false), viewType == FOOTER);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof myHolder) {
            myHolder card = (myHolder) holder;
            // Position 1 maps to data[0]; without the shift, the last card would read past the
            // list's end.
            card.text.setText(data.get(position - 1).getRecName());
            PicassoImage.downloadImage(context, data.get(position - 1).getRecPic(), card.imageView);
        } else {
            ((textHolder) holder).text.setText(position == 0 ? headerText : footerText);
        }
    }

    @Override
    public int getItemCount() {
        // The two extra items are the header and footer, so an empty list still shows both.
        return data.size() + 2;
    }

    public class myHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView text;
        ImageView imageView;

        public myHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tvRecipeName);
            imageView = itemView.findViewById(R.id.itemImages);
            // The whole card is clickable, not only its picture or name.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // the header takes position 0
            information current = data.get(getAdapterPosition() - 1);

            // The extras are keyed for recipe_detail_activity: recPic, recName, recIng, recDir,
            // recCat, recNote.
            Intent intent = new Intent(mainActivity, recipe_detail_activity.class);
            intent.putExtra("recPic", current.getRecPic());
            intent.putExtra("recName", current.getRecName());
            intent.putExtra("recIng", current.getRecIngredients());
            intent.putExtra("recDir", current.getRecDirections());
            intent.putExtra("recCat", current.getRecCategory());
            // A missing note is sent as the "empty" marker, which the recipe screen treats as no
            // note and hides.
            if (current.getRecNote() == null) {
                intent.putExtra("recNote", "empty");
            } else {
                intent.putExtra("recNote", current.getRecNote());
            }
            context.startActivity(intent);
            // Called after startActivity so the slide animations apply to this transition.
            mainActivity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public class textHolder extends RecyclerView.ViewHolder {
        TextView text;

        public textHolder(View itemView, boolean footer) {
            super(itemView);
            text = itemView.findViewById(R.id.tvHeaderFooter);
            if (footer) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // every recipe of the row has the row's category
                        Intent intent = new Intent(context, detail_activity.class);
                        // The category comes from the first recipe, and the detail screen is
                        // titled with the row's header, for example "Salads" under "Salad
                        // Recipes".
                        intent.putExtra("catName", data.get(0).getRecCategory());
                        intent.putExtra("title", headerText);
                        context.startActivity(intent);
                        mainActivity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                });
            }
        }
    }
}
