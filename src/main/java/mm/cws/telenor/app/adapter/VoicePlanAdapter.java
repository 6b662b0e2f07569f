/*
 * Shows the voice plans from a VoicePlan response, one row per entry in the voice list under data
 * and attribute. Each row shows the plan name and a set of label/value lines built from the plan's
 * relationships. It also shows either a current-plan marker, when the status is "subscribed", or a
 * change button that reports the plan code and name to OnPlanSelectedListener. setVoicePlan must
 * run before the RecyclerView asks for the count, because getItemCount and onBindViewHolder read
 * voicePlan without checking it for null.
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
import mm.cws.telenor.app.mvp.model.voicePlan.VoicePlanDataAttribute;
import mm.cws.telenor.app.mvp.model.voicePlan.VoicePlanDataAttributeRelationships;
import mm.cws.telenor.app.utils.AppLogger;

public class VoicePlanAdapter extends RecyclerView.Adapter<VoicePlanAdapter.VoicePlanBaseViewHolder> {

    private Context context;
    private LayoutInflater inflater = null;
    private int selectedPosition = -1;
    /**
     * The whole response object. Rows index into its voice list by adapter position.
     */
    private VoicePlan voicePlan;
    protected OnPlanSelectedListener listener = null;

    public VoicePlanAdapter(Context context, OnPlanSelectedListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Binds only VoicePlanViewHolder rows, and only after checking that data, attribute and the
     * entry at this position are non-null and that the voice list is non-empty. Otherwise the row
     * keeps its last binding.
     */
    @Override
    public void onBindViewHolder(final VoicePlanBaseViewHolder viewHolderBase, final int position) {

        if (viewHolderBase instanceof VoicePlanViewHolder) {
            final VoicePlanViewHolder viewHolder = (VoicePlanViewHolder) viewHolderBase;
            AppLogger.logTagged("Subscription","onBindViewHolder");

            if (voicePlan.getData() != null &&
                    voicePlan.getData().getAttribute() != null &&
                    !voicePlan.getData().getAttribute().getVoice().isEmpty() &&
                    voicePlan.getData().getAttribute().getVoice().get(position) != null) {

                // The title is set, and the name logged, only when the plan name is non-empty.
                if (!TextUtils.isEmpty(voicePlan.getData().getAttribute().getVoice().get(position).getPlan_name())) {
                    viewHolder.titleView.setText(voicePlan.getData().getAttribute().getVoice().get(position).getPlan_name());
                    AppLogger.logTagged("Voice plan Title",voicePlan.getData().getAttribute().getVoice().get(position).getPlan_name());
                }

                // The status is compared after lowercasing, so "Subscribed" or "SUBSCRIBED" also
                // mark the current plan. Such a row hides the change button and gets a top margin.
                if(!TextUtils.isEmpty(voicePlan.getData().getAttribute().getVoice().get(position).getPlan_status())
                        && voicePlan.getData().getAttribute().getVoice().get(position).getPlan_status().toLowerCase().equals("subscribed")) {
                    viewHolder.currentPlanView.setVisibility(View.VISIBLE);
                    viewHolder.changePlanButton.setVisibility(View.GONE);



                    // Dividing by the density and multiplying back returns the margin_20 dimension
                    // in pixels, truncated to int. With a density of 2.0 and 40.0 px, 2.0 * (40.0
                    // / 2.0) gives 40.
                    float tv22 = context.getResources().getDimension(R.dimen.margin_20);
                    float tv6 = context.getResources().getDisplayMetrics().density;
                    int tv225=  (int)(tv6*(tv22 / tv6));

                    RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) viewHolder.bodyLayout.getLayoutParams();
                    relativeParams.setMargins(0,tv225,0,0);
                    viewHolder.bodyLayout.setLayoutParams(relativeParams);
                }
                else {

                    // The margin is reset to zero for other plans because layout params persist on
                    // a recycled view that last showed the current plan.
                    RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) viewHolder.bodyLayout.getLayoutParams();
                    relativeParams.setMargins(0, 0, 0, 0);
                    viewHolder.bodyLayout.setLayoutParams(relativeParams);
                    viewHolder.currentPlanView.setVisibility(View.GONE);
                    viewHolder.changePlanButton.setVisibility(View.VISIBLE);
                }

                // The container is cleared before lines are added, since a recycled row still
                // holds the lines of the plan it showed before. Without this step those lines
                // would pile up.
                viewHolder.voiceContainer.removeAllViews();

                if (voicePlan.getData().getAttribute().getVoice().get(position).getRelationships() != null &&
                        !voicePlan.getData().getAttribute().getVoice().get(position).getRelationships().isEmpty()) {

                    // Inflates one item_voice_plan view per relationship, using the container for
                    // layout params but attaching it only through addView below.
                    for(int x = 0; x < voicePlan.getData().getAttribute().getVoice().get(position).getRelationships().size(); x++)
                    {
                        View voiceView = LayoutInflater.from(context).inflate(R.layout.item_voice_plan, viewHolder.voiceContainer,false);

                        TextView keyView = voiceView.findViewById(R.id.tvKey);
                        TextView valueView = voiceView.findViewById(R.id.tvValue);

                        // A missing label shows "....", and the value view does the same when the
                        // text is missing.
                        if (!TextUtils.isEmpty(voicePlan.getData().getAttribute().getVoice().get(position).getRelationships().get(x).getLabel())) {
                            keyView.setText(voicePlan.getData().getAttribute().getVoice().get(position).getRelationships().get(x).getLabel());
                        }
                        else {
                            keyView.setText("....");
                        }

                        if (!TextUtils.isEmpty(voicePlan.getData().getAttribute().getVoice().get(position).getRelationships().get(x).getText())) {
                            valueView.setText(voicePlan.getData().getAttribute().getVoice().get(position).getRelationships().get(x).getText());

                            // Extra text is appended after a space, and only when the main text
                            // exists. For example, text "500" with extra "mins" gives "500 mins".
                            if (!TextUtils.isEmpty(voicePlan.getData().getAttribute().getVoice().get(position).getRelationships().get(x).getText_extra())) {
                                String afterExtra = valueView.getText().toString() + " "+voicePlan.getData().getAttribute().getVoice().get(position).getRelationships().get(x).getText_extra();
                                valueView.setText(afterExtra);
                            }

                        }
                        else {
                            valueView.setText("....");
                        }

                        viewHolder.voiceContainer.addView(voiceView);
                    }

                }


                // The change button reports this position, the plan code and the plan name, all
                // read from voicePlan at tap time.
                viewHolder.changePlanButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPlanSelected(position, voicePlan.getData().getAttribute().getVoice().get(position).getPlan_code(),
                                voicePlan.getData().getAttribute().getVoice().get(position).getPlan_name());
                    }
                });


            }
        }
    }

    /**
     * View type -1 builds a blank EmptyViewHolder. getItemViewType here returns the default type,
     * so rows inflate the voice plan row layout.
     */
    @NonNull
    @Override
    public VoicePlanBaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        inflater = LayoutInflater.from(context);
        VoicePlanBaseViewHolder holder;

        if (viewType != -1) {

            View view = inflater.inflate(R.layout.row_voice_plan, viewGroup, false);
            holder = new VoicePlanViewHolder(view);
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
    public void onViewDetachedFromWindow(@NonNull VoicePlanBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * Replaces the whole response and rebinds every row.
     */
    public void setVoicePlan(VoicePlan voicePlan) {
        this.voicePlan = voicePlan;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 when data or attribute is null or the voice list is empty; otherwise it
        // returns the number of plans.
        if (voicePlan.getData() != null &&
                voicePlan.getData().getAttribute() != null &&
                !voicePlan.getData().getAttribute().getVoice().isEmpty()) {
            return voicePlan.getData().getAttribute().getVoice().size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class VoicePlanBaseViewHolder extends RecyclerView.ViewHolder {
        public VoicePlanBaseViewHolder(View view) {
            super(view);

        }
    }

    /**
     * Holds the row's views, looked up once per holder. voiceContainer receives the
     * per-relationship lines on each bind.
     */
    public class VoicePlanViewHolder extends VoicePlanBaseViewHolder {
        TextView titleView;
        TextView currentPlanView;
        LinearLayout voiceContainer;
        Button changePlanButton;
        LinearLayout bodyLayout;

        public VoicePlanViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tvVoicePlanTitle);
            this.currentPlanView = itemView.findViewById(R.id.tvCurrentPlan);
            this.voiceContainer = itemView.findViewById(R.id.llVoicePlan);
            this.changePlanButton = itemView.findViewById(R.id.btnChangeToThisPlan);
            this.bodyLayout = itemView.findViewById(R.id.llBody);
        }
    }

    public class EmptyViewHolder extends VoicePlanBaseViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the row position, the plan code as the second argument and the plan name when the
     * change button is tapped.
     */
    public interface OnPlanSelectedListener<TransactionHistory> {
        void onPlanSelected(int position, String voicePlan, String name);
    }
}
