/*
 * Binds each ModelImage to a grid cell. The image is loaded into the cell's ImageView through the
 * shared loader, and the views count text is shown or hidden by a flag fixed at construction. The
 * list is held by reference, so clear empties the caller's list too.
 */
package brinoria.com.frontelevation.adopter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import brinoria.com.frontelevation.R;
import brinoria.com.frontelevation.model.ModelImage;

public class AdopterOnline extends RecyclerView.Adapter<AdopterOnline.Holder> {
    /**
     * Kept on disk too, so an image once shown can be shown again offline.
     */
    public static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    private final Context context;
    private final ArrayList<ModelImage> images;
    /**
     * True shows the views count on every cell; false hides it on every cell.
     */
    private final boolean showViews;

    public AdopterOnline(Context context, ArrayList<ModelImage> images, boolean showViews) {
        this.context = context;
        this.images = images;
        this.showViews = showViews;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ModelImage image = images.get(position);
        // An empty thumb falls back to the full image url; for example, thumb "" and image "a.png"
        // loads "a.png".
        String url = image.getThumb().isEmpty() ? image.getImage() : image.getThumb();
        ImageLoader.getInstance().displayImage(url, holder.image, OPTIONS);
        holder.views.setText(image.getViews());
        // Visibility is set on every bind because recycled holders keep whatever state the last
        // item left.
        holder.views.setVisibility(showViews ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void clear() {
        images.clear();
        notifyDataSetChanged();
    }

    /**
     * Looks up both child views once per inflated cell, so binds avoid findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView views;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.itemimage);
            views = itemView.findViewById(R.id.itemviews);
        }
    }
}
