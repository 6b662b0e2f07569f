/*
 * Shows one partner's offers in a RecyclerView, each row carrying the amount and unit, partner
 * name and image, details, a redeem button and a heart for favourites. setOffers stores the list,
 * partner name, image URL, star-member flag and favourites together and redraws; onBindViewHolder
 * reads all of them by adapter position. Taps go out through OnOfferActionListener: redeem passes
 * the offer, while the heart swaps its own icon first and then reports the new state with the
 * position and offer.
 */
package mm.cws.telenor.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.loyalty.myfavourites.MyFavouriteItem;
import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffersDataAttributePartnerOffers;
import mm.cws.telenor.app.utils.AppLogger;

/**
 * Lists one partner's offers. When offers is null or empty, getItemCount reports one row and
 * getItemViewType reports -1, and view type -1 builds a blank placeholder row instead of an offer
 * row.
 */
public class LoyaltyOffersAdapter extends RecyclerView.Adapter<LoyaltyOffersAdapter.BaseViewHolder> {

    /**
     * Replaced by a fresh inflater for the stored context on each onCreateViewHolder call.
     */
    private LayoutInflater inflater = null;
    /**
     * Indexed by adapter position both in onBindViewHolder and inside the click handlers it
     * installs.
     */
    ArrayList<LoyaltyOffersDataAttributePartnerOffers> offers;
    private int selectedPosition = -1;
    /**
     * The click handlers call this directly, so it must be non-null whenever an offer row can be
     * tapped.
     */
    protected OnOfferActionListener listener = null;
    private Context context;
    private String partnerName;
    private String imageUrl;
    private List<MyFavouriteItem> favourites;
    /**
     * Boxed flag read with ! in onBindViewHolder, so it has to be non-null whenever an offer row
     * binds.
     */
    private Boolean isStarMember;

    /**
     * Callbacks raised from an offer row's redeem button and heart icon.
     */
    public interface OnOfferActionListener<TransactionHistory>{
        void onFavouriteToggle(boolean isFavouriteMarked, int position, LoyaltyOffersDataAttributePartnerOffers partnerOffer);
        void onRedeemClick(LoyaltyOffersDataAttributePartnerOffers partnerOffer);

    }
    /**
     * Keeps the context for inflating, resources and Glide loads; there are no offers until
     * setOffers is called.
     */
    public LoyaltyOffersAdapter(Context context, OnOfferActionListener listener){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    // This view holder will be used for normal main item view
    public class OfferViewHolder extends BaseViewHolder {

        ImageView partnerImage;
        ImageView likeButton;
        TextView partnerText;
        TextView offerValue;
        TextView notStarMessage;
        TextView offerDetail;
        TextView eligibleMessage;
        Button redeemButton;

        /**
         * Looks up the row's views once from item_loyalty_partner_offer so binding does not repeat
         * findViewById.
         */
        public OfferViewHolder(View itemView) {
            super(itemView);

            partnerImage = (ImageView) itemView.findViewById(R.id.imgPartner);
            likeButton = (ImageView) itemView.findViewById(R.id.imgLike);
            partnerText = (TextView) itemView.findViewById(R.id.tvOfferPartner);
            offerValue = (TextView) itemView.findViewById(R.id.offerValue);
            notStarMessage = (TextView) itemView.findViewById(R.id.tvNotStarMember);
            offerDetail = (TextView) itemView.findViewById(R.id.offerDetail);
            eligibleMessage = (TextView) itemView.findViewById(R.id.tvEligibleMessage);
            redeemButton = (Button) itemView.findViewById(R.id.btnRedeemOffer);
        }
    }

    /**
     * Wraps the blank TextView built for view type -1; onBindViewHolder leaves it untouched
     * because it is not an OfferViewHolder.
     */
    public class EmptyViewHolder extends BaseViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}

/**
 * Common holder type so one adapter can hand back either offer rows or the placeholder row.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
    /**
     * Sets the selected heart icon when a favourite's offer id equals the given id, and the
     * unselected one otherwise, so a recycled row does not keep its former offer's heart. Callers
     * pass the offer's own id, not a partner id.
     */
    private void markIfFavourite(int partnerId, ImageView imageView){
        // Linear scan where the first match returns before the unselected icon is set; e.g.
        // favourites with offer ids 4 and 9 and an id of 9 shows the selected heart, while id 5
        // falls through to the unselected one.
        if(favourites !=null && !favourites.isEmpty()){
            for(int i=0; i<favourites.size(); i++){
                if(favourites.get(i).getOffer_id()==partnerId){
                    imageView.setImageResource(R.drawable.icon_mark_choice_fav_selected);
                    return;
                }
            }
        }
        imageView.setImageResource(R.drawable.icon_mark_choice_fav_not_selected);
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        // The placeholder row fails this check and gets no binding.
        if(holder instanceof OfferViewHolder){
            OfferViewHolder offerHolder = (OfferViewHolder) holder;
            // A null entry leaves the row with whatever a recycled holder last showed.
            if(offers.get(position)!=null){

                // Example: amount 500 with unit "MB" shows "500 MB"; with an empty unit it shows
                // "500"; a null amount leaves the text as it was.
                if(offers.get(position).getAmount()!=null){
                    offerHolder.offerValue.setText(offers.get(position).getAmount().toString());
                    if(!TextUtils.isEmpty(offers.get(position).getAmountUnit())){
                        offerHolder.offerValue.setText(offers.get(position).getAmount().toString()+" "+ offers.get(position).getAmountUnit());
                    }
                }
                if(!TextUtils.isEmpty(partnerName)){
                    offerHolder.partnerText.setText(partnerName);
                }
                if(!TextUtils.isEmpty(offers.get(position).getDetails())){
                    offerHolder.offerDetail.setText(offers.get(position).getDetails());
                }
                // For non-members the redeem button is greyed, disabled and made unclickable and
                // the notice shown; the member case sets none of these views.
                if(!isStarMember){
                    offerHolder.eligibleMessage.setText(R.string.star_member_will_get);
                    offerHolder.redeemButton.setEnabled(false);
                    offerHolder.redeemButton.setClickable(false);
                    offerHolder.redeemButton.setBackground(context.getResources().getDrawable(R.drawable.button_bg_grey));
                    offerHolder.notStarMessage.setVisibility(View.VISIBLE);
                }
                if(!TextUtils.isEmpty(imageUrl)){
                    Glide.with(context).load(imageUrl).into(offerHolder.partnerImage);
                }
                // The handler captures the bind-time position, so a tap reports
                // offers.get(position) for that index.
                offerHolder.redeemButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onRedeemClick(offers.get(position));
                    }
                });
                // Passes the offer's own id, which markIfFavourite compares with each favourite's
                // offer id.
                markIfFavourite(offers.get(position).getId(), offerHolder.likeButton);

                offerHolder.likeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppLogger.logTagged("imgLike", "Clicked");
                        // Reads the icon on screen rather than the favourites list: matching
                        // constant states mean the selected heart is showing, so the tap unmarks
                        // it, otherwise it marks it; the icon changes before the listener hears of
                        // it.
                        if(offerHolder.likeButton.getDrawable().getConstantState() ==
                                context.getResources().getDrawable(R.drawable.icon_mark_choice_fav_selected).getConstantState()){
                            offerHolder.likeButton.setImageResource(R.drawable.icon_mark_choice_fav_not_selected);
                            listener.onFavouriteToggle(false,position, offers.get(position));
                        }else {
                            offerHolder.likeButton.setImageResource(R.drawable.icon_mark_choice_fav_selected);
                            listener.onFavouriteToggle(true, position, offers.get(position));

                        }
                    }
                });

            }
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = this.inflater = LayoutInflater.from(context);
        BaseViewHolder vh = null;

        // -1 is the type getItemViewType returns when there are no offers.
        if (viewType == -1) {
            TextView tvEmpty = new TextView(context);
            tvEmpty.setText("");
            tvEmpty.setGravity(Gravity.CENTER);
            tvEmpty.setTextColor(Color.parseColor("#374875"));

            int height = parent.getHeight();
            int paddingTop = parent.getPaddingTop();
            int paddingBottom = parent.getPaddingBottom();

            // Full-width, content-height params for the empty TextView.
            LinearLayout.LayoutParams lp = new LinearLayout
                    .LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            tvEmpty.setLayoutParams(lp);

            vh = new EmptyViewHolder(tvEmpty);
        }else {

            // Inflated against parent without attaching, so RecyclerView adds the row itself and
            // the parent's layout params apply.
            View layoutOfferItem = inflater.inflate(R.layout.item_loyalty_partner_offer, parent, false);
            vh = new OfferViewHolder(layoutOfferItem);
        }

        return vh;
    }

    /**
     * Stops any running animation on a row leaving the window so it does not carry on when the
     * holder is reused.
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * Replaces every input at once and redraws all rows.
     */
    public void setOffers(ArrayList<LoyaltyOffersDataAttributePartnerOffers> offers,
                          String partnerName, String imageUrl, Boolean isStarMember, List<MyFavouriteItem> favourites) {
        this.offers = offers;
        this.partnerName = partnerName;
        this.imageUrl = imageUrl;
        this.isStarMember = isStarMember;
        this.favourites = favourites;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 offers gives 3 rows; null or empty gives 1, the placeholder row.
        if(offers!=null && !offers.isEmpty()){
            return offers.size();
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {

        // Uses the same test as getItemCount; a non-empty list gets the default type 0, which
        // onCreateViewHolder turns into offer rows.
        if(offers!=null && !offers.isEmpty()){
            return super.getItemViewType(position);
        }
        return -1;
    }
}
