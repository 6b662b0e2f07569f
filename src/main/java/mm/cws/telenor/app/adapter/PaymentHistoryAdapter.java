/*
 * Lists payment history entries. Each row shows the date, the amount with its unit and the payment
 * method as label and value pairs. setHistory stores the given list and rebinds every row. While
 * the list is null or empty, the adapter reports one row of view type -1, which is a blank
 * TextView placeholder. Each field fills its label and value together or clears both.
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
import mm.cws.telenor.app.mvp.model.bill.payment_history.PaymentHistoryDataAttributeHistory;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.BaseViewHolder> {
    private ArrayList<PaymentHistoryDataAttributeHistory> history;
    private LayoutInflater inflater = null;
    private int selectedPosition = -1;
    protected HistoryListener listener = null;
    private Context context;

    public PaymentHistoryAdapter(Context context, HistoryListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Only history rows are bound. The placeholder holder exists only while the history is
        // null or empty, and indexing the list then would fail.
        if (holder instanceof HistoryViewHolder) {
            HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
            // A null entry is skipped, and the row's views keep whatever was bound before.
            if (history.get(position) != null) {
                AppLogger.logTagged("Subscription", "onBindViewHolder");
                PaymentHistoryDataAttributeHistory paymentHistoryDataAttributeHistory = this.history.get(position);

                if (!TextUtils.isEmpty(paymentHistoryDataAttributeHistory.getDate())) {
                    // The label is the localized resource string followed by a colon, and it is
                    // set only when a date is present.
                    historyHolder.dateLabel.setText(context.getResources().getString(R.string.date) + ":");
                    historyHolder.dateValue.setText(paymentHistoryDataAttributeHistory.getDate());
                } else {
                    historyHolder.dateLabel.setText("");
                    historyHolder.dateValue.setText("");
                }

                // Both an amount and a non-empty unit are required. If either is missing, the
                // amount label and value are cleared.
                if (paymentHistoryDataAttributeHistory.getAmount() != null && !TextUtils.isEmpty(paymentHistoryDataAttributeHistory.getUnit())) {
                    historyHolder.amountLabel.setText(context.getResources().getString(R.string.amount) + ":");
                    // When parseAmount returns an Integer, it is formatted with formatAmount. When
                    // it returns null, the raw amount goes through formatAmountText instead. The
                    // unit follows after one space in both cases.
                    Integer integerAmount = AppUtils.parseAmount(paymentHistoryDataAttributeHistory.getAmount());
                    if (integerAmount != null) {
                        historyHolder.amountValue.setText(AppUtils.formatAmount(integerAmount) + " " + paymentHistoryDataAttributeHistory.getUnit());
                    } else {
                        historyHolder.amountValue.setText(AppUtils.formatAmountText(paymentHistoryDataAttributeHistory.getAmount()) + " " + paymentHistoryDataAttributeHistory.getUnit());
                    }

                } else {
                    historyHolder.amountLabel.setText("");
                    historyHolder.amountValue.setText("");
                }

                // The payment method is shown as given, without formatting.
                if (!TextUtils.isEmpty(paymentHistoryDataAttributeHistory.getPaymentMethod())) {
                    historyHolder.typeLabel.setText(context.getResources().getString(R.string.type) + ":");
                    historyHolder.typeValue.setText(paymentHistoryDataAttributeHistory.getPaymentMethod());
                } else {
                    historyHolder.typeLabel.setText("");
                    historyHolder.typeValue.setText("");
                }

            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        this.inflater = LayoutInflater.from(context);
        // getItemViewType returns type -1 only for a null or empty list, and that type gets a
        // blank full-width TextView.
        if (viewType == -1) {
            TextView emptyView = new TextView(context);
            emptyView.setText("");
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setTextColor(Color.parseColor("#374875"));

            int height = parent.getHeight();
            int top = parent.getPaddingTop();
            int bottom = parent.getPaddingBottom();
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new EmptyViewHolder(emptyView);
        }
        view = this.inflater.inflate(R.layout.row_payment_history_item, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes later show up
     * only after the next rebind.
     */
    public void setHistory(ArrayList<PaymentHistoryDataAttributeHistory> history) {
        this.history = history;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so the placeholder row can be shown. This test must
        // stay in step with getItemViewType.
        if (this.history == null || this.history.isEmpty()) {
            return 1;
        }
        return this.history.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (this.history == null || this.history.isEmpty()) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    /**
     * Holds the three label/value pairs, looked up once from row_payment_history_item.
     */
    public class HistoryViewHolder extends BaseViewHolder {

        TextView dateLabel;
        TextView dateValue;
        TextView amountLabel;
        TextView amountValue;
        TextView typeLabel;
        TextView typeValue;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            this.dateLabel = itemView.findViewById(R.id.tvDateText);
            this.dateValue = itemView.findViewById(R.id.tvDate);
            this.amountLabel = itemView.findViewById(R.id.tvAmountText);
            this.amountValue = itemView.findViewById(R.id.tvAmount);
            this.typeLabel = itemView.findViewById(R.id.tvTypeText);
            this.typeValue = itemView.findViewById(R.id.tvType);
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class EmptyViewHolder extends BaseViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface HistoryListener<TransactionHistory> {
    }
}
