/*
 * Lists subscribed value-added service offers, binding the title, description, price and an
 * optional expiry line of each VasDataAttributeSubscribed. setSubscriptions stores the list and
 * triggers a full rebind, and a null or empty list gives zero rows. Each row's button reports its
 * position, offer id and item to the OnSubscribeClickListener.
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
import mm.cws.telenor.app.mvp.model.vas.VasDataAttributeSubscribed;
import mm.cws.telenor.app.utils.AppLogger;

public class VasSubscribedAdapter extends RecyclerView.Adapter<VasSubscribedAdapter.VasViewHolder> {

    private Context context;
    private LayoutInflater inflater = null;
    private int selectedPosition = -1;
    private ArrayList<VasDataAttributeSubscribed> subscriptions;
    /**
     * Called without a null check when a row's button is tapped.
     */
    protected OnSubscribeClickListener listener = null;

    public VasSubscribedAdapter(Context context, OnSubscribeClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Only SubscribedViewHolder rows are bound. A null entry leaves the recycled row's texts and
     * button listener as they were last bound.
     */
    @Override
    public void onBindViewHolder(final VasViewHolder viewHolder, final int position) {

        if (viewHolder instanceof SubscribedViewHolder) {
            final SubscribedViewHolder holder = (SubscribedViewHolder) viewHolder;
            AppLogger.logTagged("Subscription","onBindViewHolder");

            if (subscriptions.get(position) != null) {
                // Each empty or null text field clears its view, so recycled rows show no stale
                // text.
                if (!TextUtils.isEmpty(subscriptions.get(position).getTitle())) {
                    holder.titleView.setText(subscriptions.get(position).getTitle());
                } else {
                    holder.titleView.setText("");
                }

                if (!TextUtils.isEmpty(subscriptions.get(position).getDescription())) {
                    holder.descriptionView.setText(subscriptions.get(position).getDescription());
                } else {
                    holder.descriptionView.setText("");
                }

                if (!TextUtils.isEmpty(subscriptions.get(position).getPrice())) {
                    holder.priceView.setText(subscriptions.get(position).getPrice());
                } else {
                    holder.priceView.setText("");
                }

                // When an expiry date is present, the line reads "Valid until: " followed by the
                // date text as given. Otherwise the line is hidden so it takes no space.
                if (!TextUtils.isEmpty(subscriptions.get(position).getExpireDate())) {
                    if(!subscriptions.get(position).getExpireDate().equals(""))
                    {
                        holder.validUntilView.setText("Valid until: " + subscriptions.get(position).getExpireDate());
                        holder.validUntilView.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.validUntilView.setVisibility(View.GONE);
                    }
                }
                else {
                    holder.validUntilView.setVisibility(View.GONE);
                }

                // The click reads the list at the position captured in this bind, so it reports
                // whichever item occupies that index at tap time.
                holder.subscribeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSubscribe(position, subscriptions.get(position).getOffer_id(), subscriptions.get(position));
                    }
                });


            }
        }
    }

    /**
     * View type -1 builds a blank EmptyViewHolder. getItemViewType here returns the default type,
     * so rows inflate the subscribed-row layout.
     */
    @NonNull
    @Override
    public VasViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        inflater = LayoutInflater.from(context);
        VasViewHolder holder;

        if (viewType != -1) {

            View view = inflater.inflate(R.layout.row_vas_services_subscribed, viewGroup, false);
            holder = new SubscribedViewHolder(view);
        } else {

            TextView noItemTextView = new TextView(context);
            noItemTextView.setText("");
            noItemTextView.setGravity(Gravity.CENTER);

            noItemTextView.setTextColor(Color.parseColor("#374875"));
            int height = viewGroup.getHeight();
            int topPadding = viewGroup.getPaddingTop();
            int bottomPadding = viewGroup.getPaddingBottom();

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            noItemTextView.setLayoutParams(params);
            return new EmptyViewHolder(noItemTextView);

        }
        return holder;
    }

    /**
     * Stops any animation still running on the row's view when it leaves the window, so the
     * animation does not carry over after recycling.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull VasViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * Stores the list reference itself and rebinds every row.
     */
    public void setSubscriptions(ArrayList<VasDataAttributeSubscribed> subscriptions) {
        this.subscriptions = subscriptions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty; otherwise it returns the list size.
        if (subscriptions != null && !subscriptions.isEmpty()) {
            return subscriptions.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class VasViewHolder extends RecyclerView.ViewHolder {
        public VasViewHolder(View view) {
            super(view);

        }
    }

    /**
     * Holds the row's views, looked up once per holder so that binding does not search the view
     * tree again.
     */
    public class SubscribedViewHolder extends VasViewHolder {
        TextView titleView;
        TextView descriptionView;
        TextView priceView;
        Button subscribeButton ;
        TextView validUntilView;

        public SubscribedViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tvVasPlanTitle);
            this.descriptionView = itemView.findViewById(R.id.tvVasPlanDescription);
            this.priceView = itemView.findViewById(R.id.tvVasPlanPrice);
            this.subscribeButton = itemView.findViewById(R.id.btnSubscribe);
            this.validUntilView = itemView.findViewById(R.id.tvVasPlanValidUntil);
        }
    }

    public class EmptyViewHolder extends VasViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the row position, the offer id and the whole item when a subscribe button is
     * tapped.
     */
    public interface OnSubscribeClickListener<TransactionHistory> {

        void onSubscribe(int position, String offerId, VasDataAttributeSubscribed vasDataAttribute);
    }
}
