/*
 * Collects a recipe-request form and stores each valid submission as a new child under "Recipes
 * request". The submit button checks that the name, recipe name and email are present and that the
 * email matches a pattern. On success it writes the request with a timestamp in seconds, shows a
 * confirmation and clears the fields. Otherwise it marks only the first failing field with an
 * error.
 */
package com.soltafen.andios.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.soltafen.andios.app.MainActivity;
import com.soltafen.andios.app.R;
import com.soltafen.andios.app.information;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class request_recipe_fragment extends Fragment {
    EditText etName, etEmail, etRecipeName, etShortMessage;
    Button btnSubmit;
    DatabaseReference databaseReference;

    RelativeLayout parentLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.request_recipe_fragment, container, false);

        // Root reference; the request is written under a child of this path.
        databaseReference = FirebaseDatabase.getInstance().getReference();

        // initializing the views

        etName = view.findViewById(R.id.etName);
        parentLayout = view.findViewById(R.id.parentLayout);
        etEmail = view.findViewById(R.id.etEmail);
        etRecipeName = view.findViewById(R.id.etRecipe);
        etShortMessage = view.findViewById(R.id.etMessage);
        btnSubmit = view.findViewById(R.id.btnSubmit);

        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Request Recipe");


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The short message is optional and is never checked, so an empty message is still
                // sent.
                if (!TextUtils.isEmpty(etName.getText().toString()) && !TextUtils.isEmpty(etRecipeName.getText().toString())
                        && !TextUtils.isEmpty(etEmail.getText().toString()) && isValidEmail(etEmail.getText().toString())) {
                    // Integer division turns milliseconds into whole seconds; for example,
                    // 12345678 ms becomes 12345.
                    Long tsLong = System.currentTimeMillis() / 1000;
                    information info = new information();
                    info.setName(etName.getText().toString());
                    info.setEmail(etEmail.getText().toString());
                    info.setRecName(etRecipeName.getText().toString());
                    info.setShortMsg(etShortMessage.getText().toString());
                    info.setTime(String.valueOf(tsLong));
                    // push() creates a unique child key, so separate requests never overwrite each
                    // other.
                    databaseReference.child("Recipes request").push().setValue(info);

                    // The confirmation is shown as soon as setValue is called; it does not wait
                    // for the write to finish.
                    Snackbar.make(parentLayout, "Your request has been sent", Snackbar.LENGTH_LONG).show();
                    etName.setText("");
                    etEmail.setText("");
                    etRecipeName.setText("");
                    etShortMessage.setText("");

                } else if (TextUtils.isEmpty(etName.getText().toString())) {
                    etName.setError("Please enter a name");
                } else if (TextUtils.isEmpty(etRecipeName.getText().toString()))
                    etRecipeName.setError("Please enter a recipe name");
                else if (!isValidEmail(etEmail.getText().toString())) {
                    etEmail.setError("Please enter a correct email address");
                }

            }
        });
        return view;
    }

    private boolean isValidEmail(String email) {
        final String EMAIL_PATTERN =
                "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

}
