/*
 * Lists pack balances grouped by type: each outer row covers one key of the map given to setPacks,
 * and holds a child view for every pack of that type. setPacks must run before RecyclerView asks
 * for the count, since getItemCount reads the key list with no null check. With no keys the
 * adapter shows a single blank placeholder row, view type -1. For each pack, binding fills the
 * amount, unit and expiry text by type, then shows either a buy-again or an unsubscribe button.
 * These buttons forward the pack and its type key to the PacksActionListener.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.balance.PacksPieList;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

public class AllBalancesPacksAdapter extends RecyclerView.Adapter<AllBalancesPacksAdapter.PacksBaseViewHolder> {

    /**
     * Maps a type key, such as "Data" or "Special Rate", to that type's packs. It is read only
     * through keys taken from typeKeys.
     */
    private Map<String, ArrayList<PacksPieList>> packsByType;
    /**
     * Sets the order of the rows: row n shows packsByType.get(typeKeys.get(n)).
     */
    private ArrayList<String> typeKeys;


    private final AppDataManager model;

    private final Context context;
    /**
     * Replaced with a fresh inflater on each onCreateViewHolder call, and used to inflate the
     * child pack views.
     */
    private LayoutInflater inflater;


    /**
     * Both callbacks receive the pack and the type key with its casing as stored in typeKeys, for
     * example "Data" rather than "data".
     */
    public interface PacksActionListener {
        void onBuyAgainClick(PacksPieList t, final String strType);
        void onUnsubscribeClick(PacksPieList t, final String strType);
    }

    protected PacksActionListener listener;

    public class PacksBaseViewHolder extends RecyclerView.ViewHolder {

        public PacksBaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The container starts empty and is refilled with one child view per pack on every bind.
     */
    public class PacksViewHolder extends PacksBaseViewHolder {
        TextView titleView;
        ImageView iconView;
        LinearLayout packsContainer;

        public PacksViewHolder(View itemView) {
            super(itemView);

            this.titleView = (TextView) itemView.findViewById(R.id.tvTitleAllBalances);
            this.iconView = (ImageView) itemView.findViewById(R.id.imgPackList);
            this.packsContainer = (LinearLayout) itemView.findViewById(R.id.llPacksItems);
        }
    }

    public class PacksHeaderViewHolder extends PacksBaseViewHolder {
        public PacksHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }



    public AllBalancesPacksAdapter(Context context, AppDataManager model,  PacksActionListener listener) {

        this.model = model;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
    }


    /**
     * The caller passes a lower-cased key; for example, "Special Rate" becomes "special rate" and
     * loads icon_shop_black. An unknown type loads nothing, so a recycled icon view keeps its
     * previous image.
     */
    private void loadTypeIcon(String strType, ImageView imageView) {

        switch (strType) {

            case "data":
                Glide.with(context).load(R.drawable.icon_buy_black).into(imageView);
                break;

            case "voice":
                Glide.with(context).load(R.drawable.icon_voice_black).into(imageView);
                break;

            case "sms":
                Glide.with(context).load(R.drawable.icon_sms).into(imageView);
                break;

            case "special rate":
                Glide.with(context).load(R.drawable.icon_shop_black).into(imageView);
                break;

            case "vas":
                Glide.with(context).load(R.drawable.icon_vas).into(imageView);
                break;

            case "ett":
                Glide.with(context).load(R.drawable.icon_currency).into(imageView);
                break;
        }
    }

    /**
     * Colours the side strip of a pack by type, using the same lower-cased keys as loadTypeIcon.
     * An unknown type keeps the layout's own background.
     */
    private void setTypeBackground(String strType, View viewSide) {

        switch (strType){
            case "data":
                viewSide.setBackgroundResource(R.drawable.bg_all_balance_pack_item_side_line_data);
                break;
            case "voice":
                viewSide.setBackgroundResource(R.drawable.bg_all_balance_pack_item_side_line_voice);
                break;
            case "sms":
                viewSide.setBackgroundResource(R.drawable.bg_all_balance_pack_item_side_line_sms);
                break;
            case "special rate":
                viewSide.setBackgroundResource(R.drawable.bg_all_balance_pack_item_side_line_ratecutter);
                break;
            case "vas":
                viewSide.setBackgroundResource(R.drawable.bg_all_balance_pack_item_side_line_vas);
                break;
            case "ett":
                viewSide.setBackgroundResource(R.drawable.bg_all_balance_pack_item_side_line_ett);
                break;
        }
    }

    private void dispatchBuyAgain(PacksPieList t, String strType,  View view){
        // Forwards every click. The caller shows this button only for Data or Voice packs whose
        // buy-again flag is 1.
        this.listener.onBuyAgainClick(t, strType);
    }

    private void dispatchUnsubscribe(PacksPieList t, String strType,  View view){
        // A pack with an empty offer id does nothing on an unsubscribe click, even though its
        // button is visible.
        if(!TextUtils.isEmpty(t.getOfferId())){
            this.listener.onUnsubscribeClick(t, strType);
        }

    }

    @Override
    public void onBindViewHolder(PacksBaseViewHolder holderx, int position) {

        if(holderx instanceof PacksViewHolder) {
            final PacksViewHolder holder = (PacksViewHolder) holderx;

            AppLogger.logTagged("Recyclerviuew 1","CALLED");

            // A key that is missing from the map gives null, and the row falls into the clearing
            // branch below.
            final String key = typeKeys.get(position);
            final ArrayList<PacksPieList> packsPieListList = packsByType.get(key);

            AppLogger.logTagged("packsPieListList",new Gson().toJson(packsPieListList));

            // A null or empty pack list clears the row's title, icon and items.
            if(packsPieListList != null && packsPieListList.isEmpty() == false) {

                loadTypeIcon(key.toLowerCase(), holder.iconView);
                // The titles match case-sensitively, so "DATA" or "data" falls through and is
                // shown as the raw key.
                if(key.equals("Ett")){
                    holder.titleView.setText(context.getString(R.string.extra_bonus));
                }
                else if(key.equals("Data")){
                    holder.titleView.setText(context.getString(R.string.data));
                }
                else if(key.equals("Voice")){
                    holder.titleView.setText(context.getString(R.string.voice));
                }
                else if(key.equals("Sms")){
                    holder.titleView.setText(context.getString(R.string.sms));
                }
                else if(key.equals("Special Rate")){
                    holder.titleView.setText(context.getString(R.string.special_rate));
                }
                else if(key.equals("VAS")){
                    holder.titleView.setText(context.getString(R.string.vas_caps));
                }
                else {
                    holder.titleView.setText(key);
                }
                // Recycled holders still hold the child views of their last bind, so these are
                // removed before the new packs are added.
                holder.packsContainer.removeAllViews();

                for (int i = 0; i < packsPieListList.size(); i++) {
                    // Inflated with no parent, so the layout_ attributes on the item's root are
                    // ignored; addView later gives it the container's default params.
                    View itemView = inflater.inflate(R.layout.item_packs_all_balance_ratecutter, null, false);


                    final PacksPieList t = packsPieListList.get(i);


                    View viewSide = itemView.findViewById(R.id.viewSide);
                    TextView tvRemainingAmount = (TextView) itemView.findViewById(R.id.tvRemainingAmount);
                    TextView tvUnit = (TextView) itemView.findViewById(R.id.tvUnit);
                    TextView tvDesc = (TextView) itemView.findViewById(R.id.tvItemTitle);
                    TextView tvExpireAt = (TextView) itemView.findViewById(R.id.tvExpireAt);

                    Button btnUnsubscribe = (Button) itemView.findViewById(R.id.btnUnsubscribe);
                    Button btnBuyAgain = (Button) itemView.findViewById(R.id.btnBuyAgain);

                    // The key is lower-cased to match the switch cases in setTypeBackground.
                    setTypeBackground(key.toLowerCase(),viewSide);
                    // Resets the grey expiry colour first, because the buy-again branch below may
                    // turn it red.
                    tvExpireAt.setTextColor(Color.parseColor("#FF9B9B9B"));

                    // Special Rate and VAS packs show their volume, volume unit and expiry as they
                    // come, with no "valid till" prefix.
                    if(key.equals("Special Rate")){
                        if(!TextUtils.isEmpty(t.getVolume())){
                            tvRemainingAmount.setText(t.getVolume());
                        }
                        if(!TextUtils.isEmpty(t.getVolumeUnit())){
                            tvUnit.setText(t.getVolumeUnit());
                        }

                        if(!TextUtils.isEmpty(t.getExpireAt())){
                            tvExpireAt.setText(t.getExpireAt());
                        }

                    }
                    else if(key.equals("VAS")){
                        if(!TextUtils.isEmpty(t.getVolume())){
                            tvRemainingAmount.setText(t.getVolume());
                        }
                        if(!TextUtils.isEmpty(t.getVolumeUnit())){
                            tvUnit.setText(t.getVolumeUnit());
                        }

                        if(!TextUtils.isEmpty(t.getExpireAt())){
                            tvExpireAt.setText(t.getExpireAt());
                        }
                    }
                    else{
                        // For other types the converted amount wins when present. It is shown as
                        // an integer when AppUtils.toInteger gives one, otherwise as its own
                        // toString. The raw remaining amount is used only when no converted amount
                        // exists.
                        if(t.getConvertRemainingAmount() != null){
                            Integer amount = AppUtils.toInteger(t.getConvertRemainingAmount());


                            if(amount != null) {
                                tvRemainingAmount.setText(amount.toString());
                            }
                            else {
                                tvRemainingAmount.setText(t.getConvertRemainingAmount().toString());
                            }
                        }
                        else if(t.getRemainingAmount() != null){
                            tvRemainingAmount.setText(t.getRemainingAmount().toString());
                        }

                        // The remaining unit is preferred, with the plain unit as the fallback.
                        if(!TextUtils.isEmpty(t.getRemainingUnit())){
                            tvUnit.setText(t.getRemainingUnit());
                        }
                        else if(!TextUtils.isEmpty(t.getUnit())){
                            tvUnit.setText(t.getUnit());
                        }

                        // expireAtV2 is shown as it is. Only the older expireAt field gets the
                        // "valid till" prefix string.
                        if(!TextUtils.isEmpty(t.getExpireAtV2())){
                            tvExpireAt.setText(t.getExpireAtV2());
                        }
                        else if(!TextUtils.isEmpty(t.getExpireAt())){
                            tvExpireAt.setText(context.getResources().getString(R.string.valid_till)+" "+t.getExpireAt());
                        }


                    }

                    // The buy-again button needs a flag of exactly 1 and a Data or Voice key in
                    // any casing. The unsubscribe button's visibility is not set in this branch,
                    // so it keeps the layout's default.
                    if(t.getBuyAgain() != null && t.getBuyAgain() == 1 && (key.equalsIgnoreCase("Data")||key.equalsIgnoreCase("Voice"))){
                        btnBuyAgain.setVisibility(View.VISIBLE);
                        // The style is applied before the colour, because setTextAppearance can
                        // reset the text colour; setting red afterwards makes sure red is what
                        // shows.
                        tvExpireAt.setTextAppearance(tvExpireAt.getContext(),R.style.MyTMLight);
                        int red = ContextCompat.getColor(tvExpireAt.getContext(), R.color.colorText_Red);
                        tvExpireAt.setTextColor(red);

                        if(key.equalsIgnoreCase("Data")){
                            btnBuyAgain.setText(R.string.buy_data_suboo);
                        }
                        else {
                            btnBuyAgain.setText(R.string.buy_talkie_suboo);
                        }

                        // The lambda captures this pack and key, so each child button dispatches
                        // its own pack.
                        btnBuyAgain.setOnClickListener((View view) -> dispatchBuyAgain(t,key, view));
                    }
                    else {

                        btnBuyAgain.setVisibility(View.GONE);
                        // Only packs whose auto-renew flag is exactly 1 show the unsubscribe
                        // button.
                        if(t.getIsAutoRenewable() != null && t.getIsAutoRenewable() == 1){
                            btnUnsubscribe.setVisibility(View.VISIBLE);
                            btnUnsubscribe.setOnClickListener((View view) -> dispatchUnsubscribe(t,key, view));
                        }
                        else {
                            btnUnsubscribe.setVisibility(View.GONE);
                        }
                    }
                    if(!TextUtils.isEmpty(t.getTitle())){
                        tvDesc.setText(t.getTitle());
                    }

                    // Fields that were left empty above, because their source was missing,
                    // collapse instead of taking space. The length check reads the TextView's
                    // current text.
                    tvRemainingAmount.setVisibility( tvRemainingAmount.length()==0 ? View.GONE : View.VISIBLE);
                    tvUnit.setVisibility(tvUnit.length()==0 ? View.GONE : View.VISIBLE);

                    holder.packsContainer.addView(itemView);
                }

            }
            else {
                holder.titleView.setText("");
                // Glide.clear cancels any pending load for the view and empties it, so a recycled
                // row shows no stale icon.
                Glide.with(context).clear(holder.iconView);
                holder.packsContainer.removeAllViews();
            }
        }
    }


    @Override
    public PacksBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        PacksBaseViewHolder viewHolder = null;

        this.inflater = LayoutInflater.from(this.context);

        // getItemViewType returns -1 only when there are no keys. The placeholder is a blank,
        // centred TextView that onBindViewHolder skips, because it is not a PacksViewHolder.
        if (viewType == -1) {
            int itemHeight = parent.getHeight();
            int paddingTop = parent.getPaddingTop();
            int paddingBottom = parent.getPaddingBottom();
            TextView titleView = new TextView(this.context);
            titleView.setText("");
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(Color.parseColor("#374875"));
            titleView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            viewHolder = new PacksHeaderViewHolder(titleView);
        }
        else {
            // The outer row layout, which holds the title, the icon and the pack container.
            View itemView = inflater.inflate(R.layout.all_balance_pack_list_item, parent, false);
            viewHolder = new PacksViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(PacksBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    public void setPacks(Map<String, ArrayList<PacksPieList>> getTransactionHistory, ArrayList<String> keys) {

        AppLogger.logTagged("mapPackList",new Gson().toJson(getTransactionHistory));
        AppLogger.logTagged("keyList",new Gson().toJson(keys));

        // Keeps the caller's map and list as given, so later changes to them appear at the next
        // bind.
        this.packsByType = getTransactionHistory;
        this.typeKeys = keys;
        // Rebinds every row, which also switches between the placeholder and the real rows.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // setPacks must have run first, because typeKeys is read without a null check. No keys
        // gives one empty-state row.
        if (this.typeKeys.size()>0) return this.typeKeys.size();
        return 1;
    }

    @Override
    public int getItemViewType(int position) {

        // For example, keys [] give a count of 1 and type -1 here, so one placeholder row; keys
        // ["Data", "Voice"] give type 0 for both rows.
        if(this.typeKeys != null && this.typeKeys.isEmpty() == false) {

            return super.getItemViewType(position);
        }
        return -1;
    }
}
