/*
 * Opens MainActivity with the same extras CategoryActivity sends, then checks the grid's layout,
 * the image request reaching TestServer, each cell's colour, the fab's round trip through
 * CategoryActivity, and Back. Started intents are read from the application's shadow one at a
 * time, so each read must follow the click that started it.
 */
package com.quanoza.tvserieshdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/** Jobs 2, 3, 4 and 6: MainActivity's grid, its cells, its fab to CategoryActivity, and Back. */
@RunWith(RobolectricTestRunner.class)
public class GridTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Five entries let the colour test bind positions 0 to 4 and see the cycle wrap. The list is
     * mutable because the first test swaps in a real URL.
     */
    ArrayList<String> featured = new ArrayList<>(Arrays.asList("f0", "f1", "f2", "f3", "f4"));
    HashMap<String, String> mappedData = new HashMap<>();

    @Rule
    public final TestServer server = new TestServer();

    private MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private MainActivity featuredGrid() {
        return open(new Intent(app, MainActivity.class).putExtra("name", "Featured")
                .putExtra("imageUrlList", featured).putExtra("mappedData", mappedData));
    }

    @Test
    public void gridLoadsItsImagesAndTappingACellOpensWallpaper() throws Exception {
        // Only the first cell gets a URL on TestServer, so the awaited request can come from that
        // cell alone.
        featured.set(0, "http://127.0.0.1:8080/f0.png");
        MainActivity main = featuredGrid();
        assertEquals("Featured", main.getTitle());
        RecyclerView list = (RecyclerView) main.findViewById(R.id.card_recycler_view);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        View cell = list.getChildAt(0);
        // Each cell is expected to be half the list's height, with integer division, so a list of
        // 801 px gives cells of 400 px.
        assertEquals(list.getHeight() / 2, cell.getHeight());
        // Picasso asks the server for the cell's image.
        TestServer.await(() -> server.requests.contains("/f0.png"));

        cell.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Wallpaper.class.getName(), intent.getComponent().getClassName());
        assertEquals(featured.get(0), intent.getStringExtra("imageUrl"));
    }

    @Test
    public void cellColoursCycleByPosition() {
        RecyclerView list = (RecyclerView) featuredGrid().findViewById(R.id.card_recycler_view);
        DataAdapter adapter = (DataAdapter) list.getAdapter();
        DataAdapter.ViewHolder holder = adapter.createViewHolder(list, 0);
        // Four colours repeat by position: position 4 gets position 0's colour, so the cycle
        // length is four.
        String[] colours = {"#C5CAE9", "#FFECB3", "#E1BEE7", "#F0F4C3", "#C5CAE9"};
        for (int i = 0; i < colours.length; i++) {
            // One holder is rebound for each position, so the colour must be set on every bind,
            // not only when the holder is created.
            adapter.bindViewHolder(holder, i);
            assertEquals(Color.parseColor(colours[i]), ((ColorDrawable) holder.back_layout.getBackground()).getColor());
        }
    }

    @Test
    public void fabOpensCategoriesAndEachOpensItsGrid() {
        // The spaces in " s0 ,s1" must be trimmed to s0 and s1. The list must still show Drama
        // before Sci-Fi, sorted by name after Featured.
        mappedData.put("Sci-Fi", " s0 ,s1");
        mappedData.put("Drama", "d0");
        featuredGrid().findViewById(R.id.fab).performClick();
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Categories", categories.getTitle());
        ListView list = (ListView) categories.findViewById(R.id.category_list);
        ListAdapter entries = list.getAdapter();
        assertEquals(Arrays.asList("Featured", "Drama", "Sci-Fi"),
                Arrays.asList(entries.getItem(0), entries.getItem(1), entries.getItem(2)));

        // Position 2 is Sci-Fi in the sorted list.
        list.performItemClick(null, 2, 2);
        MainActivity sciFi = open(shadowOf(app).getNextStartedActivity());
        assertEquals("Sci-Fi", sciFi.getTitle());
        assertEquals(Arrays.asList("s0", "s1"), sciFi.imageUrlList);
        sciFi.findViewById(R.id.fab).performClick();
        // The map must survive the grid-to-categories round trip unchanged.
        assertEquals(mappedData, shadowOf(app).getNextStartedActivity().getSerializableExtra("mappedData"));

        list.performItemClick(null, 0, 0);
        MainActivity featuredAgain = open(shadowOf(app).getNextStartedActivity());
        assertEquals("Featured", featuredAgain.getTitle());
        // Featured comes from the featuredList extra the first grid's fab sent, not from
        // mappedData.
        assertEquals(featured, featuredAgain.imageUrlList);
    }

    @Test
    public void backGoesToTheHomeScreen() {
        MainActivity main = featuredGrid();
        // Back must both start a home intent and finish the grid.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
