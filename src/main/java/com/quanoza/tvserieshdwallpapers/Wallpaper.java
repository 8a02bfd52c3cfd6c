/*
 * Downloads one image, lets the user choose a crop region, and sets the cropped bitmap as the
 * device wallpaper. initViews reads the "imageUrl" extra, shows a loading dialog and starts the
 * Ion download. The download callback closes the dialog, then either puts the bitmap into the
 * CropView or shows a toast and finishes the activity two seconds later. The floating button
 * offers the interstitial if it has loaded, then runs the crop. The crop listener hands its bitmap
 * to WallpaperManager and records a result text in msg, which cropImage shows as a snackbar and a
 * toast.
 */
package com.quanoza.tvserieshdwallpapers;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.takusemba.cropme.CropView;
import com.takusemba.cropme.OnCropListener;

import java.io.File;
import java.io.IOException;

public class Wallpaper extends AppCompatActivity {
    File imageFile;
    Bitmap bitmap;
    Intent intent;
    public PublisherInterstitialAd interstitial;
    public PublisherAdRequest adRequestI;
    private String InterstitalKey;
    ImageView imageView;
    ProgressDialog progress;
    CropView cropView;
    WallpaperManager wallpaperManager;
    String msg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);

        // initViews runs first, so the loading dialog and the image download start before the
        // interstitial begins loading.
        initViews();
        adInit();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayInterstitial();
                cropImage(view);

            }
        });
    }

    public void initViews() {

        cropView = (CropView) findViewById(R.id.cropView);
        wallpaperManager = WallpaperManager.getInstance(this);
        imageFile = null;
        intent = getIntent();
        progress = new ProgressDialog(this);
        String imageUrl = intent.getStringExtra("imageUrl");

        progress.setMessage("Loading...");
        progress.show();

        downloadImage(imageUrl);

    }

    public void downloadImage(String imageUrl) {
        Ion.with(getApplicationContext())
                .load(imageUrl)
                .withBitmap()
                .asBitmap()
                .setCallback(new FutureCallback<Bitmap>() {

                    @Override
                    public void onCompleted(Exception e, Bitmap result) {
                        // The dialog is cancelled before e is checked, so it closes on both
                        // success and failure.
                        progress.cancel();
                        if (e == null) {
                            bitmap = result;
                            cropView.setBitmap(result);


                        } else {
                            Toast.makeText(getApplicationContext(), "Network Problem", Toast.LENGTH_SHORT).show();
                            Handler handler = new Handler();
                            // The 2000 ms delay keeps the toast on screen before the activity
                            // closes.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Wallpaper.this.finish();
                                }
                            }, 2000);
                        }
                    }
                });
    }

    void cropImage(View view) {

        try {
            // The crop result arrives through OnCropListener; onSuccess receives the cropped
            // bitmap, whose parameter shadows the bitmap field.
            cropView.crop(new OnCropListener() {

                @Override
                public void onSuccess(Bitmap bitmap) {

                    try {

                        // WallpaperManager.setBitmap can throw IOException, which is caught here
                        // and turned into the "Failed" message.
                        wallpaperManager.setBitmap(bitmap);
                        msg = "Wallpaper Chaged Successfully!";
                    } catch (IOException e) {
                        e.printStackTrace();

                        msg = "Failed";
                    }
                }

                @Override
                public void onFailure() {

                    msg = "Failed";
                }
            });
        } catch (Exception e) {

            // An exception thrown by the crop call itself also sets msg to "Failed" and is logged.
            msg = "Failed";
            Log.v("Wallpaper Error ", "" + e);
        }
        // The same msg text goes to both a snackbar anchored on the clicked view and a toast.
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();


    }

    public void adInit() {
        // Reads the interstitial ad unit ID from resources and starts loading straight away, so
        // the ad has the whole crop session to become ready.
        InterstitalKey = getApplicationContext().getResources().getString(R.string.adIdInter);
        // Prepare the Interstitial Ad
        interstitial = new PublisherInterstitialAd(Wallpaper.this);
        // Insert the Ad Unit ID
        interstitial.setAdUnitId(InterstitalKey);


        adRequestI = new PublisherAdRequest.Builder().build();
// Begin loading your interstitial.
        interstitial.loadAd(adRequestI);

    }

    /**
     * Logs the load state and shows the ad only if it has loaded; an ad that has not loaded is
     * skipped and not requested again here.
     */
    private void displayInterstitial() {
        Log.v("adcount", "Ad called " + interstitial.isLoaded() + " " + interstitial.toString());
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }


}
