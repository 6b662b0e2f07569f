/*
 * Renders postpaid shop plans from a ShopPostpaid response as RecyclerView rows, each with a plan
 * name, an optional recommended or requested badge and a grid of detail items. setData replaces
 * the whole ShopPostpaid and refreshes all rows, getItemCount derives the row count from its
 * attribute list, and onBindViewHolder reads the same list by position. Tapping a row's
 * tell-me-more text calls OnPlanClickListener with the plan id and its attribute. loadPlanIcon
 * chooses each detail icon from the detail's type string.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.shop.postpaid.ShopPostpaid;
import mm.cws.telenor.app.mvp.model.shop.postpaid.ShopPostpaidDataAttribute;
import mm.cws.telenor.app.mvp.model.shop.postpaid.ShopPostpaidDataAttributePlanDetail;
import mm.cws.telenor.app.utils.AppLogger;

public class PostpaidPlanAdapter extends RecyclerView.Adapter<PostpaidPlanAdapter.BaseViewHolder> {

    /**
     * Must be non-null, because bound rows call it directly on a tell-me-more click.
     */
    protected OnPlanClickListener listener = null;
    private LayoutInflater inflater = null;
    private Context context;
    /**
     * Stays null until setData is called; getItemCount returns 0 while it is null, so no bind
     * reads it before data arrives.
     */
    private ShopPostpaid shopPostpaid;
    private int selectedPosition = -1;

    public PostpaidPlanAdapter(Context context, OnPlanClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the placeholder TextView built when the view type is -1; onBindViewHolder binds
     * nothing into it.
     */
    public class EmptyViewHolder extends BaseViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Holds the row_shop_postpaid views: body is shifted down when the badge (topText) is shown,
     * and planDetails receives the inflated detail rows.
     */
    public class PlanViewHolder extends BaseViewHolder {

        LinearLayout body;
        TextView planName, topText, tellMeMore;
        LinearLayout planDetails;

        public PlanViewHolder(View convertView) {
            super(convertView);

            planName = (TextView) convertView.findViewById(R.id.tvPlanName);
            topText = (TextView) convertView.findViewById(R.id.tvTopText);
            tellMeMore = (TextView) convertView.findViewById(R.id.tvTellMeMore);
            planDetails = (LinearLayout) convertView.findViewById(R.id.llPlanDetails);
            body = (LinearLayout) convertView.findViewById(R.id.llBody);

        }

    }

    public interface OnPlanClickListener<TransactionHistory> {
        void onPlanClick(int planId, ShopPostpaidDataAttribute attribute);
    }

    /**
     * Maps a detail type to a drawable by exact, case-sensitive match, so any other string (e.g.
     * "Data") loads nothing and the ImageView keeps whatever it showed before. A null type would
     * make the switch throw, which is why callers check for empty text first.
     */
    private void loadPlanIcon(String type, ImageView img) {
        switch (type) {
            case "currency":
                Glide.with(context).load(R.drawable.icon_currency).into(img);
                break;
            case "data":
                Glide.with(context).load(R.drawable.icon_buy_data).into(img);
                break;
            case "sms":
                Glide.with(context).load(R.drawable.icon_sms).into(img);
                break;
            case "voice":
                Glide.with(context).load(R.drawable.icon_voice).into(img);
                break;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, final int position) {

        if (viewHolder instanceof PlanViewHolder) {

            PlanViewHolder holder = (PlanViewHolder) viewHolder;
            AppLogger.logTagged("Subscription", "onBindViewHolder");

            // getItemCount only lets binds happen when shopPostpaid and a non-empty attribute list
            // exist, so in practice this guard skips a null entry at this position.
            if (shopPostpaid.getData() != null && shopPostpaid.getData().getAttribute() != null && !shopPostpaid.getData().getAttribute().isEmpty() && shopPostpaid.getData().getAttribute().get(position) != null) {

                // An empty name clears the text, so a recycled holder does not show the previous
                // plan's name.
                if (!TextUtils.isEmpty(shopPostpaid.getData().getAttribute().get(position).getPlanName())) {
                    holder.planName.setText(shopPostpaid.getData().getAttribute().get(position).getPlanName());
                } else {
                    holder.planName.setText("");
                }

                // Badge rules: both flags null hides the badge and removes the body's top margin;
                // a flag equal to 1 shows it; any other non-null value (e.g. recommended 0 and
                // requested null) falls to the last branch and hides it too.
                if (shopPostpaid.getData().getAttribute().get(position).getIsRecomended() == null && shopPostpaid.getData().getAttribute().get(position).getIsRequested() == null) {
                    holder.topText.setVisibility(View.GONE);
                    // Margins are reset explicitly in each hiding branch because a recycled holder
                    // may still carry the top margin from a badged plan.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.body.getLayoutParams();
                    params.setMargins(0,0,0,0);
                    holder.body.setLayoutParams(params);
                } else if ((shopPostpaid.getData().getAttribute().get(position).getIsRecomended() != null && shopPostpaid.getData().getAttribute().get(position).getIsRecomended()==1) || (shopPostpaid.getData().getAttribute().get(position).getIsRequested() != null && shopPostpaid.getData().getAttribute().get(position).getIsRequested()==1)) {
                    // Recommended wins when both flags are 1 and gives the paste background; only
                    // a plan whose requested flag alone is 1 gets the green one. The outer
                    // condition guarantees requested is 1 when the inner else-if is reached.
                    if (shopPostpaid.getData().getAttribute().get(position).getIsRecomended() != null && shopPostpaid.getData().getAttribute().get(position).getIsRecomended()==1) {
                        holder.topText.setBackground(context.getResources().getDrawable(R.drawable.round_bg_paste));
                    } else if (shopPostpaid.getData().getAttribute().get(position).getIsRequested()==1) {
                        holder.topText.setBackground(context.getResources().getDrawable(R.drawable.round_bg_green));
                    }

                    holder.topText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(shopPostpaid.getData().getAttribute().get(position).getHeaderMessage())) {
                        holder.topText.setText(shopPostpaid.getData().getAttribute().get(position).getHeaderMessage());
                    }

                    // getDimension already returns pixels and the density multiply and divide
                    // cancel, so pixels is the margin_20 dimension truncated to int; e.g. 52.5 px
                    // at density 2.625 gives 52.
                    float marginDp = context.getResources().getDimension(R.dimen.margin_20);
                    final float scale = context.getResources().getDisplayMetrics().density;
                    int pixels = (int) (scale * (marginDp / scale));
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.body.getLayoutParams();
                    params.setMargins(0,pixels,0,0);
                    holder.body.setLayoutParams(params);

                } else {
                    holder.topText.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.body.getLayoutParams();
                    params.setMargins(0,0,0,0);
                    holder.body.setLayoutParams(params);
                }

                // The click reads the attribute at the position captured at bind time and passes
                // both its id and the whole attribute.
                holder.tellMeMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPlanClick(shopPostpaid.getData().getAttribute().get(position).getId(), shopPostpaid.getData().getAttribute().get(position));
                    }
                });

                // Old detail rows are removed before re-adding, or each rebind would append
                // another copy. This happens on every bind, so a plan with no details shows an
                // empty grid.
                holder.planDetails.removeAllViews();

                if (shopPostpaid.getData().getAttribute().get(position).getPlanDetail() != null && !shopPostpaid.getData().getAttribute().get(position).getPlanDetail().isEmpty()) {

                    // each inflated row shows two plan details side by side
                    for (int i = 0; i < shopPostpaid.getData().getAttribute().get(position).getPlanDetail().size(); i=i+2) {

                        // Inflated with attachToRoot false so the row is added to planDetails only
                        // after both halves are filled.
                        View view1 = LayoutInflater.from(context).inflate(R.layout.item_shop_postpaid_plan_details, holder.planDetails, false);

                        ImageView imgViewOne = (ImageView) view1.findViewById(R.id.imgOfferItemOne);
                        TextView tvVolumeOne = (TextView) view1.findViewById(R.id.tvVolumeItemOne);
                        TextView tvLabelOne = (TextView) view1.findViewById(R.id.tvVolumeLabelOne);

                        ImageView imgViewTwo = (ImageView) view1.findViewById(R.id.imgOfferItemTwo);
                        TextView tvVolumeTwo = (TextView) view1.findViewById(R.id.tvVolumeItemTwo);
                        TextView tvLabelTwo = (TextView) view1.findViewById(R.id.tvVolumeLabelTwo);

                        // An empty type, volume or label leaves that view as inflated instead of
                        // writing empty text into it.
                        if (!TextUtils.isEmpty(shopPostpaid.getData().getAttribute().get(position).getPlanDetail().get(i).getType())) {
                            loadPlanIcon(shopPostpaid.getData().getAttribute().get(position).getPlanDetail().get(i).getType(), imgViewOne);
                        }

                        if (!TextUtils.isEmpty(shopPostpaid.getData().getAttribute().get(position).getPlanDetail().get(i).getVolume())) {
                            tvVolumeOne.setText(shopPostpaid.getData().getAttribute().get(position).getPlanDetail().get(i).getVolume());
                        }

                        if (!TextUtils.isEmpty(shopPostpaid.getData().getAttribute().get(position).getPlanDetail().get(i).getLabel())) {
                            tvLabelOne.setText(shopPostpaid.getData().getAttribute().get(position).getPlanDetail().get(i).getLabel());
                        }

                        // The second half is filled only if a detail exists at i+1; with 5 details
                        // the loop builds rows for i = 0, 2 and 4, and the row for i = 4 leaves
                        // the second icon, volume and label as the layout inflated them.
                        if (shopPostpaid.getData().getAttribute().get(position).getPlanDetail().size() > i+1) {

                            if (shopPostpaid.getData().getAttribute().get(position).getPlanDetail().get(i+1) != null) {
                                if (shopPostpaid.getData().getAttribute().get(position).getPlanDetail().get(i+1).getType() != null && !TextUtils.isEmpty(shopPostpaid.getData().getAttribute().get(position).getPlanDetail().get(i+1).getType())) {
                                    loadPlanIcon(shopPostpaid.getData().getAttribute().get(position).getPlanDetail().get(i+1).getType(), imgViewTwo);
                                }

                                if (!TextUtils.isEmpty(shopPostpaid.getData().getAttribute().get(position).getPlanDetail().get(i+1).getVolume())) {
                                    tvVolumeTwo.setText(shopPostpaid.getData().getAttribute().get(position).getPlanDetail().get(i+1).getVolume());
                                }

                                if (!TextUtils.isEmpty(shopPostpaid.getData().getAttribute().get(position).getPlanDetail().get(i+1).getLabel())) {
                                    tvLabelTwo.setText(shopPostpaid.getData().getAttribute().get(position).getPlanDetail().get(i + 1).getLabel());
                                }
                            }
                        }

                        holder.planDetails.addView(view1);
                    }

                }

            }

        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context);

        RecyclerView.ViewHolder vh;
        View v;
        // Any view type other than -1 gets the plan row; -1 gets a centered, empty TextView
        // wrapped in EmptyViewHolder.
        if (viewType != -1) {
            v = inflater.inflate(R.layout.row_shop_postpaid, parent, false);
            vh = new PlanViewHolder(v);
        } else {
            TextView tv = new TextView(context);
            tv.setText("");
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#374875"));
            int height = parent.getHeight();
            height -= parent.getPaddingTop();
            height -= parent.getPaddingBottom();
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            vh = new EmptyViewHolder(tv);
        }
        return (BaseViewHolder) vh;
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Cancels any view animation still running on the row once it leaves the window, so it
        // does not carry over onto a view that is about to be recycled.
        holder.itemView.clearAnimation();
    }

    /**
     * Keeps the given object as is and rebinds every row; passing null makes the list empty.
     */
    public void setData(ShopPostpaid shopPostpaid) {
        this.shopPostpaid = shopPostpaid;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // Zero whenever the response, its data or its attribute list is null or empty.
        if (shopPostpaid != null && shopPostpaid.getData() != null && shopPostpaid.getData().getAttribute() != null && !shopPostpaid.getData().getAttribute().isEmpty()) {
            return shopPostpaid.getData().getAttribute().size();
        } else {
            return 0;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
