/*
 * Lists shop packs in a RecyclerView using two row kinds: a pack row, or an info row when the pack
 * carries card info. setPacks or setOtherPacks must be called before sorting. Each setter keeps
 * the caller's list as the displayed list and copies it into allPacks. sortPacks refills the
 * displayed list from that copy and reorders it. Row clicks reach the holders' onClicked methods
 * and are forwarded to the listener with the current sourceKey.
 */
package mm.cws.telenor.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.shop.Pack;
import mm.cws.telenor.app.mvp.model.shop.PackSort;
import mm.cws.telenor.app.mvp.model.shop.Packs;
import mm.cws.telenor.app.mvp.model.shop.PacksOther;
import mm.cws.telenor.app.mvp.model.shop.UsageInfo;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

public class PacksListAdapter extends RecyclerView.Adapter<PacksListAdapter.BaseViewHolder> {

    /**
     * At most one of packs and otherPacks is non-null after either setter runs.
     */
    Packs packs;
    PacksOther otherPacks;
    /**
     * Item count reported when the displayed list is null or empty.
     */
    private final int noSelection = 0;
    private LayoutInflater inflater = null;
    private String sourceKey;
    protected PackClickListener listener = null;
    private final Context context;
    /**
     * The caller's list itself, not a copy, so sortPacks reorders the list the caller passed in.
     */
    private ArrayList<Pack> displayedPacks;
    private UsageInfo usageInfo;
    /**
     * Snapshot of the order given to the last setter; every sort starts again from it.
     */
    private List<Pack> allPacks = new ArrayList<>();

    /**
     * View type codes returned by getItemViewType; they only need to differ from each other.
     */
    private final int itemTypePack = 333;
    private final int itemTypeOther = 444;

    public PacksListAdapter(Context context, PackClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Returns early when no list is set or the slot is null, leaving the recycled row as
            // it was.
            if (displayedPacks == null || displayedPacks.get(position) == null) {
                return;
            }

            // isHidden equal to 1 collapses the row to GONE while it still counts as an item.
            if(displayedPacks.get(position).isHidden() != null
                    && displayedPacks.get(position).isHidden() == 1)
            {
                AppLogger.logTagged("getIsHidden",displayedPacks.get(position).getOfferId());
                viewHolder.packContainerView.setVisibility(View.GONE);
            }else {
                // Holders are recycled, so a row hidden for an earlier pack must be made visible
                // again here.
                viewHolder.packContainerView.setVisibility(View.VISIBLE);
                Pack pack = displayedPacks.get(position);
                AppLogger.logTagged("packType", displayedPacks.get(position).getOfferType());
                String offerType = pack.getOfferType();
                // offerType must be non-null, since a switch on a null String throws
                // NullPointerException; a type with no matching case leaves the icon as it is.
                switch (offerType) {
                    case "sms":
                    case "sms_v2":
                        viewHolder.imgPackIcon.setImageResource(R.drawable.icon_sms_blue_pack);
                        break;
                    case "vas":
                        viewHolder.imgPackIcon.setImageResource(R.drawable.icon_vas_blue);
                        break;
                    case "voice":
                    case "superhtaw":
                    case "internet":
                        viewHolder.imgPackIcon.setImageResource(R.drawable.icon_voice_blue);
                        break;
                    case "data":
                    case "game":
                        viewHolder.imgPackIcon.setImageResource(R.drawable.icon_buy_data_bule);
                        break;
                    case "roaming":
                        viewHolder.imgPackIcon.setImageResource(R.drawable.icon_roaming_blue);
                        break;
                    default:
                        break;
                }
                if (!TextUtils.isEmpty(pack.getOfferTaxLabel())) {
                    viewHolder.tvPackTax.setText(pack.getOfferTaxLabel());
                } else {
                    // The tax label is cleared rather than hidden, so a recycled row does not keep
                    // the previous pack's label.
                    viewHolder.tvPackTax.setText("");
                }
                if (!TextUtils.isEmpty(pack.getOfferName())) {
                    viewHolder.tvPackName.setText(pack.getOfferName());
                    viewHolder.tvPackName.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvPackName.setVisibility(View.GONE);
                }
                if (pack.getOfferPrice() != null) {
                    // Shows the formatted price, a space, then the currency.
                    viewHolder.tvPackPrice.setText(AppUtils.formatPrice(pack.getOfferPrice()) + " " + pack.getOfferCurrency());
                    viewHolder.tvPackPrice.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvPackPrice.setVisibility(View.GONE);
                }
                // Joins value and unit, so 30 and "Days" give "30 Days"; a null part appears as
                // "null".
                viewHolder.tvPackValidity.setText(pack.getOfferValidity() + " " + pack.getOfferValidityUnit());
                viewHolder.imgPackHot.setVisibility(View.GONE);
                viewHolder.tvPackDescription.setText(pack.getOfferDesc());
            }
        } else if(holder instanceof OtherItemViewHolder) {
            OtherItemViewHolder viewHolder = (OtherItemViewHolder) holder;
            if (displayedPacks == null || displayedPacks.get(position) == null) {
                return;
            }

            // Rows of this type come from getItemViewType only when getCardInfo is non-null.
            viewHolder.tvOtherHeading.setText(displayedPacks.get(position).getCardInfo().getHeaderText());
            viewHolder.tvOtherDescription.setText(displayedPacks.get(position).getCardInfo().getDetailsText());
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        View view = null;
        ItemViewHolder itemViewHolder = null;
        OtherItemViewHolder otherItemViewHolder = null;

        // Any type other than the pack type gets the info-row layout.
        if (type == itemTypePack) {
            inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_pack, viewGroup, false);
            itemViewHolder = new ItemViewHolder(view);
            return itemViewHolder;
        } else {
            inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.row_packs_other, viewGroup, false);
            otherItemViewHolder = new OtherItemViewHolder(view);
            return otherItemViewHolder;
        }

    }

    /**
     * Throws NullPointerException if no setter has run yet. Collections.sort is stable, so packs
     * that compare equal keep their original order. An option with no case leaves the original
     * order.
     */
    public void sortPacks(PackSort option) {
        // restore the unsorted list before applying the chosen order
        displayedPacks.clear();
        displayedPacks.addAll(allPacks);
        switch (option) {
            case PRICE_LOW_TO_HIGH:
                Collections.sort(displayedPacks, (p0, p1) -> comparePrice(p0, p1));
                break;
            case PRICE_HIGH_TO_LOW:
                // Swapping the arguments reverses the order, which also moves packs without a
                // price to the front.
                Collections.sort(displayedPacks, (p0, p1) -> comparePrice(p1, p0));
                break;
            case VALIDITY_LOW_TO_HIGH:
                // Subtracting validity keys orders them ascending, so keys 7, 30 and 1 give 1, 7,
                // 30.
                Collections.sort(displayedPacks, (p0, p1) -> (validityKey(p0) - validityKey(p1)));
                break;
            case VALIDITY_HIGH_TO_LOW:
                Collections.sort(displayedPacks, (p0, p1) -> (validityKey(p1) - validityKey(p0)));
                break;
        }
        notifyDataSetChanged();
    }

    /**
     * Packs without a price come after priced ones. If a has no price and b has one, the result is
     * 1 - 0 = 1. Two packs without a price compare as 0.
     */
    private static int comparePrice(Pack a, Pack b) {
        if (a.getOfferPrice() == null || b.getOfferPrice() == null) {
            return (a.getOfferPrice() == null ? 1 : 0) - (b.getOfferPrice() == null ? 1 : 0);
        }
        // The difference is cast to int. When the prices are fractional, 10.5 against 10.0 gives
        // 0, so the two packs count as equal.
        return (int) (a.getOfferPrice() - b.getOfferPrice());
    }

    private static int validityKey(Pack pack) {
        // A missing sort key counts as 0, so such packs sort as the shortest validity.
        return pack.getOfferValiditySortKey() == null ? 0 : pack.getOfferValiditySortKey();
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(android.view.View itemView) {
            super(itemView);
        }
    }

    /**
     * source receives sourceKey, which is null after setPacks and is the caller's value after
     * setOtherPacks.
     */
    public interface PackClickListener {
        void onPackClicked(Pack packItem, String source);

        void onBuyNowClicked(Pack packItem, String source);

        void onViewMoreClicked(Pack packItem, String source);
    }

    /**
     * Clears the other-pack state, sourceKey and usageInfo, so clicks report a null source.
     */
    public void setPacks(Packs packs, ArrayList<Pack> displayedPacks) {
        this.packs = packs;
        this.otherPacks = null;
        this.displayedPacks = displayedPacks;
        this.allPacks.clear();
        this.allPacks.addAll(displayedPacks);
        this.sourceKey = null;
        this.usageInfo = null;
        notifyDataSetChanged();
    }

    public void setOtherPacks(PacksOther otherPacks, ArrayList<Pack> displayedPacks, String sourceKey, UsageInfo usageInfo) {
        this.otherPacks = otherPacks;
        this.packs = null;
        this.displayedPacks = displayedPacks;
        this.allPacks.clear();
        this.allPacks.addAll(displayedPacks);
        this.sourceKey = sourceKey;
        this.usageInfo = usageInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (displayedPacks != null && displayedPacks.size() > 0) {
            return displayedPacks.size();
        }

        return noSelection;
    }

    @Override
    public int getItemViewType(int position) {
        // Requires a non-null displayed list; RecyclerView only asks for positions below
        // getItemCount.
        if (displayedPacks.get(position).getCardInfo() == null){
            return itemTypePack;
        }else{
            return itemTypeOther;
        }
    }

    class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.packContainerView)
        RelativeLayout packContainerView;
        @BindView(R.id.imgPackIcon)
        ImageView imgPackIcon;
        @BindView(R.id.tvPackName)
        TextView tvPackName;
        @BindView(R.id.tvPackTax)
        TextView tvPackTax;
        @BindView(R.id.imgPackHot)
        ImageView imgPackHot;
        @BindView(R.id.tvPackValidity)
        TextView tvPackValidity;
        @BindView(R.id.tvPackPrice)
        TextView tvPackPrice;
        @BindView(R.id.btnBuyNowPack)
        Button btnBuyNowPack;
        @BindView(R.id.tvPackDescription)
        TextView tvPackDescription;

        public ItemViewHolder(android.view.View itemView) {
            super(itemView);
            // The generated binding fills the fields below and routes container and buy-button
            // clicks to onClicked.
            ButterKnife.bind(this, itemView);
        }

        @Optional
        @OnClick
        public void onClicked(View view) {
            // NO_POSITION means the holder is no longer tied to an adapter item, so no pack can be
            // looked up.
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Both the buy button and the container reach this method; their ids pick which
            // callback runs.
            switch (view.getId()) {
                case R.id.btnBuyNowPack:
                    AppLogger.logTagged("packItemClick","buy");
                    listener.onBuyNowClicked(displayedPacks.get(position), sourceKey);
                    break;
                case R.id.packContainerView:
                    listener.onPackClicked(displayedPacks.get(position), sourceKey);
                    break;
            }
        }
    }

    class OtherItemViewHolder extends BaseViewHolder {
        @BindView(R.id.tvOtherHeading)
        TextView tvOtherHeading;
        @BindView(R.id.tvOtherDescription)
        TextView tvOtherDescription;
        @BindView(R.id.tvOtherViewMore)
        TextView tvOtherViewMore;

        public OtherItemViewHolder(android.view.View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row's layout also holds the offers list's card views; their link stays hidden here.
            itemView.findViewById(R.id.offerActionText).setVisibility(View.GONE);
        }

        @Optional
        @OnClick
        public void onClicked(View view) {
            // Same stale-holder guard as the pack row; only the view-more view is wired to this
            // method.
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            switch (view.getId()) {
                case R.id.tvOtherViewMore:
                    AppLogger.logTagged("packItemClick","view_more");
                    listener.onViewMoreClicked(displayedPacks.get(position), sourceKey);
                    break;
            }
        }
    }
}
