/*
 * Shows loyalty offer categories in a RecyclerView, each row with a title and an image loaded
 * through Glide, and reports a tapped category to LoyaltyCategoryListener. setItems copies the
 * given categories into the adapter's own list and redraws. While that list is empty, getItemCount
 * and getItemViewType yield one row of type -1, which onCreateViewHolder turns into a blank
 * centred TextView. Click handling is wired once per holder when it is created, and
 * onCategoryClicked resolves the holder's current position to an item only at tap time.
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

import java.util.LinkedList;
import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffersDataAttribute;
import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffersDataAttributeCatImage;

public class LoyaltyCategoryAdapter extends RecyclerView.Adapter<LoyaltyCategoryAdapter.LoyaltyCategoryBaseViewHolder> {
    /**
     * Owned by the adapter and never null. setItems copies into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private List<LoyaltyOffersDataAttribute> items = new LinkedList<>();
    private LoyaltyCategoryListener listener;

    public interface LoyaltyCategoryListener {
        void onCategorySelected(LoyaltyOffersDataAttribute loyaltyOffersDataAttribute);
    }

    public LoyaltyCategoryAdapter(LoyaltyCategoryListener loyaltyCategoryListener) {
        this.listener = loyaltyCategoryListener;
    }

    /**
     * Static holders keep no reference to the adapter; clicks reach it through the lambda set in
     * onCreateViewHolder.
     */
    public static class LoyaltyCategoryBaseViewHolder extends RecyclerView.ViewHolder {
        public LoyaltyCategoryBaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class LoyaltyCategoryHeaderViewHolder extends LoyaltyCategoryBaseViewHolder {
        public LoyaltyCategoryHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class LoyaltyCategoryViewHolder extends LoyaltyCategoryBaseViewHolder {


        ImageView imageView;
        TextView titleView;

        public LoyaltyCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imgCategory1);
            titleView = (TextView) itemView.findViewById(R.id.categoryTitle1);
        }

        /**
         * A null item binds nothing, and a missing name or image leaves that view untouched.
         */
        public void bind(LoyaltyOffersDataAttribute item) {
            if (item != null) {
                if (item.getCatName() != null) {
                    setTitle(item.getCatName());
                }

                LoyaltyOffersDataAttributeCatImage image = item.getCatImage();
                // Only the 2x image URL is used; Glide loads it asynchronously into the image
                // view.
                if (image != null && image.getImage2x() != null) {
                    loadImage(image.getImage2x());
                }
            }
        }

        public void loadImage(String url) {
            Glide.with(itemView.getContext()).load(url).into(imageView);
        }


        public void setTitle(String title) {
            titleView.setText(title);
        }

    }

    /**
     * Reads the holder's position at tap time rather than at bind time, so a moved row reports its
     * current item. NO_POSITION, which occurs for example while a data change is pending, is
     * ignored.
     */
    private void onCategoryClicked(LoyaltyCategoryViewHolder aViewHolder,View view) {
        int position = aViewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        listener.onCategorySelected(getItem(position));
    }


    public LoyaltyOffersDataAttribute getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull LoyaltyCategoryBaseViewHolder category, int position) {
        if (category instanceof LoyaltyCategoryViewHolder) {
            ((LoyaltyCategoryViewHolder) category).bind(getItem(position));
        }
    }

    @NonNull
    @Override
    public LoyaltyCategoryBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Type -1 comes only from getItemViewType when there are no items.
        if (viewType == -1) {
            // This is for empty message instead of list item view
            TextView textView = new TextView(parent.getContext());
            textView.setText("");
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#374875"));
            int height = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
            ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(lp);
            return new LoyaltyCategoryHeaderViewHolder(textView);
        } else {

            View v = layoutInflater.inflate(R.layout.item_loyalty_catagory_page, parent, false);
            LoyaltyCategoryViewHolder holder = new LoyaltyCategoryViewHolder(v);
            // The listener is set once per holder here rather than in onBindViewHolder, so
            // rebinding creates no new listeners.
            v.setOnClickListener(view -> onCategoryClicked(holder,view));
            return holder;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull LoyaltyCategoryBaseViewHolder categoryBaseViewHolder) {
        super.onViewDetachedFromWindow(categoryBaseViewHolder);
        categoryBaseViewHolder.itemView.clearAnimation();
    }

    public void setItems(List<LoyaltyOffersDataAttribute> strings) {
        // A null argument is ignored and the current items are kept. An empty list clears them and
        // brings back the placeholder.
        if (strings != null) {
            items.clear();
            items.addAll(strings);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Returning one row when empty leaves room for the placeholder. onBindViewHolder skips
        // that row because it is not a LoyaltyCategoryViewHolder, so getItem is never called on an
        // empty list.
        if (items.isEmpty()) {
            return 1;
        }
        return items.size();

    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount: -1 selects the placeholder, and the default type selects a
        // category row.
        if (items.isEmpty()) {
            return -1;
        } else {
            return super.getItemViewType(position);
        }
    }
}
