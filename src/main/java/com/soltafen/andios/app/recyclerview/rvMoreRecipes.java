/*
 * Shows the recipes of one category as cards, each with a name and an image that PicassoImage
 * loads. A tap sends the chosen recipe's fields to recipe_detail_activity, using the context
 * passed in to start it. The holder looks up recipes in the same list the adapter binds.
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

import com.soltafen.andios.app.PicassoImage;
import com.soltafen.andios.app.R;
import com.soltafen.andios.app.information;
import com.soltafen.andios.app.recipe_detail_activity;

import java.util.ArrayList;

public class rvMoreRecipes extends RecyclerView.Adapter<rvMoreRecipes.myHolder> {

    ArrayList<information> data = new ArrayList<>();
    Context context;

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public rvMoreRecipes(Context context, ArrayList<information> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public rvMoreRecipes.myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_card_model, parent, false);
        // Passes the adapter's list on, so each holder looks up the same entries the adapter
        // shows.
        return new myHolder(view,context,data);
    }

    @Override
    public void onBindViewHolder(rvMoreRecipes.myHolder holder, int position) {
        // Each bind resets the reused card's name and starts loading that recipe's picture into
        // it.
        holder.text.setText(data.get(position).getRecName());
        PicassoImage.downloadImage(context,data.get(position).getRecPic(),holder.imageView);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class myHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView text;
        ImageView imageView;
        ArrayList<information> data = new ArrayList<>();
        Context context;

        public myHolder(View itemView,Context context,ArrayList<information> data) {
            super(itemView);
            this.context = context;
            this.data = data;
            text = itemView.findViewById(R.id.tvRecipeName);
            imageView = itemView.findViewById(R.id.itemImages);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is taken at tap time, so a recycled card resolves to the recipe it
            // currently shows.
            int position = getAdapterPosition();

            information current = data.get(position);


            Intent intent = new Intent(context,recipe_detail_activity.class);
            intent.putExtra("recName",current.getRecName());
            intent.putExtra("recIng",current.getRecIngredients());
            intent.putExtra("recDir",current.getRecDirections());
            intent.putExtra("recPic",current.getRecPic());
            intent.putExtra("recCat",current.getRecCategory());
            // A recipe without a note sends "empty" in place of null.
            if (current.getRecNote()==null){
                intent.putExtra("recNote","empty");
            }else {
                intent.putExtra("recNote",current.getRecNote());
            }
            // Started from the stored context with no override, so the screen opens with the
            // default transition.
            context.startActivity(intent);
        }
    }
}
