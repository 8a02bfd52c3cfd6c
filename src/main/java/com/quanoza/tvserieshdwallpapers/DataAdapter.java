/*
 * Binds a list of JsonData items to a two-column grid. Each row is inflated at half the parent's
 * measured height, gets a pastel background chosen by its position, and loads its image through
 * Picasso. The image URL is also stored as the ImageView's tag, so the row's click listener can
 * read it back and open the Wallpaper activity with it as the "imageUrl" extra.
 */
package com.quanoza.tvserieshdwallpapers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

    private Context context;
    private ArrayList<JsonData> data;
    /**
     * Four background colours cycled by adapter position; i % 4 keeps any position in range, e.g.
     * position 6 uses the third colour.
     */
    private String[] bcolors;

    public DataAdapter(Context context, ArrayList<JsonData> data) {
        this.context = context;
        this.data = data;
        bcolors = new String[]{"#C5CAE9", "#FFECB3", "#E1BEE7", "#F0F4C3"};
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        // The cast assumes the RecyclerView uses a GridLayoutManager, which MainActivity sets;
        // halving the measured height fits two rows per parent height.
        GridLayoutManager.LayoutParams glp = (GridLayoutManager.LayoutParams) lp;
        glp.height = (viewGroup.getMeasuredHeight() / 2);
        view.setLayoutParams(glp);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.back_layout.setBackgroundColor(Color.parseColor(bcolors[i % 4]));
        Picasso.with(context)
                .load(data.get(i).getImagesUrl()).fit().centerCrop()
                .into(viewHolder.imageView);

        // The click listener reads this tag, so it is set on every bind and follows the view when
        // it is recycled for another position.
        viewHolder.imageView.setTag(data.get(i).getImagesUrl());


    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        LinearLayout back_layout;


        public ViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.img_view);
            back_layout = (LinearLayout) view.findViewById(R.id.back_layout);

            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(context, Wallpaper.class);
                    i.putExtra("imageUrl", imageView.getTag().toString());
                    // MainActivity builds this adapter with the application context, and starting
                    // an activity from a non-activity context needs the new-task flag.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            });

        }


    }

}
