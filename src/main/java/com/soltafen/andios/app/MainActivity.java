package com.soltafen.andios.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.soltafen.andios.app.fragments.home_fragment;
import com.soltafen.andios.app.fragments.request_recipe_fragment;

/**
 * Holds the home screen and the request form in one container, and the banner that the home rows
 * show. Its intent carries the slider recipes from splash_screen_activity.
 */
public class MainActivity extends AppCompatActivity {

    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //ads
        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        showHome();
    }

    // the home screen gets the slider recipes as its arguments
    private void showHome() {
        home_fragment fragment = new home_fragment();
        fragment.setArguments(getIntent().getExtras());
        show(fragment);
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itemHome:
                showHome();
                return true;
            case R.id.itemRequest:
                show(new request_recipe_fragment());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
