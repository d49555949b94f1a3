/*
 * Fills the recipe detail layout from fragment arguments instead of intent extras. It loads the
 * picture through PicassoImage, sets the name, ingredients and directions, and shows the note
 * views only when a note is present. The argument keys are the same ones recipe_detail_activity
 * reads from its intent.
 */
package com.soltafen.andios.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class recipe_detail_fragment extends Fragment {

    ImageView ivRecPic;
    TextView tvRecName,tvIngredients,tvDirections,tvNoteLabel,tvRecNote;
    Bundle bundle;
    String strNote;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //inflate fragment
        final View view = inflater.inflate(R.layout.recipe_detail_fragment,container,false);

        //Find IDs By XML
        ivRecPic = view.findViewById(R.id.ivRecPic);
        tvRecName = view.findViewById(R.id.tvRecName);
        tvDirections = view.findViewById(R.id.tvRecDirections);
        tvIngredients = view.findViewById(R.id.tvRecIngredients);
        tvNoteLabel = view.findViewById(R.id.tvRecNot);
        tvRecNote = view.findViewById(R.id.tvRecNote);

        //get arguments
        bundle = getArguments();
        //GET NOTE
        strNote = bundle.getString("recNote");

        PicassoImage.downloadImage(getActivity(),bundle.getString("recPic"),ivRecPic);
        tvRecName.setText(bundle.getString("recName"));
        tvIngredients.setText(bundle.getString("recIng"));
        tvDirections.setText(bundle.getString("recDir"));

        // Unlike the activity's "empty" marker, here a missing "recNote" key (null) hides both
        // note views; any string that is present is shown.
        if (strNote == null)
        {
            tvNoteLabel.setVisibility(View.GONE);
            tvRecNote.setVisibility(View.GONE);
        }
        else {
            tvNoteLabel.setVisibility(View.VISIBLE);
            tvRecNote.setVisibility(View.VISIBLE);
            tvRecNote.setText(strNote);
        }


        return view;
    }


}
