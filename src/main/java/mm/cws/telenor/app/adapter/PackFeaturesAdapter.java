/*
 * Shows packs as rows of validity, volume and price, using the list given to the constructor. Each
 * bind clears and hides the three text views, then fills and shows only those the pack has values
 * for. Row taps report the binding-adapter position to the listener.
 */
package mm.cws.telenor.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.shop.Pack;
import mm.cws.telenor.app.utils.AppUtils;

public class PackFeaturesAdapter extends RecyclerView.Adapter<PackFeaturesAdapter.BaseViewHolder> {

    /**
     * Held by reference. getItemCount reads its size directly, so it must not be null.
     */
    private ArrayList<Pack> packs;
    protected OnPackClickListener listener = null;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof PackViewHolder) {
            PackViewHolder viewHolder = (PackViewHolder) holder;

            Context context = viewHolder.itemView.getContext();
            if (packs != null && packs.get(position) != null) {
                Pack pack = packs.get(position);

                // A recycled row starts with every offer field cleared and hidden.
                viewHolder.labelView.setText("");
                viewHolder.labelView.setVisibility(View.GONE);
                viewHolder.volumeView.setText("");
                viewHolder.volumeView.setVisibility(View.GONE);
                viewHolder.priceView.setText("");
                viewHolder.priceView.setVisibility(View.GONE);

                // Offer Validity
                if (pack.getOfferValidity() != null && !TextUtils.isEmpty(pack.getOfferValidityUnit())) {
                    // Validity is shown only when both the value and its unit are present.
                    viewHolder.labelView.setText(pack.getOfferValidity() + " " + pack.getOfferValidityUnit());
                    viewHolder.labelView.setVisibility(View.VISIBLE);
                }

                //Offer Volume
                if (pack.getOfferVolume() != null && pack.getOfferVolume() > 0) {
                    // The whole-number form is used when AppUtils.toWholeNumber returns one.
                    // Otherwise the raw volume is printed with its unit.
                    Integer volume = AppUtils.toWholeNumber(pack.getOfferVolume());
                    viewHolder.volumeView.setVisibility(View.VISIBLE);
                    if (volume != null) {
                        viewHolder.volumeView.setText(volume + " " + pack.getOfferVolumeUnit());
                    } else {
                        viewHolder.volumeView.setText(pack.getOfferVolume() + " " + pack.getOfferVolumeUnit());
                    }
                } else if (!TextUtils.isEmpty(pack.getOfferLabel())) {
                    viewHolder.volumeView.setVisibility(View.VISIBLE);
                    viewHolder.volumeView.setText(pack.getOfferLabel());
                }

                // Offer Volume Package
                if (!TextUtils.isEmpty(pack.getOfferPackVolume())) {

                    // This runs after the two cases above, so a pack volume string replaces
                    // whatever volume or label they wrote.
                    viewHolder.volumeView.setText(pack.getOfferPackVolume());
                    viewHolder.volumeView.setVisibility(View.VISIBLE);
                }

                // Offer Price
                if (pack.getOfferPrice() != null) {
                    // The price is formatted by AppUtils and followed by the pack's currency.
                    viewHolder.priceView.setText(AppUtils.formatPrice(pack.getOfferPrice()) + " " + pack.getOfferCurrency());
                    viewHolder.priceView.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        if (viewType == -1) {
            TextView wishHeader = new TextView(context);
            wishHeader.setText("");
            wishHeader.setGravity(Gravity.CENTER);
            wishHeader.setTextColor(Color.parseColor("#374875"));
            int totalHeight = parent.getHeight();
            int headerHeight = totalHeight - parent.getPaddingTop() - parent.getPaddingBottom();
            wishHeader.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderViewHolder(wishHeader);
        } else {
            View menuItem = inflater.inflate(R.layout.item_home_favourites_features, parent, false);
            return new PackViewHolder(menuItem);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeaderViewHolder extends BaseViewHolder {
        public HeaderViewHolder(View v) {
            super(v);
        }
    }

    public class PackViewHolder extends BaseViewHolder {

        TextView volumeView, labelView, priceView;
        ConstraintLayout mainLayout;

        public PackViewHolder(View v) {
            super(v);
            volumeView = v.findViewById(R.id.tvVolume);
            labelView = v.findViewById(R.id.tvOfferLabel);
            priceView = v.findViewById(R.id.tvPrice);

            mainLayout = v.findViewById(R.id.rlMain);
            mainLayout.setOnClickListener(this::onRowClick);
        }

        /**
         * The position is read at tap time, and NO_POSITION (for example while the row is being
         * removed) is ignored.
         */
        private void onRowClick(View view) {
            int pos = getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onPackClick(pos);
        }
    }

    @Override
    public int getItemCount() {
        // There is no placeholder here: the count is exactly the number of packs, so an empty list
        // shows no rows.
        return packs.size();
    }

    public PackFeaturesAdapter(ArrayList<Pack> packages, OnPackClickListener listener) {
        this.listener = listener;
        this.packs = packages;
    }

    public interface OnPackClickListener<TransactionHistory> {
        void onPackClick(int position);
    }
}
