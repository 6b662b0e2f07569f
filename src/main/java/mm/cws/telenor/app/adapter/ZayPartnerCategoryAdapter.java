/*
 * Shows partner categories, each as a name, a category image and a nested vertical list of that
 * category's partners. onBindViewHolder builds a fresh PartnerBannerAdapter for the category on
 * every bind. It passes the shared ItemTextListener down, so taps in every nested list reach the
 * same listener. A null or empty category list gives no rows.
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

import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.telenor_zay.Partner;
import mm.cws.telenor.app.mvp.model.telenor_zay.PartnerX;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.ItemTextListener;

public class ZayPartnerCategoryAdapter extends RecyclerView.Adapter<ZayPartnerCategoryAdapter.CategoryViewHolder> {

    private List<Partner> partners = null;
    private Context context;
    private ItemTextListener<PartnerX> listener;

    public ZayPartnerCategoryAdapter(Context context, ItemTextListener<PartnerX> listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns the stored list itself, which may be null before setPartners is called.
     */
    public List<Partner> getPartners() {
        return partners;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        Partner partner = partners.get(position);
        holder.categoryName.setText(partner.getCatName());
        // Screens wider than 750 by AppUtils.INSTANCE.getScreenWidth get the 3x image, and all
        // others get the 2x one. getCatImage must be non-null.
        if (AppUtils.INSTANCE.getScreenWidth(context) > 750) {
            Glide.with(context).load(partner.getCatImage().getImage3x()).into(holder.categoryImage);
        } else {
            Glide.with(context).load(partner.getCatImage().getImage2x()).into(holder.categoryImage);
        }
        // The nested adapter gets the category's partners and its name, along with the listener.
        PartnerBannerAdapter shopsAdapter = new PartnerBannerAdapter(context, partner.getPartner(), partner.getCatName(), listener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        holder.shopsList.setLayoutManager(linearLayoutManager);
        // Lets the nested list keep up to 20 off-screen rows without rebinding them.
        holder.shopsList.setItemViewCacheSize(20);
        holder.shopsList.setAdapter(shopsAdapter);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_telenor_zay_category, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Keeps the caller's list itself and rebinds every category row.
     */
    public void setPartners(List<Partner> partners) {
        this.partners = partners;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return partners == null || partners.isEmpty() ? 0 : partners.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView categoryName;
        private ImageView categoryImage;
        private RecyclerView shopsList;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            shopsList = itemView.findViewById(R.id.rvZayShops);
            categoryName = itemView.findViewById(R.id.tvCategoryName);
            categoryImage = itemView.findViewById(R.id.imgCategoryImage);
        }
    }
}
