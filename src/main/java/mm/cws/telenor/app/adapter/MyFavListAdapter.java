/*
 * RecyclerView adapter that shows a list of Pack offers as favourite rows. setPacks stores the
 * list and triggers a full rebind. onCreateViewHolder inflates row_my_fav_packs into an
 * ItemViewHolder whose views Butter Knife binds, and onBindViewHolder fills the title, volume, tax
 * label, price, special-offer text and buy-button visibility from the Pack at that position. Row
 * and buy-button clicks go through the holder's onClicked, which finds the pack by adapter
 * position and hands it to the OnPackClickListener supplied at construction.
 */
package mm.cws.telenor.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import java.util.ArrayList;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.shop.Pack;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

public class MyFavListAdapter extends RecyclerView.Adapter<MyFavListAdapter.BaseItemViewHolder> {
    private final int invalidPosition = -1;
    /**
     * Reassigned from the stored context in onCreateViewHolder, so each inflation uses a fresh
     * inflater rather than this initial value.
     */
    private LayoutInflater inflater=null;
    /**
     * The caller's list is stored as is, not copied; getItemCount reports 0 while it is null.
     */
    private ArrayList<Pack> packs;
    /**
     * Called by onClicked for row and buy clicks with no null check, so it must be non-null
     * whenever rows can be clicked.
     */
    protected OnPackClickListener listener=null;
    private Context context;

    public class BaseItemViewHolder extends RecyclerView.ViewHolder {
        public BaseItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemViewHolder extends BaseItemViewHolder {
        @BindView(R.id.llpacksMain)
        LinearLayout llpacksMain;

        @BindView(R.id.tvPackTitle)
        TextView tvPackTitle;

        @BindView(R.id.tvVolume)
        TextView tvVolume;

        @BindView(R.id.tvPrice)
        TextView tvPrice;

        @BindView(R.id.tvOfferTaxLabel)
        TextView tvOfferTaxLabel;

        @BindView(R.id.btnTextSpecial)
        Button btnTextSpecial;

        @BindView(R.id.btnBuyNow)
        Button btnBuyNow;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Optional
        @OnClick({R.id.llpacksMain, R.id.btnBuyNow, R.id.llUsage})
        public void onClicked(View view) {
            // The adapter position can be NO_POSITION (-1) after a data change and before the next
            // layout, and such clicks are dropped rather than indexing packs with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // llUsage clicks match neither case and therefore do nothing.
            switch (view.getId()) {

                case R.id.llpacksMain:
                    listener.onPackClick(packs.get(position));
                    break;

                case R.id.btnBuyNow:
                    AppLogger.logTagged("packItemClick","buy");
                    listener.onBuyClick(packs.get(position));
                    break;


            }
        }
    }

    /**
     * Row callbacks: tapping the row body reports onPackClick and the buy button reports
     * onBuyClick, each with the Pack at the clicked position.
     */
    public interface OnPackClickListener{
        void onPackClick(Pack pack);
        void onBuyClick(Pack pack);
    }

    /**
     * The context is kept so that onCreateViewHolder can build an inflater, and the single
     * listener is shared by every holder.
     */
    public MyFavListAdapter(Context context, OnPackClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener=listener;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(BaseItemViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ItemViewHolder, so this check passes for every
        // holder made by this adapter.
        if(holder instanceof ItemViewHolder){
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // With a null list or a null entry nothing is set, so a recycled row keeps the text
            // and visibility left by the pack it showed before.
            if(this.packs!=null && this.packs.get(position)!=null) {

                // isBuy is a boxed Integer; the null check avoids unboxing null, and only the
                // value 1 shows the buy button.
                if(packs.get(position).isBuy()!= null && packs.get(position).isBuy()==1){
                    itemViewHolder.btnBuyNow.setVisibility(View.VISIBLE);
                }else{
                    itemViewHolder.btnBuyNow.setVisibility(View.GONE);
                }

            Pack pack=this.packs.get(position);
                // getOfferType must be non-null here because toString is called on it.
                AppLogger.logTagged("packType",packs.get(position).getOfferType().toString());
                if(!TextUtils.isEmpty(pack.getOfferSubTitle())) {
                    itemViewHolder.btnTextSpecial.setText(pack.getOfferSubTitle());
                } else {
                    itemViewHolder.btnTextSpecial.setText(R.string.home_special_offer);
                }
                if(!TextUtils.isEmpty(pack.getOfferName())) {
                    itemViewHolder.tvPackTitle.setText(pack.getOfferName());
                    itemViewHolder.tvPackTitle.setVisibility(View.VISIBLE);
                }  else {
                    itemViewHolder.tvPackTitle.setVisibility(View.GONE);
                }

                // A positive offer volume takes priority: if toWholeNumber gives 5 and the unit is
                // GB, the text is "5 GB", and if it gives null the raw volume is printed instead.
                // Without a positive volume, the offer label is shown, or the view is hidden when
                // the label is empty.
                if(pack.getOfferVolume()!=null && pack.getOfferVolume()>0){
                    Integer num = AppUtils.toWholeNumber(pack.getOfferVolume());
                    if (num != null) {
                        itemViewHolder.tvVolume.setText(num +" "+pack.getOfferVolumeUnit());
                    } else {
                        itemViewHolder.tvVolume.setText(pack.getOfferVolume() + " "+pack.getOfferVolumeUnit());
                    }
                    itemViewHolder.tvVolume.setVisibility(View.VISIBLE);
                }else{

                    if(!TextUtils.isEmpty(pack.getOfferLabel())) {
                        itemViewHolder.tvVolume.setVisibility(View.VISIBLE);
                        itemViewHolder.tvVolume.setText(pack.getOfferLabel());
                    }else{
                        itemViewHolder.tvVolume.setVisibility(View.GONE);
                    }

                }

                // A non-empty pack-volume string overrides whatever the branch above wrote, and it
                // makes the view visible even if that branch had hidden it.
                if(!TextUtils.isEmpty(pack.getOfferPackVolume())) {
                    itemViewHolder.tvVolume.setText(pack.getOfferPackVolume());
                    itemViewHolder.tvVolume.setVisibility(View.VISIBLE);
                }

                if(!TextUtils.isEmpty(pack.getOfferTaxLabel())){
                    // The tax label is wrapped in parentheses, so "tax" is shown as "(tax)".
                    itemViewHolder.tvOfferTaxLabel.setText("("+pack.getOfferTaxLabel()+")");
                    itemViewHolder.tvOfferTaxLabel.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.tvOfferTaxLabel.setVisibility(View.GONE);
                }

                if(pack.getOfferPrice()!=null){
                    // The price text is formatAmount of the price, then a space, then the currency
                    // string.
                    itemViewHolder.tvPrice.setText(AppUtils.formatAmount(pack.getOfferPrice())+" "+pack.getOfferCurrency());
                    itemViewHolder.tvPrice.setVisibility(View.VISIBLE);
                }else{
                    itemViewHolder.tvPrice.setVisibility(View.GONE);

                }

            }
        }
    }

    @Override
    public BaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so that its layout params are applied.
        inflater = LayoutInflater.from(context);
        View view =inflater.inflate(R.layout.row_my_fav_packs, parent, false);

        return  new ItemViewHolder(view);
    }

    /**
     * Replaces the list and redraws every row; passing null makes the list show no rows.
     */
    public void setPacks(ArrayList<Pack> packs) {
        this.packs=packs;
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, and the list size otherwise.
        if(packs!=null && packs.size()>0){
            return packs.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class, so every row shares one view type and onCreateViewHolder
        // ignores viewType.
        return super.getItemViewType(position);
    }

}
