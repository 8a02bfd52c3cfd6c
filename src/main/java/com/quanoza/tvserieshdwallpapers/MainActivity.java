/*
 * Shows a two-column grid of wallpaper images built from the URL list in its starting intent, plus
 * a banner ad and a preloaded interstitial. initViews reads the "mappedData", "name" and
 * "imageUrlList" extras, wraps every URL in a JsonData carrying the same name, and gives the list
 * to a DataAdapter. The floating button forwards the map and the URL list to CategoryActivity.
 * Pressing back runs the default handling and then also opens the home screen.
 */
package com.quanoza.tvserieshdwallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    Intent intent;
    String name;
    FloatingActionButton fab;
    HashMap<String, String> mappedData;
    public PublisherInterstitialAd interstitial;
    public PublisherAdRequest adRequestI;
    private String InterstitalKey;
    ArrayList<String> imageUrlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // adInit needs R.id.adView, so it must run after setContentView.
        adInit();
        initViews();


        // name is assigned in initViews from the "name" extra, so this call has to come after it.
        this.setTitle(name);

    }


    public void initViews() {

        fab = (FloatingActionButton) findViewById(R.id.fab);
        intent = getIntent();
        Log.v("intent ", "" + intent);
        // These casts rely on the sender putting a HashMap and an ArrayList in as serializable
        // extras; a missing extra comes back as null.
        mappedData = (HashMap) intent.getSerializableExtra("mappedData");
        name = intent.getStringExtra("name");
        imageUrlList = (ArrayList) intent.getSerializableExtra("imageUrlList");

        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        // Cell heights come from the parent in DataAdapter rather than from the images, so the
        // RecyclerView can be declared fixed-size.
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager;

        layoutManager = new GridLayoutManager(getApplicationContext(), 2);

        recyclerView.setLayoutManager(layoutManager);
        prepareList(name);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v("Fab ", "Fab Clicked");
                Intent i = new Intent(getApplicationContext(), CategoryActivity.class);
                i.putExtra("mappedData", mappedData);
                i.putExtra("featuredList", imageUrlList);

                startActivity(i);

            }
        });


    }

    public void prepareList(String name) {

        ArrayList<JsonData> jsonDataList = prepareData(name);

        // The adapter gets the application context, which is why DataAdapter adds a new-task flag
        // when it starts an activity.
        DataAdapter adapter = new DataAdapter(getApplicationContext(), jsonDataList);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Builds one JsonData per URL in imageUrlList, in list order, all sharing the given name; an
     * empty list gives an empty grid.
     */
    public ArrayList<JsonData> prepareData(String name) {

        ArrayList<JsonData> jsonDataArrayList = new ArrayList<JsonData>();

        Log.v("arrylist ", "" + imageUrlList);
        Log.v("main name ", "" + name);
        for (String imgUrl : imageUrlList) {
            JsonData jsonData = new JsonData(name, imgUrl);
            jsonDataArrayList.add(jsonData);
        }


        return jsonDataArrayList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, this intent explicitly brings the home screen to the
        // front.
        final Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(a);

    }

    public void adInit() {
        InterstitalKey = getApplicationContext().getResources().getString(R.string.adIdInter);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Prepare the Interstitial Ad
        interstitial = new PublisherInterstitialAd(MainActivity.this);
        // Insert the Ad Unit ID
        interstitial.setAdUnitId(InterstitalKey);


        adRequestI = new PublisherAdRequest.Builder().build();
// Begin loading your interstitial.
        interstitial.loadAd(adRequestI);

    }

    /**
     * Shows the interstitial only once it has finished loading; otherwise the call does nothing.
     */
    private void displayInterstitial() {
        Log.v("adcount", "Ad called");
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

}
