/*
 * Shows a list of recipes as cards, each with a name and an image that PicassoImage loads from the
 * recipe's picture value. Tapping a card sends all of that recipe's fields to
 * recipe_detail_activity as intent extras and plays the slide animation. The holder reads the
 * recipe from the same list the adapter binds, so a position maps to the same entry in both.
 */
package com.soltafen.andios.app.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltafen.andios.app.MainActivity;
import com.soltafen.andios.app.PicassoImage;
import com.soltafen.andios.app.R;
import com.soltafen.andios.app.information;
import com.soltafen.andios.app.recipe_detail_activity;

import java.util.ArrayList;

public class recyclerviewWithNonImg extends RecyclerView.Adapter<recyclerviewWithNonImg.myHolder> {

    /**
     * Taken from the caller without copying, so the item count and bound rows follow later changes
     * to that list.
     */
    ArrayList<information> data = new ArrayList<>();
    Context context;
    MainActivity mainActivity;

    public recyclerviewWithNonImg(Context context, ArrayList<information> data, MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.context = context;
        this.data = data;
    }

    @Override
    public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_card_model,parent,false);
        // Each holder gets the adapter's own list, so its clicks resolve positions against what is
        // on screen.
        return new myHolder(view,data,context);
    }

    @Override
    public void onBindViewHolder(myHolder holder, int position) {

        // Rows are reused, so each bind resets the name and starts a new image load for that row.
        holder.text.setText(data.get(position).getRecName());
        PicassoImage.downloadImage(context,data.get(position).getRecPic(),holder.imageView);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Also handles clicks on its whole row by implementing OnClickListener itself.
     */
    public class myHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView text;
        ImageView imageView;
        FragmentTransaction transaction;
        ArrayList<information> data = new ArrayList<>();
        Context context;

        public myHolder(View itemView,ArrayList<information> data,Context context) {
            super(itemView);
            this.context = context;
            this.data = data;
            text = itemView.findViewById(R.id.tvRecipeName);
            imageView =itemView.findViewById(R.id.itemImages);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so it still points to the right recipe after
            // rows have been recycled.
            int position = getAdapterPosition();
            information current = data.get(position);

            //PASS THE SELECTED RECIPE TO THE DETAIL SCREEN VIA INTENT EXTRAS
            Intent intent = new Intent(mainActivity,recipe_detail_activity.class);
            intent.putExtra("recPic",current.getRecPic());
            intent.putExtra("recName",current.getRecName());
            intent.putExtra("recIng",current.getRecIngredients());
            intent.putExtra("recDir",current.getRecDirections());
            intent.putExtra("recCat",current.getRecCategory());
            // A missing note is sent as "empty", so the detail screen always receives a value.
            if (current.getRecNote()==null){
                intent.putExtra("recNote","empty");
            }else {
                intent.putExtra("recNote",current.getRecNote());
            }
            context.startActivity(intent);
            // Called after startActivity to set the slide-in and slide-out animations for that
            // opening.
            mainActivity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);


        }

    }
}
