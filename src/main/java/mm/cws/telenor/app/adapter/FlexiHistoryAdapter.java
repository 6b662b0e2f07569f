/*
 * Binds a list of FlexiHistory records into RecyclerView rows that show number, date, amount and
 * savings, with a tick marking one chosen row. setFlexiHistories supplies the list and clears any
 * choice. onCreateViewHolder inflates item_flexi_history rows, and onBindViewHolder fills them
 * from the list and the shared selectedIndex. A tap on a row's llItem reports the record to the
 * OnFlexiHistoryClickListener, stores its position in selectedIndex and redraws every row, so only
 * that row shows the selected tick. clearSelection removes the tick without changing the list.
 */
package mm.cws.telenor.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.flexiHistory.FlexiHistory;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

public class FlexiHistoryAdapter extends RecyclerView.Adapter<FlexiHistoryAdapter.FlexiHistoryBaseViewHolder> {

    private LayoutInflater layoutInflater = null;
    private int headerViewType = -1;
    private List<FlexiHistory> flexiHistories;
    private Context context;
    /**
     * Position of the ticked row, or null when nothing is chosen. It is set by a row tap and reset
     * to null by setFlexiHistories and clearSelection.
     */
    private Integer selectedIndex;

    protected OnFlexiHistoryClickListener listener = null;
    String subscriptionId;

    public FlexiHistoryAdapter(Context context, String subscriptionId, OnFlexiHistoryClickListener listener) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
        this.subscriptionId = subscriptionId;
    }

    @Override
    public void onBindViewHolder(@NotNull FlexiHistoryBaseViewHolder holder, int position) {
        if (holder instanceof FlexiHistoryViewHolder) {
            FlexiHistoryViewHolder flexiHistoryViewHolder = (FlexiHistoryViewHolder) holder;
            // A null entry returns early, so none of the row's views are updated for it.
            if (this.flexiHistories.get(position) == null) {
                return;
            }

            AppLogger.logTagged("Subscription", "onBindViewHolder  " + position);
            FlexiHistory flexiHistory = this.flexiHistories.get(position);

            // MSISDN
            if (!TextUtils.isEmpty(flexiHistory.getMsisdn())) {
                flexiHistoryViewHolder.msisdnView.setText(flexiHistory.getMsisdn());
            } else {
                // Empty text is set explicitly because rows are recycled and would otherwise keep
                // a previous record's number; the date below follows the same rule.
                flexiHistoryViewHolder.msisdnView.setText("");
            }

            // Date
            if (!TextUtils.isEmpty(flexiHistory.getDate())) {
                flexiHistoryViewHolder.dateView.setText(flexiHistory.getDate());
            } else {
                flexiHistoryViewHolder.dateView.setText("");
            }

            // Amount
            if (flexiHistory.getAmount() != null) {
                // The amount string is first parsed as a whole number and shown through
                // formatInteger. If parseInteger gives null, the raw string goes to formatAmount
                // instead, and a null amount shows blank text.
                Integer amount = AppUtils.parseInteger(flexiHistory.getAmount());
                if (amount != null) {
                    flexiHistoryViewHolder.amountView.setText(AppUtils.formatInteger(amount));

                } else {
                    flexiHistoryViewHolder.amountView.setText(AppUtils.formatAmount(flexiHistory.getAmount()));
                }
            } else {
                flexiHistoryViewHolder.amountView.setText("");
            }

            // Savings
            if (flexiHistory.getSavings() != null) {
                // Savings is shown with a percent sign appended; for example, a savings value of
                // 15 shows as 15%.
                flexiHistoryViewHolder.savingsView.setText(flexiHistory.getSavings().toString() + "%");
            } else {
                flexiHistoryViewHolder.savingsView.setText("");
            }

            // Selection
            if (this.selectedIndex != null) {
                if (position == this.selectedIndex) {
                    flexiHistoryViewHolder.selectIcon.setImageResource(R.drawable.icon_tick_selected);
                } else {
                    flexiHistoryViewHolder.selectIcon.setImageResource(R.drawable.icon_tick_normal);
                }
            } else {
                flexiHistoryViewHolder.selectIcon.setImageResource(R.drawable.icon_tick_normal);
            }
        }
    }

    @NonNull
    @NotNull
    @Override
    public FlexiHistoryBaseViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(context);
        if (viewType == headerViewType) {
            TextView view = new TextView(context);
            view.setText("");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.parseColor("#374875"));
            int height = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
            view.setLayoutParams(new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new FlexiHistoryHeaderViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_flexi_history, parent, false);
            return new FlexiHistoryViewHolder(view);
        }
    }

    @Override
    public void onViewRecycled(@NonNull @NotNull FlexiHistoryBaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops any running animation on the row view as it goes back to the recycling pool.
        holder.itemView.clearAnimation();

    }

    /**
     * Does nothing while no list has been set; otherwise it drops the selection and rebinds every
     * row so all ticks return to normal.
     */
    public void clearSelection() {
        if (flexiHistories != null) {
            selectedIndex = null;
            notifyDataSetChanged();
        }
    }

    /**
     * The selection is cleared along with the list because selectedIndex is a position and would
     * point at a different record in the new list.
     */
    public void setFlexiHistories(List<FlexiHistory> flexiHistories) {
        this.flexiHistories = flexiHistories;
        this.selectedIndex = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows appear before setFlexiHistories is called.
        if (flexiHistories == null || flexiHistories.isEmpty()) {
            return 0;
        } else {
            return flexiHistories.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class FlexiHistoryBaseViewHolder extends RecyclerView.ViewHolder {
        public FlexiHistoryBaseViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Holds the views of one item_flexi_history row. The click handler is attached once in the
     * constructor and reads the adapter position at tap time, so it stays correct after the holder
     * is reused for another record.
     */
    public class FlexiHistoryViewHolder extends FlexiHistoryBaseViewHolder {
        TextView msisdnView;
        TextView dateView;
        TextView amountView;
        TextView savingsView;
        LinearLayout itemLayout;
        ImageView selectIcon;

        public FlexiHistoryViewHolder(final View itemView) {
            super(itemView);
            msisdnView = itemView.findViewById(R.id.tvMsisdn);
            dateView = itemView.findViewById(R.id.tvDate);
            amountView = itemView.findViewById(R.id.tvAmount);
            savingsView = itemView.findViewById(R.id.tvSaving);
            selectIcon = itemView.findViewById(R.id.imgSelect);
            itemLayout = itemView.findViewById(R.id.llItem);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps while the holder has no adapter position, such as during a layout
                    // change, are ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The listener hears of the tap before the selection changes.
                    // notifyDataSetChanged then rebinds all rows, so the old tick is cleared and
                    // the new one drawn.
                    listener.onFlexiHistoryClick((FlexiHistory) flexiHistories.get(getAdapterPosition()));
                    getAdapter().selectedIndex = getAdapterPosition();
                    FlexiHistoryAdapter.this.notifyDataSetChanged();
                }
            });
        }

        private FlexiHistoryAdapter getAdapter() {
            return FlexiHistoryAdapter.this;
        }

    }

    public class FlexiHistoryHeaderViewHolder extends FlexiHistoryBaseViewHolder {
        public FlexiHistoryHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnFlexiHistoryClickListener<TransactionHistory> {
        public void onFlexiHistoryClick(FlexiHistory flexiHistory);
    }
}
