/*
 * Shows a splash layout while Ion fetches a JSON object from the URL string resource. On success
 * it starts MainActivity with the parsed data; on error it shows a network toast and sends the
 * user to the home screen. Either way the splash activity finishes, so it does not stay behind on
 * the back stack. Parsing matches FetchData: the "Featured" array becomes the image URL list, and
 * each "data" element adds a name-to-images entry to the map.
 */
package com.quanoza.tvserieshdwallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.HashMap;

public class SplashActivity extends AppCompatActivity {
    /**
     * Database Reference
     */
    DatabaseReference mDatabase;
    String URL;
    Intent intent;
    HashMap<String, String> mappedData;
    ArrayList<String> imgUrlList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        downloadData(getResources().getString(R.string.URL));


    }

    public void downloadData(String URL) {

        // Ion calls back with either an exception or a result, and result is read only when e is
        // null.
        Ion.with(getApplicationContext())
                .load(URL)
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        if (e == null) {
                            mappedData = new HashMap<String, String>();

                            // Expects "Featured" to be an array of strings and "data" an array of
                            // objects; a missing key or a different type throws inside this
                            // callback.
                            JsonArray featuredtArray = result.get("Featured").getAsJsonArray();
                            imgUrlList = new ArrayList<>();

                            // Adding each element of JSON array into ArrayList
                            for (JsonElement obj : featuredtArray) {
                                imgUrlList.add(obj.getAsString());
                            }
                            Log.v("Featured Images", "" + imgUrlList);

                            JsonArray jsonArray = result.get("data").getAsJsonArray();

                            for (JsonElement obj : jsonArray) {
                                JsonObject jObject = obj.getAsJsonObject();

                                // Each entry maps a name to its images string; a duplicate name
                                // keeps only the last value.
                                mappedData.put(jObject.get("name").getAsString(), jObject.get("images").getAsString());

                            }
                            Log.v("mappedData ", mappedData.toString());
                            intent = new Intent(SplashActivity.this, MainActivity.class);
                            // These keys must match the ones MainActivity reads in initViews.
                            intent.putExtra("mappedData", mappedData);
                            intent.putExtra("name", "Featured");
                            intent.putExtra("imageUrlList", imgUrlList);
                            startActivity(intent);
                            SplashActivity.this.finish();

                        } else {

                            Log.v("Networking Error ", "" + e);
                            Toast.makeText(getApplicationContext(), "Network Problem!", Toast.LENGTH_LONG).show();
                            // Unlike FetchData, this error path runs immediately, with no delay
                            // before leaving.
                            Intent a = new Intent(Intent.ACTION_MAIN);
                            a.addCategory(Intent.CATEGORY_HOME);
                            a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(a);
                            SplashActivity.this.finish();
                        }
                    }
                });


    }
}
