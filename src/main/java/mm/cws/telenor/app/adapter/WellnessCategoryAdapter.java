/*
 * Shows Partner categories from the wellness model as rows of a name, an image and a nested
 * vertical list of that category's partners. setCategories replaces the list and redraws.
 * onBindViewHolder picks the 3x or 2x category image by screen width and gives each row a fresh
 * PartnerAdapter built from the category's partners, its name and the shared ItemTextListener for
 * taps on a PartnerX.
 */
package mm.cws.telenor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.telenor_wellness.Partner;
import mm.cws.telenor.app.mvp.model.telenor_wellness.PartnerX;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.ItemTextListener;

public class WellnessCategoryAdapter extends RecyclerView.Adapter<WellnessCategoryAdapter.WellnessShopsViewHolder> {

    private List<Partner> categories = null;
    private Context context;
    private ItemTextListener<PartnerX> shopListener;

    public WellnessCategoryAdapter(Context context, ItemTextListener<PartnerX> shopListener) {
        this.context = context;
        this.shopListener = shopListener;
    }

    /**
     * Returns the adapter's own list reference, which is null before setCategories is called.
     */
    public List<Partner> getCategories(){
        return categories;
    }

    @Override
    public void onBindViewHolder(@NotNull WellnessShopsViewHolder holder, int position) {
        // Only reached with a non-null list, since getItemCount returns 0 when categories is null
        // or empty.
        Partner category = categories.get(position);
        holder.categoryName.setText(category.getCatName());
        // Widths above 750 load the 3x image and the rest load the 2x one; for example, a width of
        // 720 loads image2x.
        if (AppUtils.INSTANCE.getScreenWidth(context) > 750) {
            Glide.with(context).load(category.getCatImage().getImage3x()).into(holder.categoryImage);
        } else {
            Glide.with(context).load(category.getCatImage().getImage2x()).into(holder.categoryImage);
        }
        // A new nested adapter and layout manager are made on every bind, so a recycled row shows
        // only the current category's partners.
        PartnerAdapter shopAdapter = new PartnerAdapter(context, category.getPartner(), category.getCatName(), shopListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        holder.shopsList.setLayoutManager(linearLayoutManager);
        // Keeps up to 20 offscreen nested rows attached-ready in the cache instead of returning
        // them to the shared pool.
        holder.shopsList.setItemViewCacheSize(20);
        holder.shopsList.setAdapter(shopAdapter);
    }

    @NonNull
    @NotNull
    @Override
    public WellnessShopsViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_telenor_zay_category, parent, false);
        return new WellnessShopsViewHolder(view);
    }

    public void setCategories(List<Partner> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (categories == null || categories.isEmpty()) {
            return 0;
        } else {
            return categories.size();
        }
    }

    public class WellnessShopsViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView shopsList;
        private TextView categoryName;
        private ImageView categoryImage;

        public WellnessShopsViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            shopsList = itemView.findViewById(R.id.rvZayShops);
            categoryName = itemView.findViewById(R.id.tvCategoryName);
            categoryImage = itemView.findViewById(R.id.imgCategoryImage);
        }
    }
}
