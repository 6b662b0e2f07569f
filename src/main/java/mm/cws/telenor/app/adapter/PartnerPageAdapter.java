/*
 * Lists partner categories as image-and-title tiles and reports the tapped Partner to a
 * PartnerClickListener. setPartners copies the given list into the adapter's own list, so later
 * changes to the caller's list do not affect the rows. A null list is ignored and the current rows
 * stay. With no partners, a single blank placeholder of view type -1 is shown. The tap handler is
 * attached once per holder in onCreateViewHolder and resolves the position only when tapped.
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
import mm.cws.telenor.app.mvp.model.loyalty.offers.ImageWrapper;
import mm.cws.telenor.app.mvp.model.telenor_zay.Partner;

public class PartnerPageAdapter extends RecyclerView.Adapter<PartnerPageAdapter.BaseViewHolder> {

    private List<Partner> partners = new LinkedList<>();
    private PartnerClickListener listener;

    public PartnerPageAdapter(PartnerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks the partner up at tap time. NO_POSITION, seen while the holder is being removed or
     * rebound, drops the tap.
     */
    private void onItemClick(PageItemViewHolder holder,View v) {

        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            listener.onPartnerClick(getPartner(position));
        }

    }

    public Partner getPartner(int position) {
        return partners.get(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The placeholder holder has no data, and getPartner would throw on the empty list, so
        // only tile holders are bound.
        if (holder instanceof PageItemViewHolder) {
            ((PageItemViewHolder) holder).bind(getPartner(position));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType returns type -1 for the empty state, and that type gets a blank
        // full-width TextView.
        if (viewType == -1) {
            TextView emptyView = new TextView(parent.getContext());
            emptyView.setText("");
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setTextColor(Color.parseColor("#374875"));

            int height = parent.getHeight();
            int top = parent.getPaddingTop();
            int bottom = parent.getPaddingBottom();
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new EmptyViewHolder(emptyView);
        }
        view = inflater.inflate(R.layout.item_loyalty_catagory_page, parent, false);
        PageItemViewHolder holder = new PageItemViewHolder(view);
        // Attached here rather than in onBindViewHolder, so each holder gets one listener however
        // often it is rebound.
        holder.itemView.setOnClickListener(v -> onItemClick(holder,v));
        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    public void setPartners(List<Partner> partners) {
        // Clears and refills the same list instance, then rebinds all rows.
        if (partners != null) {
            this.partners.clear();
            this.partners.addAll(partners);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list to make room for the placeholder row.
        if (this.partners.isEmpty()) {
            return 1;
        }
        return partners.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (this.partners.isEmpty()) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    public static class PageItemViewHolder extends BaseViewHolder {
        ImageView image;
        TextView title;

        public PageItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgCategory1);
            title = itemView.findViewById(R.id.categoryTitle1);
        }

        public void bind(Partner data) {
            // A null partner, name or 2x image leaves the matching view with whatever it last
            // showed.
            if (data != null) {
                if (data.getCatName() != null) {
                    this.setTitle(data.getCatName());
                }
                ImageWrapper imageOb = data.getCatImage();
                if (imageOb != null && imageOb.getImage2x() != null) {
                    this.loadImage(imageOb.getImage2x());
                }

            }
        }

        /**
         * Glide ties the load to the view's context and replaces any earlier request on the same
         * ImageView.
         */
        public void loadImage(String url) {
            Glide.with(itemView.getContext()).load(url).into(image);
        }

        public void setTitle(String value) {
            title.setText(value);
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class EmptyViewHolder extends BaseViewHolder {


        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the Partner at the tapped position, not its index.
     */
    public interface PartnerClickListener {
        void onPartnerClick(Partner partner);
    }
}
