/*
 * Lists bills in a RecyclerView, one row per bill showing date, due date, amount and unit, with a
 * button that hands the bill's year, month and invoice number to a BillHistoryListener. setBills
 * replaces the data and redraws every row. While the list is null or empty, getItemCount and
 * getItemViewType agree on a single row of type -1, and onCreateViewHolder builds a blank centred
 * TextView for it. Otherwise every row has the default type and gets the inflated bill layout.
 * onBindViewHolder fills only bill holders and clears each field first, because RecyclerView
 * reuses holders across positions.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.bill.bill_history.BillHistoryDataAttribute;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

public class BillHistoryAdapter extends RecyclerView.Adapter<BillHistoryAdapter.BillBaseViewHolder> {

    /**
     * The list passed to setBills itself, not a copy. It is null until setBills is first called,
     * and the count and view-type methods treat that like an empty list.
     */
    private ArrayList<BillHistoryDataAttribute> bills;

    private LayoutInflater inflater = null;

    private int selectedIndex = -1;
    private Context context;

    /**
     * Called from a row's download button with that bill's year, month and invoice number.
     */
    protected BillHistoryListener listener = null;

    public BillHistoryAdapter(Context context, BillHistoryListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public BillBaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        inflater = LayoutInflater.from(context);

        // Type -1 comes only from getItemViewType when there are no bills, so this branch builds
        // the single placeholder row.
        if (viewType == -1) {
            // This is for empty message instead of list item view
            TextView textView = new TextView(context);
            textView.setText("");
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#374875"));
            int height = viewGroup.getHeight() - viewGroup.getPaddingTop() - viewGroup.getPaddingBottom();
            // The placeholder is full width and only as tall as its text, so with empty text the
            // row stays short.
            ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(lp);
            return new BillHeaderViewHolder(textView);

        } else {

            // Passing the parent with attachToRoot false lets the layout's root take RecyclerView
            // layout params while RecyclerView does the attaching.
            View v = inflater.inflate(R.layout.row_bill_history_item, viewGroup, false);
            BillHistoryViewHolder holder = new BillHistoryViewHolder(v);

            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BillBaseViewHolder billBaseViewHolder, int position) {

        // A null entry is shown as a blank row whose download button does nothing.
        if ((billBaseViewHolder instanceof BillHistoryViewHolder) && (bills.get(position) != null)) {

            BillHistoryViewHolder holder = (BillHistoryViewHolder) billBaseViewHolder;

            AppLogger.logTagged("Subscription", "onBindViewHolder");

            BillHistoryDataAttribute bill = bills.get(position);
            // Each field is cleared before it is set. Without this, a reused holder would keep the
            // previous bill's date when this bill has none.
            holder.dateView.setText("");
            if (!TextUtils.isEmpty(bill.getDate()))
                holder.dateView.setText(bill.getDate());

            // The label and the due date are shown only together, as "label: date". If either is
            // empty, the view is left blank.
            holder.dueDateView.setText("");
            if (!TextUtils.isEmpty(bill.getDueDateLabel())) {
                if (!TextUtils.isEmpty(bill.getDueDate())) {
                    holder.dueDateView.setText(bill.getDueDateLabel() + ": " + bill.getDueDate());
                }
            }

            holder.amountView.setText("");
            // A null amount leaves the view blank. Otherwise the amount is first tried as a whole
            // number and shown with formatInteger; when toIntegerOrNull gives null, it is shown
            // with formatDecimal instead.
            if (bill.getBillAmount() != null) {
                Integer amountValue = AppUtils.toIntegerOrNull(bill.getBillAmount());
                if (amountValue != null) {
                    holder.amountView.setText(AppUtils.formatInteger(amountValue));
                } else {
                    holder.amountView.setText(AppUtils.formatDecimal(bill.getBillAmount()));
                }
            }

            holder.amountUnitView.setText("");
            if (!TextUtils.isEmpty(bill.getBillAmountUnit()))
                holder.amountUnitView.setText(bill.getBillAmountUnit());

            // A new listener is set on every bind and captures this bind's bill, replacing the one
            // from the holder's previous bill.
            holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All three values must be non-empty. If any is missing, the tap is ignored
                    // with no feedback.
                    if ((!TextUtils.isEmpty(bill.getYear())) && (!TextUtils.isEmpty(bill.getMonth())) &&
                            (!TextUtils.isEmpty(bill.getInvoiceNo()))) {
                        listener.onBillDownloadRequested(bill.getYear(), bill.getMonth(), bill.getInvoiceNo());
                    }
                }
            });
        } else if (billBaseViewHolder instanceof BillHistoryViewHolder) {
            BillHistoryViewHolder holder = (BillHistoryViewHolder) billBaseViewHolder;
            holder.dateView.setText("");
            holder.dueDateView.setText("");
            holder.amountView.setText("");
            holder.amountUnitView.setText("");
            // Removing the listener keeps a reused holder from requesting the bill it showed
            // before.
            holder.downloadButton.setOnClickListener(null);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BillBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation still running on the row as it leaves the window, so the holder is
        // reused in a still state.
        holder.itemView.clearAnimation();
    }

    public void setBills(ArrayList<BillHistoryDataAttribute> bills) {
        this.bills = bills;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returning one row for null or empty data leaves room for the placeholder.
        // onBindViewHolder never reads bills for that row, because its holder-type check is
        // evaluated first.
        if (bills == null || bills.isEmpty()) {
            return 1;
        }
        return bills.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay consistent with getItemCount: -1 selects the placeholder in
        // onCreateViewHolder, and the default type (0) selects a bill row.
        if (bills == null || bills.isEmpty()) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    /**
     * Looks up its five views once at creation, so binding does not search the row's layout again.
     */
    public class BillHistoryViewHolder extends BillBaseViewHolder {

        TextView dateView;
        TextView dueDateView;
        TextView amountView;
        TextView amountUnitView;
        Button downloadButton;

        public BillHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.tvDate);
            dueDateView = (TextView) itemView.findViewById(R.id.tvDueDate);
            amountView = (TextView) itemView.findViewById(R.id.tvBillAmount);
            amountUnitView = (TextView) itemView.findViewById(R.id.tvAmountUnit);
            downloadButton = (Button) itemView.findViewById(R.id.btnDownloadBill);
        }
    }

    public class BillBaseViewHolder extends RecyclerView.ViewHolder {
        public BillBaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface BillHistoryListener<TransactionHistory> {
        void onBillDownloadRequested(String year, String month, String invoiceNo);
    }

    /**
     * Wraps the placeholder TextView; it holds no views of its own and is never filled by binding.
     */
    public class BillHeaderViewHolder extends BillBaseViewHolder {
        public BillHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
