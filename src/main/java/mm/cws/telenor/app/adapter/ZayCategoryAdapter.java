/*
 * Shows Partner categories from the zay model as rows of a name, an image and a nested horizontal
 * strip of that category's shops. setCategories replaces the list and redraws. onBindViewHolder
 * picks the 3x or 2x category image by screen width and gives each row a fresh PartnerShopAdapter
 * built from the category's partners and the shared ModelCallback for taps on a PartnerX.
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
import mm.cws.telenor.app.mvp.model.telenor_zay.Partner;
import mm.cws.telenor.app.mvp.model.telenor_zay.PartnerX;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.ModelCallback;

public class ZayCategoryAdapter extends RecyclerView.Adapter<ZayCategoryAdapter.ZayShopsViewHolder> {

    private List<Partner> categories = null;
    private Context context;
    private ModelCallback<PartnerX> shopListener;

    public ZayCategoryAdapter(Context context, ModelCallback<PartnerX> shopListener) {
        this.context = context;
        this.shopListener = shopListener;
    }

    @Override
    public void onBindViewHolder(@NotNull ZayShopsViewHolder holder, int position) {
        // Only reached with a non-null list, since getItemCount returns 0 when categories is null
        // or empty.
        Partner category = categories.get(position);
        holder.categoryName.setText(category.getCatName());
        // Widths above 750 load the 3x image and the rest load the 2x one; for example, a width of
        // 1080 loads image3x.
        if (AppUtils.INSTANCE.getScreenWidth(context) > 750) {
            Glide.with(context).load(category.getCatImage().getImage3x()).into(holder.categoryImage);
        } else {
            Glide.with(context).load(category.getCatImage().getImage2x()).into(holder.categoryImage);
        }
        // A new shop adapter and horizontal layout manager are made on every bind, so a recycled
        // row shows only the current category's shops.
        PartnerShopAdapter shopAdapter = new PartnerShopAdapter(context, category.getPartner(), shopListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.shopsList.setLayoutManager(linearLayoutManager);
        // Keeps up to 20 offscreen shop items in the nested list's cache instead of returning them
        // to the shared pool.
        holder.shopsList.setItemViewCacheSize(20);
        holder.shopsList.setAdapter(shopAdapter);
    }

    @NonNull
    @NotNull
    @Override
    public ZayShopsViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_telenor_zay_category, parent, false);
        return new ZayShopsViewHolder(view);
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

    public class ZayShopsViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView shopsList;
        private TextView categoryName;
        private ImageView categoryImage;

        public ZayShopsViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            shopsList = itemView.findViewById(R.id.rvZayShops);
            categoryName = itemView.findViewById(R.id.tvCategoryName);
            categoryImage = itemView.findViewById(R.id.imgCategoryImage);
        }
    }
}
