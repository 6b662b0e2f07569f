/*
 * Shows the user's favourite partners as rows of up to four image slots, each row built from one
 * map in the list given to setFavouriteGroups. Row n reads its items under the key "favourites"
 * followed by n, fills slots from the first four items with Glide, and hides the unused slots.
 * Tapping a filled slot hands that item to FavouriteItemListener. Unlike the other list adapters
 * there is no placeholder row: a null or empty list gives zero rows, and every row uses the same
 * inflated layout. clearFavourites empties the shared list in place.
 */
package mm.cws.telenor.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.loyalty.myfavourites.MyFavouriteItem;
import mm.cws.telenor.app.utils.AppLogger;

public class LoyaltyPartnerAdapter extends RecyclerView.Adapter<LoyaltyPartnerAdapter.PartnerBaseViewHolder> {

    /**
     * The list passed to setFavouriteGroups itself, not a copy. Each element is read only under
     * the key "favourites" plus its own index, for example "favourites2" for row 2.
     */
    ArrayList<HashMap<String, ArrayList<MyFavouriteItem>>> favouriteGroups;
    private LayoutInflater inflater = null;
    private int selectedIndex = -1;
    private Context context;

    protected FavouriteItemListener listener = null;

    public LoyaltyPartnerAdapter(Context context, FavouriteItemListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public PartnerBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        inflater = LayoutInflater.from(context);

        // Every row uses this layout, since getItemViewType always returns the default type.
        View v = inflater.inflate(R.layout.item_loyalty_partner_page, parent, false);
        FavouritesRowViewHolder holder = new FavouritesRowViewHolder(v);

        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull PartnerBaseViewHolder holder, int position) {

        if ((holder instanceof FavouritesRowViewHolder)) {

            FavouritesRowViewHolder viewHolder = (FavouritesRowViewHolder) holder;

            // A row is bound only when its map exists and holds the key for its own position.
            // Items stored under another row's key are not found.
            if ((favouriteGroups.get(position) != null) && (favouriteGroups.get(position).get("favourites" + position) != null)) {

                ArrayList<MyFavouriteItem> favourties = favouriteGroups.get(position).get("favourites" + position);
                // Logs the row's items as JSON on every bind.
                AppLogger.logTagged("catItem", new com.google.gson.Gson().toJson(favourties));

                // Slot k is shown when the list has at least k items. With two items, slots 1 and
                // 2 are visible and slots 3 and 4 are INVISIBLE, which keeps their space in the
                // layout. Items past the fourth are not shown.
                if (favourties.size() > 0) {
                    viewHolder.slot1Container.setVisibility(View.VISIBLE);
                    // A null or empty image URL skips loading and clears any image the slot held
                    // before.
                    if ((favourties.get(0).getImage() != null) && (!TextUtils.isEmpty(favourties.get(0).getImage()))) {
                        Glide.with(context).load(favourties.get(0).getImage()).into(viewHolder.slot1Image);
                    } else {
                        // Clearing also cancels any load still pending for this view from an
                        // earlier bind.
                        Glide.with(context).clear(viewHolder.slot1Image);
                    }
                    // A new listener per bind captures this row's list, so a reused holder reports
                    // the item of the row it now shows.
                    viewHolder.slot1Container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onFavouriteClicked(favourties.get(0));
                        }
                    });
                } else {
                    viewHolder.slot1Container.setVisibility(View.INVISIBLE);
                }

                // Same steps as slot 1 for the second item; slots 3 and 4 below follow with
                // indexes 2 and 3.
                if (favourties.size() > 1) {
                    viewHolder.slot2Container.setVisibility(View.VISIBLE);
                    if ((favourties.get(1).getImage() != null) && (!TextUtils.isEmpty(favourties.get(1).getImage()))) {
                        Glide.with(context).load(favourties.get(1).getImage()).into(viewHolder.slot2Image);
                    } else {
                        Glide.with(context).clear(viewHolder.slot2Image);
                    }
                    viewHolder.slot2Container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onFavouriteClicked(favourties.get(1));
                        }
                    });
                } else {
                    viewHolder.slot2Container.setVisibility(View.INVISIBLE);
                }

                if (favourties.size() > 2) {
                    viewHolder.slot3Container.setVisibility(View.VISIBLE);
                    if ((favourties.get(2).getImage() != null) && (!TextUtils.isEmpty(favourties.get(2).getImage()))) {
                        Glide.with(context).load(favourties.get(2).getImage()).into(viewHolder.slot3Image);
                    } else {
                        Glide.with(context).clear(viewHolder.slot3Image);
                    }
                    viewHolder.slot3Container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onFavouriteClicked(favourties.get(2));
                        }
                    });
                } else {
                    viewHolder.slot3Container.setVisibility(View.INVISIBLE);
                }

                if (favourties.size() > 3) {
                    viewHolder.slot4Container.setVisibility(View.VISIBLE);
                    if ((favourties.get(3).getImage() != null) && (!TextUtils.isEmpty(favourties.get(3).getImage()))) {
                        Glide.with(context).load(favourties.get(3).getImage()).into(viewHolder.slot4Image);
                    } else {
                        Glide.with(context).clear(viewHolder.slot4Image);
                    }
                    viewHolder.slot4Container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onFavouriteClicked(favourties.get(3));
                        }
                    });
                } else {
                    viewHolder.slot4Container.setVisibility(View.INVISIBLE);
                }

            }
        }
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull PartnerBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation still running on the row as it leaves the window.
        holder.itemView.clearAnimation();
    }

    /**
     * Empties the list the caller passed in, since the adapter holds that same list. When no list
     * was set, it does nothing.
     */
    public void clearFavourites() {
        if (favouriteGroups != null) {
            favouriteGroups.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The argument must not be null, because its size is logged before the redraw.
     */
    public void setFavouriteGroups(ArrayList<HashMap<String, ArrayList<MyFavouriteItem>>> favouriteGroups) {
        this.favouriteGroups = favouriteGroups;
        AppLogger.logTagged("setData", "" + favouriteGroups.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero rows when there is no data, so no holder is created or bound.
        if (favouriteGroups == null || favouriteGroups.isEmpty()) {
            return 0;
        }
        return favouriteGroups.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Always the default type, so every row is a FavouritesRowViewHolder.
        return super.getItemViewType(position);
    }

    /**
     * Holds the four container-and-image pairs, looked up once; slot n pairs rlCategoryn with
     * imgCategoryn.
     */
    public class FavouritesRowViewHolder extends PartnerBaseViewHolder {

        RelativeLayout slot1Container;
        ImageView slot1Image;
        RelativeLayout slot2Container;
        ImageView slot2Image;
        RelativeLayout slot3Container;
        ImageView slot3Image;
        RelativeLayout slot4Container;
        ImageView slot4Image;

        public FavouritesRowViewHolder(@NonNull View itemView) {
            super(itemView);
            slot1Container = (RelativeLayout) itemView.findViewById(R.id.rlCategory1);
            slot1Image = (ImageView) itemView.findViewById(R.id.imgCategory1);
            slot2Container = (RelativeLayout) itemView.findViewById(R.id.rlCategory2);
            slot2Image = (ImageView) itemView.findViewById(R.id.imgCategory2);
            slot3Container = (RelativeLayout) itemView.findViewById(R.id.rlCategory3);
            slot3Image = (ImageView) itemView.findViewById(R.id.imgCategory3);
            slot4Container = (RelativeLayout) itemView.findViewById(R.id.rlCategory4);
            slot4Image = (ImageView) itemView.findViewById(R.id.imgCategory4);
        }
    }

    public class PartnerBaseViewHolder extends RecyclerView.ViewHolder {
        public PartnerBaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the MyFavouriteItem behind a tapped slot.
     */
    public interface FavouriteItemListener<TransactionHistory> {
        void onFavouriteClicked(MyFavouriteItem data);

    }
}
