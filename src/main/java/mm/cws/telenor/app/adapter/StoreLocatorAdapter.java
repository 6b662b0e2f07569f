/*
 * Lists shops with name, address for the user's location, phone, distance in kilometres and an
 * open/close badge. setShops stores the shop list, user location string and StoreLocator response
 * and redraws; onBindViewHolder reads all three. The badge and message come from the response's
 * data as a whole, not from each shop, so every row shows the same status. Phone and direction
 * taps pass the row's shop to OnShopActionListener.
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

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.store_locator.Shop;
import mm.cws.telenor.app.mvp.model.store_locator.StoreLocator;

/**
 * Lists shops with their open/close status. getItemCount reports 0 when shops is null or empty.
 */
public class StoreLocatorAdapter extends RecyclerView.Adapter<StoreLocatorAdapter.BaseViewHolder> {

    /**
     * Replaced by a fresh inflater on each onCreateViewHolder call.
     */
    private LayoutInflater inflater = null;
    private ArrayList<Shop> shops;
    private int selectedPosition = -1;
    protected OnShopActionListener listener = null;
    private Context context;
    /**
     * Handed to Shop.getAddress to pick the address text for each row.
     */
    private String userLocation;
    /**
     * onBindViewHolder reads getData() from this for every row, so it and its data must be
     * non-null whenever a shop row binds.
     */
    private StoreLocator storeLocator;
    /**
     * Callbacks from a shop row's phone text and direction button.
     */
    public interface OnShopActionListener<TransactionHistory>{

        void onDirectionClick(Shop shop);
        void onPhoneClick(Shop shop);

    }
    public StoreLocatorAdapter(Context context, OnShopActionListener listener){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    // This view holder will be used for normal main item view
    public class ShopViewHolder extends BaseViewHolder {

        TextView areaName;
        TextView areaAddress;
        TextView areaPhone;
        TextView distance;
        TextView directionButton;
        TextView openCloseStatus;
        TextView openCloseMessage;


        /**
         * Finds the row's views once from row_store_location_item_map.
         */
        public ShopViewHolder(View itemView) {
            super(itemView);
            areaName = (TextView) itemView.findViewById(R.id.tvAreaName);
            areaAddress = (TextView) itemView.findViewById(R.id.tvAreaAddress);
            areaPhone = (TextView) itemView.findViewById(R.id.tvAreaPhone);
            distance = (TextView) itemView.findViewById(R.id.tvDistance);
            directionButton = (TextView) itemView.findViewById(R.id.tvDirection);
            openCloseStatus = (TextView) itemView.findViewById(R.id.tvOpenClose);
            openCloseMessage = (TextView) itemView.findViewById(R.id.tvOpenCloseMsg);
        }
    }

    /**
     * Holder for the view type -1 branch of onCreateViewHolder.
     */
    public class EmptyViewHolder extends BaseViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        // Only shop rows get bound.
        if(holder instanceof ShopViewHolder){
            ShopViewHolder shopHolder = (ShopViewHolder) holder;
            if(shops.get(position)!=null){
                // Final so the click handlers below capture this row's shop.
                final Shop shop = shops.get(position);
                if(!TextUtils.isEmpty(shop.getName())){
                    shopHolder.areaName.setText(shop.getName());
                }
                // An empty address leaves the text from the layout or a previous bind.
                if(!TextUtils.isEmpty(shop.getAddress(userLocation))){
                    shopHolder.areaAddress.setText(shop.getAddress(userLocation));
                }
                // A shop with a phone gets its number and a tap handler; one without has both
                // cleared, so a recycled row does not keep the former shop's number or handler.
                if(!TextUtils.isEmpty(shop.getPhone())){
                    shopHolder.areaPhone.setText(shop.getPhone());
                    shopHolder.areaPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onPhoneClick(shop);
                        }
                    });
                }else {
                    shopHolder.areaPhone.setText("");
                    shopHolder.areaPhone.setOnClickListener(null);
                }
                // intValue drops any fraction, e.g. a distance of 3.8 shows "3 Km".
                if(shop.getDistance()!=null){
                    shopHolder.distance.setText(shop.getDistance().intValue()+" Km");
                }

                //open-close status
                if(storeLocator.getData().getmIsTodayOffDay()!=null
                        && storeLocator.getData().getmIsTodayOffDay()==1){
                    // An off-day flag of 1 takes precedence over the closed flag and shows the
                    // same close_today badge.
                    shopHolder.openCloseStatus.setText(context.getResources().getString(R.string.close_today));
                    shopHolder.openCloseStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_store_location_close));
                }else {
                    // Not an off day: a closed flag of 1 shows close_today, any other value or
                    // null shows open_now; e.g. off-day 0 with closed 1 gives closed, both null
                    // gives open. The message is only set on this branch.
                    if(storeLocator.getData().getmIsShopClose()!=null
                            && storeLocator.getData().getmIsShopClose()==1){
                        shopHolder.openCloseStatus.setText(context.getResources().getString(R.string.close_today));
                        shopHolder.openCloseStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_store_location_close));
                    }else {
                        shopHolder.openCloseStatus.setText(context.getResources().getString(R.string.open_now));
                        shopHolder.openCloseStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_store_location_open));
                    }
                    if(!TextUtils.isEmpty(storeLocator.getData().getMsg())){
                        shopHolder.openCloseMessage.setText(storeLocator.getData().getMsg());
                    }
                }

                // Sends the captured shop, not a position.
                shopHolder.directionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onDirectionClick(shop);
                    }
                });
            }

        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = this.inflater = LayoutInflater.from(context);
        StoreLocatorAdapter.BaseViewHolder vh = null;

        // Reached only if getItemViewType returns -1; a normal row takes the else branch.
        if (viewType == -1) {
            TextView tvEmpty = new TextView(context);
            tvEmpty.setText("");
            tvEmpty.setGravity(Gravity.CENTER);
            tvEmpty.setTextColor(Color.parseColor("#374875"));

            int height = parent.getHeight();
            int paddingTop = parent.getPaddingTop();
            int paddingBottom = parent.getPaddingBottom();

            LinearLayout.LayoutParams lp = new LinearLayout
                    .LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            tvEmpty.setLayoutParams(lp);

            vh = new StoreLocatorAdapter.EmptyViewHolder(tvEmpty);
        }else {
            // Inflated against parent without attaching, so RecyclerView adds the row itself.
            View layoutStoreLocationItem = inflater.inflate(R.layout.row_store_location_item_map, parent, false);
            vh = new StoreLocatorAdapter.ShopViewHolder(layoutStoreLocationItem);
        }

        return vh;
    }

    /**
     * Stops any running animation on a detached row before the holder is reused.
     */
    @Override
    public void onViewDetachedFromWindow(StoreLocatorAdapter.BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * Replaces all three inputs and redraws every row.
     */
    public void setShops(ArrayList<Shop> shops, String userLocation, StoreLocator storeLocator) {
        this.shops = shops;
        this.userLocation = userLocation;
        this.storeLocator = storeLocator;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {

        // Null or empty gives 0 rows, so no placeholder is shown.
        if(shops!=null && !shops.isEmpty()){
            return shops.size();
        }
        return 0;
    }

    /**
     * Returns the default type for every position, so onCreateViewHolder builds shop rows.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
