package com.quanoza.tvserieshdwallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Lists "Featured" and the category names from MainActivity's "mappedData". Choosing one opens
 * MainActivity with that entry's images.
 */
public class CategoryActivity extends AppCompatActivity {
    HashMap<String, String> mappedData;
    ArrayList<String> featuredList;
    ArrayList<String> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        Intent intent = getIntent();
        // The keys MainActivity's fab puts into the intent.
        mappedData = (HashMap) intent.getSerializableExtra("mappedData");
        featuredList = (ArrayList) intent.getSerializableExtra("featuredList");

        categories = new ArrayList<>();
        categories.add("Featured");
        categories.addAll(new TreeSet<>(mappedData.keySet()));

        ListView listView = (ListView) findViewById(R.id.category_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categories));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openCategory(categories.get(position));
            }
        });
    }

    /**
     * Opens MainActivity with the extras it reads. A category's "images" string holds its image
     * URLs, comma-separated.
     */
    public void openCategory(String name) {
        ArrayList<String> imageUrlList = featuredList;
        if (!name.equals("Featured")) {
            imageUrlList = new ArrayList<>();
            for (String imgUrl : mappedData.get(name).split(",")) {
                imageUrlList.add(imgUrl.trim());
            }
        }
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("name", name);
        i.putExtra("imageUrlList", imageUrlList);
        // Passed on, so the fab works again on the new screen.
        i.putExtra("mappedData", mappedData);
        startActivity(i);
    }
}
