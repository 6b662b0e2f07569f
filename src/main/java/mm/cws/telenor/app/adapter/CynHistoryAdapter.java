/*
 * Lists reserved numbers in a RecyclerView, one row per Datum, showing the number, the price with
 * its unit, the expiry, the reserve ID and the category. setItems replaces the list and a stored
 * msisdn, then redraws every row. With null or empty items, getItemCount and getItemViewType yield
 * one row of type -1, which onCreateViewHolder turns into a blank centred TextView instead of the
 * inflated layout. onBindViewHolder fills only history holders, so the placeholder is never
 * indexed into the list.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.choose_number.cyn_history.Datum;
import mm.cws.telenor.app.utils.AppUtils;

public class CynHistoryAdapter extends RecyclerView.Adapter<CynHistoryAdapter.CynBaseViewHolder> {

    private String msisdn;
    private LayoutInflater inflater = null;

    private int selectedIndex = -1;
    private Context context;

    protected CynHistoryAdapter.CynHistoryListener listener = null;

    /**
     * The list passed to setItems, not a copy. It is null until then, and a null list counts as
     * empty.
     */
    ArrayList<Datum> items;

    public CynHistoryAdapter(Context context, CynHistoryAdapter.CynHistoryListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public CynBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        inflater = LayoutInflater.from(context);

        // Type -1 comes only from getItemViewType when there are no items.
        if (viewType == -1) {
            // This is for empty message instead of list item view
            TextView textView = new TextView(context);
            textView.setText("");
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#374875"));
            int height = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
            ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(lp);
            return new CynHeaderViewHolder(textView);

        } else {

            View v = inflater.inflate(R.layout.item_history_cyn, parent, false);
            CynHistoryViewHolder holder = new CynHistoryViewHolder(v);

            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CynBaseViewHolder holder, int position) {

        if (holder instanceof CynHistoryViewHolder) {

            CynHistoryViewHolder viewHolder = (CynHistoryViewHolder) holder;

            if (items.get(position) != null) {
                Datum item = items.get(position);

                if (!TextUtils.isEmpty(item.getReservedMsisdn()))
                    viewHolder.numberView.setText(item.getReservedMsisdn());

                // Price text needs both a price and a non-empty unit. A whole-number price goes
                // through formatInteger, otherwise formatDecimal, and the unit follows after a
                // space.
                if (item.getPrice() != null && !TextUtils.isEmpty(item.getPriceUnit())) {
                    Integer priceInt = AppUtils.toIntegerOrNull(item.getPrice());
                    if (priceInt != null) {
                        viewHolder.priceView.setText(AppUtils.formatInteger(priceInt) + " " + item.getPriceUnit());
                    } else {
                        viewHolder.priceView.setText(AppUtils.formatDecimal(item.getPrice()) + " " + item.getPriceUnit());
                    }

                }

                // A missing expiry clears the view, so no lone ": " is shown; the reserve ID below
                // is handled the same way.
                if (!TextUtils.isEmpty(item.getExpire()))
                    viewHolder.validTillView.setText(": " + item.getExpire());
                else
                    viewHolder.validTillView.setText("");

                if (!TextUtils.isEmpty(item.getReserveID()))
                    viewHolder.reserveIdView.setText(": " + item.getReserveID());
                else
                    viewHolder.reserveIdView.setText("");

                if (!TextUtils.isEmpty(item.getCategory()))
                    viewHolder.simClassView.setText(item.getCategory());
                else
                    viewHolder.simClassView.setText("");

                // Visibility depends only on the price: above zero shows the view, zero or below
                // hides it even when text was set above, and a null price leaves visibility as the
                // holder had it. Example: price 0 with a unit gives formatted text that stays
                // hidden.
                if (item.getPrice() != null) {
                    if (item.getPrice() > 0) {
                        viewHolder.priceView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.priceView.setVisibility(View.GONE);
                    }
                }

            }
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CynBaseViewHolder holder) {
        // Stops any animation still running on the row as it leaves the window.
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * Keeps both values as given, not copied, and redraws every row.
     */
    public void setItems(ArrayList<Datum> items, String msisdn) {
        this.items = items;
        this.msisdn = msisdn;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returning one row for null or empty items leaves room for the placeholder, which binding
        // skips because it is not a CynHistoryViewHolder.
        if (items == null || items.isEmpty()) {
            return 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount: -1 selects the placeholder, and the default type selects a
        // history row.
        if (items == null || items.isEmpty()) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    /**
     * Finds its five text views once, so binding does not search the layout again.
     */
    public class CynHistoryViewHolder extends CynBaseViewHolder {

        TextView numberView, priceView, validTillView, reserveIdView, simClassView;

        public CynHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            numberView = (TextView) itemView.findViewById(R.id.tvNumber);
            priceView = (TextView) itemView.findViewById(R.id.tvPrice);
            validTillView = (TextView) itemView.findViewById(R.id.tvValidTill);
            reserveIdView = (TextView) itemView.findViewById(R.id.tvReserveID);
            simClassView = (TextView) itemView.findViewById(R.id.tvSimClass);
        }
    }

    public class CynBaseViewHolder extends RecyclerView.ViewHolder {
        public CynBaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface CynHistoryListener<TransactionHistory> {

    }


    /**
     * Wraps the placeholder TextView; nothing is bound to it.
     */
    public class CynHeaderViewHolder extends CynBaseViewHolder {
        public CynHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
