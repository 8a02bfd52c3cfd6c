/*
 * Downloads a text response from a URL on a background thread. Back on the main thread, it either
 * parses the text as JSON and hands the result to MainActivity, or it reports a network problem
 * after a delay and sends the user home. doInBackground returns the whole body, or null on any
 * exception, and onPostExecute treats null as its failure signal. The "Featured" string array
 * becomes the image URL list, and each "data" object's name and images fields fill a
 * name-to-string map. Both go into the intent together with the fixed title "Featured".
 */
package com.quanoza.tvserieshdwallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class FetchData extends AsyncTask<Void, Void, String> {
    private Exception exception;
    Activity context;
    Intent intent;
    String url1;
    HashMap<String, String> mappedData;
    ArrayList<String> imgUrlList;

    public FetchData(Activity context, String url) {
        this.context = context;
        this.url1 = url;

    }

    protected void onPreExecute() {

    }

    /**
     * Reads the body line by line and appends a newline after each line, so the returned string
     * keeps its line breaks. Any failure, such as a malformed URL or a connection error, is logged
     * and yields null.
     */
    protected String doInBackground(Void... urls) {
        try {

            URL url = new URL(url1);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            try {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line).append("\n");
                }
                bufferedReader.close();
                return stringBuilder.toString();
            } finally {
                // Runs whether reading succeeded or threw, so the connection is released before
                // the outer catch sees any exception.
                urlConnection.disconnect();
            }
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);

            return null;
        }
    }

    protected void onPostExecute(String response) {
        if (response == null) {

            // onPostExecute runs on the main thread, so this Handler posts there. The toast, the
            // jump to the home screen and finish happen 5000 ms later.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.v("Networking Error ", "Network Error!");
                    Toast.makeText(context, "Network Problem!", Toast.LENGTH_LONG).show();
                    Intent a = new Intent(Intent.ACTION_MAIN);
                    a.addCategory(Intent.CATEGORY_HOME);
                    a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(a);
                    context.finish();

                }
            }, 5000);
        } else {
            mappedData = new HashMap<String, String>();
            JsonParser parser = new JsonParser();
            JsonObject o = parser.parse(response).getAsJsonObject();

            JsonArray featuredtArray = o.get("Featured").getAsJsonArray();
            imgUrlList = new ArrayList<>();

            // Adding each element of JSON array into ArrayList
            for (JsonElement obj : featuredtArray) {
                imgUrlList.add(obj.getAsString());
            }
            Log.v("Featured Images", "" + imgUrlList);


            JsonArray jsonArray = o.get("data").getAsJsonArray();

            for (JsonElement obj : jsonArray) {
                JsonObject jObject = obj.getAsJsonObject();

                // A repeated name overwrites the earlier entry, so the map keeps the last images
                // value for each name.
                mappedData.put(jObject.get("name").getAsString(), jObject.get("images").getAsString());

            }
            Log.v("mappedData ", mappedData.toString());
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("mappedData", mappedData);
            intent.putExtra("name", "Featured");
            intent.putExtra("imageUrlList", imgUrlList);
            context.startActivity(intent);
            context.finish();
        }
    }
}
