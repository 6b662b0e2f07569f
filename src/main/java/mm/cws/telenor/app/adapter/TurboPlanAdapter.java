/*
 * Lists the turbo plans inside a VoicePlan. Each row shows the plan name and description, and a
 * subscribed plan also gets an unsubscribe button and a shifted body. setPlan stores the plan and
 * rebinds all rows. getItemCount and onBindViewHolder both walk
 * plan.getData().getAttribute().getTurbo(), so a plan must be set before the list is laid out.
 * When that list is missing or empty, the count is 0 and no rows appear. Unsubscribe taps reach
 * the TurboListener without any position or plan.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.voicePlan.VoicePlan;
import mm.cws.telenor.app.utils.AppLogger;

public class TurboPlanAdapter extends RecyclerView.Adapter<TurboPlanAdapter.BaseViewHolder> {
    private VoicePlan plan;
    private LayoutInflater inflater = null;
    private int selectedPosition = -1;
    protected TurboListener listener = null;
    private Context context;

    public TurboPlanAdapter(Context context, TurboListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof TurboViewHolder) {
            TurboViewHolder turboHolder = (TurboViewHolder) holder;
            AppLogger.logTagged("Subscription", "onBindViewHolder");
            // Binding happens only when the data, the attribute and the turbo entry at this
            // position all exist.
            if (plan.getData() != null && plan.getData().getAttribute() != null && !plan.getData().getAttribute().getTurbo().isEmpty() && plan.getData().getAttribute().getTurbo().get(position) != null) {

                // The status is lower-cased before comparing, so "Subscribed" and "SUBSCRIBED"
                // both match. A null or empty status falls to the unsubscribed branch.
                if (!TextUtils.isEmpty(plan.getData().getAttribute().getTurbo().get(position).getPlan_status()) && plan.getData().getAttribute().getTurbo().get(position).getPlan_status().toLowerCase().equals("subscribed")) {
                    turboHolder.unsubscribeButton.setVisibility(View.VISIBLE);
                    turboHolder.descriptionView.setText(plan.getData().getAttribute().getTurbo().get(position).getPlan_description());
                    turboHolder.titleView.setText(plan.getData().getAttribute().getTurbo().get(position).getPlan_name());


                    // getDimension already returns pixels. Dividing by the density and multiplying
                    // back gives the same value, truncated to int: 40.0 px at density 2.0 becomes
                    // 20.0 and then 40.
                    float negative_margin = context.getResources().getDimension(R.dimen.margin_20);
                    float scale = context.getResources().getDisplayMetrics().density;
                    float dpAsPixels = negative_margin / scale;

                    int pixelMargin = (int) (dpAsPixels * scale);


                    // The cast assumes bodyLayout's parent is a RelativeLayout. The top margin is
                    // set here and reset to 0 in the other branch, so a recycled row does not keep
                    // the wrong offset.
                    RelativeLayout.LayoutParams layoutLayoutParams = (RelativeLayout.LayoutParams) turboHolder.bodyLayout.getLayoutParams();
                    layoutLayoutParams.setMargins(0, pixelMargin, 0, 0);
                    turboHolder.bodyLayout.setLayoutParams(layoutLayoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutLayoutParams = (RelativeLayout.LayoutParams) turboHolder.bodyLayout.getLayoutParams();
                    layoutLayoutParams.setMargins(0, 0, 0, 0);
                    turboHolder.bodyLayout.setLayoutParams(layoutLayoutParams);
                    // Both branches set the button visibility, title and description, so no value
                    // from a previously bound plan remains.
                    turboHolder.unsubscribeButton.setVisibility(View.GONE);
                    turboHolder.descriptionView.setText(plan.getData().getAttribute().getTurbo().get(position).getPlan_description());
                    turboHolder.titleView.setText(plan.getData().getAttribute().getTurbo().get(position).getPlan_name());
                }

                // The listener is replaced on every bind. The button is visible only on subscribed
                // rows, so taps come only from those rows.
                turboHolder.unsubscribeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onUnsubscribeClick();
                    }
                });

            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        this.inflater = LayoutInflater.from(context);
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
        view = this.inflater.inflate(R.layout.row_turbo_plan, parent, false);
        return new TurboViewHolder(view);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * Stores the plan reference and rebinds every row.
     */
    public void setPlan(VoicePlan plan) {
        this.plan = plan;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty plan yields 0 rows here, not a placeholder row.
        if (plan.getData() == null || plan.getData().getAttribute() == null || plan.getData().getAttribute().getTurbo().isEmpty()) {
            return 0;
        }
        return plan.getData().getAttribute().getTurbo().size();
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    /**
     * Holds the title, the description, the unsubscribe button and the body layout whose top
     * margin the bind adjusts.
     */
    public class TurboViewHolder extends BaseViewHolder {

        TextView titleView;
        TextView descriptionView;
        Button unsubscribeButton;
        LinearLayout bodyLayout;

        public TurboViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tvTurboTitle);
            this.descriptionView = itemView.findViewById(R.id.tvTurboDescription);
            this.unsubscribeButton = itemView.findViewById(R.id.btnUnsubscribe);
            this.bodyLayout = itemView.findViewById(R.id.llBody);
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

    public interface TurboListener<TransactionHistory> {
        public void onUnsubscribeClick();
    }
}
