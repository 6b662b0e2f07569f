/*
 * Shows the dashboard's discover features, each with its text and an image whose size comes from a
 * 260 x 290 base scaled by screen density. setFeatures replaces the list and redraws it, and
 * getItemCount treats a null list as empty. Images are loaded by Glide only while the row's
 * context is not a destroyed or finishing Activity. A row click looks up the feature at the
 * holder's current position and passes it to the FeatureClickListener.
 */
package mm.cws.telenor.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.dashboard.HomeDashboardDataAttributesGetDiscoverFeatures;
import mm.cws.telenor.app.utils.AppUtils;

public class DiscoverFeaturesAdapter extends RecyclerView.Adapter<DiscoverFeaturesAdapter.DiscoverBaseViewHolder>{

    /**
     * Called from row clicks without a null check, so the constructor needs a non-null listener.
     */
    protected FeatureClickListener listener = null;
    /**
     * Starts as an empty list, so the adapter shows no rows before setFeatures runs.
     */
    private List<HomeDashboardDataAttributesGetDiscoverFeatures> features = new ArrayList<>();

    public interface FeatureClickListener {
        public void onFeatureClick(HomeDashboardDataAttributesGetDiscoverFeatures t);
    }

    public class DiscoverBaseViewHolder extends RecyclerView.ViewHolder {
        public DiscoverBaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FeatureViewHolder extends DiscoverBaseViewHolder {
        TextView nameView;
        ImageView imageView;

        public FeatureViewHolder(View itemView)
        {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tvItemName);
            imageView = (ImageView) itemView.findViewById(R.id.imgItem);

            // Set once for each holder, so the click reads the current position instead of a
            // captured one.
            this.itemView.setOnClickListener( (View view) -> onItemClick(view) );
        }

        private void onItemClick(View view)
        {
            // The position within this adapter, even when it is joined with others. NO_POSITION
            // means the holder is being removed, and the click is dropped.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
                DiscoverFeaturesAdapter.this.listener.onFeatureClick(features.get(position));
        }
    }

    public DiscoverFeaturesAdapter(FeatureClickListener listener) {
        super();
        this.listener = listener;
    }

    /**
     * Glide refuses to start a load for a destroyed Activity, so such loads are skipped. A context
     * that is not an Activity counts as alive.
     */
    private boolean isContextAlive(Context context) {

        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            final Activity activity = (Activity) context;

            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull final DiscoverBaseViewHolder holderx, int position) {

        if(holderx instanceof FeatureViewHolder) {
            FeatureViewHolder holder = (FeatureViewHolder) holderx;

            HomeDashboardDataAttributesGetDiscoverFeatures t = features.get(position);
            // A null entry blanks both the text and the image.
            if (t!=null) {

                holder.nameView.setText(t.getText());
                HomeDashboardDataAttributesGetDiscoverFeatures.Image image = t.getImage();
                if (image!=null && !TextUtils.isEmpty(image.getImg3x())) {
                    Context context = holderx.itemView.getContext();
                    // When the context is dead no load starts, and the view keeps whatever image
                    // it had.
                    if (isContextAlive(context)) {
                        Glide.with(context).load(image.getImg3x()).into(holder.imageView);
                    }
                } else {
                    // Resource 0 clears the image, so a recycled row does not keep a previous
                    // feature's picture.
                    holder.imageView.setImageResource(0);
                }
            }  else {
                holder.nameView.setText("");
                holder.imageView.setImageResource(0);
            }
        }
    }

    @Override
    public DiscoverBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        Context context = parent.getContext();

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_discover_features, parent, false);

        FeatureViewHolder viewHolder = new FeatureViewHolder(itemView);

        // scale the 260 x 290 image to the screen
        float ratio = AppUtils.getScreenDensity(context);

        // The changed params are not set back on the view; the new width and height take effect
        // because they are written into the params object it already holds.
        ViewGroup.LayoutParams layoutParams = viewHolder.imageView.getLayoutParams();
        layoutParams.width = Math.round(ratio*260f);
        layoutParams.height = Math.round(ratio*290f);

        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull DiscoverBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    public void setFeatures(List<HomeDashboardDataAttributesGetDiscoverFeatures> features) {
        // Stores the caller's list as it is. Passing null gives a count of 0.
        this.features = features;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (this.features!=null) {
            return this.features.size();
        }
        return 0;
    }

}
