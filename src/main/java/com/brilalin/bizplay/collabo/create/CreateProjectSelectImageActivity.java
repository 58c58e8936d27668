/*
 * Fetches the default cover images with FLOW_COVER_IMG_R002 and shows them in a two-column grid. A
 * tap ends the activity with RESULT_OK and the tapped URL as the extra SELECT_DEFAULT_IMAGE_URL.
 * The adapter reads the urls list directly, so the grid stays empty until the reply fills it and
 * notifies. Leaving without a tap sets no result here.
 */
package com.brilalin.bizplay.collabo.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.project.ProjectManager;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_COVER_IMG_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_COVER_IMG_R002_RES_COVER_IMG_REC;

import java.util.ArrayList;

/** The server's default cover images (FLOW_COVER_IMG_R002); the one tapped goes back as SELECT_DEFAULT_IMAGE_URL. */
public class CreateProjectSelectImageActivity extends BaseActivity {

    /**
     * URLs in reply order; grid position n shows urls.get(n).
     */
    private final ArrayList<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_project_select_image);
        RecyclerView grid = findViewById(R.id.rv_ImageList);
        // Two images per row.
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each cell is a bare ImageView, which onBindViewHolder casts itemView back to.
                ImageView image = new ImageView(parent.getContext());
                // The height is a fixed 300 pixels, not dp, so its size on screen depends on
                // display density.
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made.
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String url = urls.get(position);
                Glide.with(CreateProjectSelectImageActivity.this).load(url).into((ImageView) holder.itemView);
                // The listener is set on every bind because a recycled view must return the URL of
                // its current position.
                holder.itemView.setOnClickListener(v -> {
                    setResult(RESULT_OK, new Intent().putExtra("SELECT_DEFAULT_IMAGE_URL", url));
                    finish();
                });
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        };
        grid.setAdapter(adapter);

        ProjectManager.send(this, "FLOW_COVER_IMG_R002", ProjectManager.request(this), true, recv -> {
            TX_FLOW_COVER_IMG_R002_RES res = new TX_FLOW_COVER_IMG_R002_RES(this, recv, "FLOW_COVER_IMG_R002");
            TX_FLOW_COVER_IMG_R002_RES_COVER_IMG_REC rec = res.getCoverImgRec();
            // Walks the response's record set from the first record to the end, adding one URL per
            // record.
            for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) urls.add(rec.getCoverImgUrl());
            // Needed because the list was changed behind the adapter's back.
            adapter.notifyDataSetChanged();
        });
    }
}
