/*
 * Lists value-added service offers. Each row has a title, a description, a price and a subscribe
 * button that reports the tapped offer to a VasListener. setVasList stores the given list and
 * rebinds every row. While the list is null or empty, the adapter reports a single row of view
 * type -1, built as a blank TextView, and only real offer rows are bound.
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
import mm.cws.telenor.app.mvp.model.vas.VasDataAttributeOthers;
import mm.cws.telenor.app.utils.AppLogger;

public class VasServicesAdapter extends RecyclerView.Adapter<VasServicesAdapter.BaseViewHolder> {
    private ArrayList<VasDataAttributeOthers> vasList;
    private LayoutInflater inflater = null;
    private int selectedPosition = -1;
    /**
     * Receives subscribe taps from every row, so it must be non-null by the time a button is
     * pressed.
     */
    protected VasListener listener = null;
    private Context context;

    public VasServicesAdapter(Context context, VasListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Placeholder holders are skipped, since indexing an empty or null list would fail.
        if (holder instanceof VasViewHolder) {
            VasViewHolder vasHolder = (VasViewHolder) holder;
            AppLogger.logTagged("Subscription", "onBindViewHolder");
            // A null entry is skipped; a blank title, description or price clears that view.
            if (this.vasList.get(position) != null) {
                if (!TextUtils.isEmpty(this.vasList.get(position).getTitle())) {
                    vasHolder.titleView.setText(this.vasList.get(position).getTitle());
                } else {
                    vasHolder.titleView.setText("");
                }
                if (!TextUtils.isEmpty(this.vasList.get(position).getDescription())) {
                    vasHolder.descriptionView.setText(this.vasList.get(position).getDescription());
                } else {
                    vasHolder.descriptionView.setText("");
                }
                if (!TextUtils.isEmpty(this.vasList.get(position).getPrice())) {
                    vasHolder.priceView.setText(this.vasList.get(position).getPrice());
                } else {
                    vasHolder.priceView.setText("");
                }

                // The listener is replaced on every bind and captures the bind-time position. The
                // offer is read from vasList only when tapped, so a list swapped in by setVasList
                // is read at that same index. The callback gets the position, the offer id and the
                // whole entry.
                vasHolder.subscribeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSubscribeClick(position, vasList.get(position).getOffer_id(), vasList.get(position));
                    }
                });

            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        this.inflater = LayoutInflater.from(context);
        // getItemViewType returns type -1 for a null or empty list. The blank TextView fills the
        // width and wraps its height.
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
        view = this.inflater.inflate(R.layout.row_vas_services, parent, false);
        return new VasViewHolder(view);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * Keeps the caller's list itself rather than a copy, and rebinds every row.
     */
    public void setVasList(ArrayList<VasDataAttributeOthers> vasList) {
        this.vasList = vasList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so the placeholder has a slot. getItemViewType uses
        // the same test, so the two stay in step.
        if (this.vasList == null || this.vasList.isEmpty()) {
            return 1;
        }
        return this.vasList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (this.vasList == null || this.vasList.isEmpty()) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    /**
     * The views are looked up once here and reused on each rebind.
     */
    public class VasViewHolder extends BaseViewHolder {

        TextView titleView;
        TextView descriptionView;
        TextView priceView;
        Button subscribeButton;

        public VasViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tvVasPlanTitle);
            this.descriptionView = itemView.findViewById(R.id.tvVasPlanDescription);
            this.priceView = itemView.findViewById(R.id.tvVasPlanPrice);
            this.subscribeButton = itemView.findViewById(R.id.btnSubscribe);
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

    /**
     * The position is the one captured at bind time. offer_id is taken from the entry, which is
     * passed as well.
     */
    public interface VasListener<TransactionHistory> {
        public void onSubscribeClick(int position, String offer_id, VasDataAttributeOthers detail);
    }
}
