/*
 * Builds the home screen. It rebuilds the recipe records from six parallel string lists in the
 * fragment arguments and gives them to mainRecyclerview. It also passes the activity's ad view,
 * the progress bar and the loading indicator to that adapter, so the adapter controls them.
 */
package com.soltafen.andios.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdView;
import com.soltafen.andios.app.MainActivity;
import com.soltafen.andios.app.R;
import com.soltafen.andios.app.information;
import com.soltafen.andios.app.recyclerview.mainRecyclerview;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class home_fragment extends Fragment {
    RecyclerView recyclerView;
    ProgressBar progressBar;
    mainRecyclerview adapter;
    AdView adView;
    MainActivity mainActivity = (MainActivity) getActivity();
    AVLoadingIndicatorView loadingIndicatorView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment,container,false);
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.homeRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadingIndicatorView = view.findViewById(R.id.indicator);

        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Recipe Queen");

        // The ad view is looked up in the activity's layout, not in this fragment's view.
        adView = getActivity().findViewById(R.id.adView);


        // The arguments must hold all six lists. Index i in each list describes the same recipe,
        // and any list shorter than recName makes the loop below throw IndexOutOfBoundsException.
        recNameArray = getArguments().getStringArrayList("recName");
        recDirArray = getArguments().getStringArrayList("recDir");
        recPicArray = getArguments().getStringArrayList("recPic");
        recIngArray = getArguments().getStringArrayList("recIng");
        recNoteArray = getArguments().getStringArrayList("recNote");
        recCatArray = getArguments().getStringArrayList("recCat");
        // The data field outlives the view, so it is cleared before rebuilding when onCreateView
        // runs again on the same fragment.
        data.clear();
        // recName sets the loop length. No cooking time is passed in, so recTime stays unset on
        // these records.
        for (int i = 0; i < recNameArray.size(); i++)
        {
            information info = new information();
            info.setRecName(recNameArray.get(i));
            info.setRecDirections(recDirArray.get(i));
            info.setRecPic(recPicArray.get(i));
            info.setRecIngredients(recIngArray.get(i));
            info.setRecNote(recNoteArray.get(i));
            info.setRecCategory(recCatArray.get(i));

            data.add(info);
        }

        adapter = new mainRecyclerview(adView,getActivity(),(MainActivity)getActivity(),progressBar,data,loadingIndicatorView);

        // Tells the RecyclerView that item changes do not change its own size, which lets it skip
        // some layout passes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);


        return view;
    }


    /**
     * These starting lists are replaced by the argument lists on each onCreateView.
     */
    ArrayList<String> recNameArray = new ArrayList<String>();
    ArrayList<String> recDirArray = new ArrayList<String>();
    ArrayList<String> recPicArray = new ArrayList<String>();
    ArrayList<String> recIngArray = new ArrayList<String>();
    ArrayList<String> recNoteArray = new ArrayList<String>();
    ArrayList<String> recCatArray = new ArrayList<String>();
    ArrayList<information> data = new ArrayList();


    @Override
    public void onStop() {

        super.onStop();
    }
}
