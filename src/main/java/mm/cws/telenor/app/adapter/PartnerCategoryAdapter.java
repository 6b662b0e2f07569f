/*
 * Shows Partner categories as rows of an image and a name, and reports a tapped row's Partner to
 * OnPartnerClickListener. setPartners copies the given list into the adapter's own list. While
 * that list is empty, the adapter reports a single row of view type -1, built as a blank TextView.
 * Real rows are inflated from item_loyalty_catagory_page with a click listener attached when the
 * holder is created, and bind fills them from getPartner. onItemClick looks up the position at tap
 * time, so a reused holder reports the partner it currently shows.
 */
package mm.cws.telenor.app.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedList;
import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.telenor_wellness.CatImage;
import mm.cws.telenor.app.mvp.model.telenor_wellness.Partner;

public class PartnerCategoryAdapter extends RecyclerView.Adapter<PartnerCategoryAdapter.CategoryBaseViewHolder> {
    /**
     * Owned by the adapter and never replaced; setPartners refills it, so later changes to the
     * list passed in do not reach the adapter.
     */
    private List<Partner> partners = new LinkedList<>();
    private OnPartnerClickListener listener;

    public PartnerCategoryAdapter(OnPartnerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Taps while the holder has no adapter position, such as during a layout change, are dropped.
     */
    private void onItemClick(CategoryViewHolder holder, View v){
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        this.listener.onPartnerClick(getPartner(position));
    }

    /**
     * An index lookup on a LinkedList walks the list, so its cost grows with the position.
     */
    public Partner getPartner(int position) {
        return partners.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull CategoryBaseViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.bind(getPartner(position));
        }
    }

    @Override
    public CategoryBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // View type -1 is returned by getItemViewType only while the list is empty, and gets a
        // blank centred TextView placeholder.
        if (viewType == -1) {
            TextView view = new TextView(parent.getContext());
            view.setText("");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.parseColor("#374875"));
            int height = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
            view.setLayoutParams(new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new CategoryHeaderViewHolder(view);
        } else {
            View categoryView = layoutInflater.inflate(R.layout.item_loyalty_catagory_page, parent, false);
            CategoryViewHolder vh = new CategoryViewHolder(categoryView);
            // The listener is attached here rather than in bind, so each holder gets it once and
            // it resolves the partner when tapped.
            categoryView.setOnClickListener(v -> {
                this.onItemClick(vh, v);
            });
            return vh;
        }
    }

    @Override
    public void onViewRecycled(CategoryBaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.itemView.clearAnimation();
    }

    public void setPartners(List<Partner> partners) {
        // A null argument is ignored and keeps the current partners. An empty list clears them and
        // brings back the placeholder row.
        if (partners != null) {
            this.partners.clear();
            this.partners.addAll(partners);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, the placeholder built for view type -1.
        if (partners.isEmpty()) {
            return 1;
        }
        return partners.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(partners.isEmpty()){
            return -1;
        }
        return super.getItemViewType(position);
    }

    public static class CategoryBaseViewHolder extends RecyclerView.ViewHolder {

        public CategoryBaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class CategoryHeaderViewHolder extends CategoryBaseViewHolder {
        public CategoryHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class CategoryViewHolder extends CategoryBaseViewHolder {
        ImageView categoryImage;
        TextView categoryTitle;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryImage = itemView.findViewById(R.id.imgCategory1);
            categoryTitle = itemView.findViewById(R.id.categoryTitle1);
        }

        public void bind(Partner partner) {
            // A null partner, name or 2x image URL leaves the matching view as it was last bound.
            if (partner != null) {
                if (partner.getCatName() != null) {
                    setCategoryName(partner.getCatName());
                }
                CatImage catImage = partner.getCatImage();
                if (catImage != null && catImage.getImage2x() != null) {
                    loadCategoryImage(catImage.getImage2x());
                }
            }
        }

        public void loadCategoryImage(String imgUrl) {
            Glide.with(itemView.getContext()).load(imgUrl).into(categoryImage);
        }

        public void setCategoryName(String title) {
            categoryTitle.setText(title);
        }
    }

    public interface OnPartnerClickListener {
        void onPartnerClick(Partner partner);
    }
}
