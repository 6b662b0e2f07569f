/*
 * Shows a list of service settings rows, each bound from an Attribute whose localized label, icon
 * and enable flag decide how the row looks. setAttributes stores the list and the language code
 * and triggers a full rebind. Until it is called, or while the list is empty, getItemCount reports
 * one row and getItemViewType returns -1, so onCreateViewHolder builds a blank EmptyViewHolder.
 * Rows with a non-null enable flag show an on/off switch that flips on tap and reports through
 * onSwitchToggled. Rows without one show a status area that reports through onAttributeClick.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.account.service_settings.Attribute;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

public class ServiceSettingsAdapter extends RecyclerView.Adapter<ServiceSettingsAdapter.ServiceBaseViewHolder> {
    /**
     * Used to inflate rows, read strings and drawables, measure the screen width, and as Glide's
     * load context.
     */
    private Context context;
    private LayoutInflater inflater = null;
    private int selectedPosition = -1;
    private ArrayList<Attribute> attributes;
    /**
     * Receives both row callbacks. It is called without a null check, so it must be set before any
     * row is tapped.
     */
    protected ServiceActionListener listener = null;
    /**
     * Language code passed to getServiceLabel. It is empty until the first setAttributes call and
     * is replaced on each later call.
     */
    private String language = "";


    public ServiceSettingsAdapter(Context context, ServiceActionListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Binds only ServiceViewHolder rows, so the empty-state holder keeps its blank text. A null
     * entry in the list leaves the recycled row's views and listeners as they were last bound.
     */
    @Override
    public void onBindViewHolder(@NonNull ServiceBaseViewHolder viewHolder, final int position1) {

        if (viewHolder instanceof ServiceViewHolder) {

            final ServiceViewHolder holder = (ServiceViewHolder) viewHolder;
            AppLogger.logTagged("Packs Extras","onBindViewHolder");

            if (attributes.get(position1) != null) {

                final Attribute attribute = attributes.get(position1);

                // The label is looked up for the current language. An empty or null label clears
                // the text, so a recycled row does not keep an old label.
                if (!TextUtils.isEmpty(attribute.getServiceLabel(this.language))) {
                    holder.descriptionView.setText(attribute.getServiceLabel(this.language));
                } else {
                    holder.descriptionView.setText("");
                }

                // A non-null enable flag selects the switch display: 1 means on and any other
                // value means off. A null flag hides the switch and shows the status area instead.
                if (attribute.getEnable() != null) {

                    holder.statusLayout.setVisibility(View.GONE);

                    if (attribute.getEnable() == 1) { //ON
                        holder.switchOffView.setVisibility(View.GONE);
                        holder.switchOnView.setVisibility(View.VISIBLE);
                        holder.switchTextView.setText(context.getText(R.string.on));
                        holder.switchLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_service_settings_item_subscription_on));
                        holder.switchLayout.setVisibility(View.VISIBLE);

                    } else { //OFF
                        holder.switchOnView.setVisibility(View.GONE);
                        holder.switchOffView.setVisibility(View.VISIBLE);
                        holder.switchTextView.setText(context.getText(R.string.off));
                        holder.switchLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_service_settings_item_subscription_off));
                        holder.switchLayout.setVisibility(View.VISIBLE);

                    }

                } else {
                    holder.switchLayout.setVisibility(View.GONE);
                    holder.statusLayout.setVisibility(View.VISIBLE);

                    // The status area forwards taps only for rows without an enable flag, passing
                    // the attribute captured in this bind.
                    holder.statusLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onAttributeClick(attribute);
                        }
                    });
                }

                int screenWidth = AppUtils.getScreenWidth(context);

                // Clearing first cancels any pending load and empties the view. A recycled row
                // then shows no stale icon when this attribute has no image or an empty URL.
                Glide.with(context).clear(holder.iconView);


                if (attribute.getImage() != null) {

                    // Wider screens get the 3x asset and others get the 2x one: a width of 1080
                    // loads getIcon3x, while 720 loads getIcon2x. Nothing is loaded if the chosen
                    // URL is empty, even when the other one is set.
                    if (screenWidth > 750) {
                        if (!TextUtils.isEmpty(attribute.getImage().getIcon3x())) {
                            Glide.with(context).load(attribute.getImage().getIcon3x()).into(holder.iconView);
                        }

                    } else {
                        if (!TextUtils.isEmpty(attribute.getImage().getIcon2x())) {
                            Glide.with(context).load(attribute.getImage().getIcon2x()).into(holder.iconView);
                        }
                    }

                }

                // The divider is hidden only on the last row. With 4 attributes, position 3 gives
                // 4 == 3 + 1, so the divider is hidden there.
                if (attributes.size() == (position1 + 1)) {
                    holder.dividerView.setVisibility(View.GONE);
                } else {
                    holder.dividerView.setVisibility(View.VISIBLE);
                }

                // Tapping the row flips the switch views starting from the bound enable value. The
                // Attribute itself is not modified here.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Rows without a service name or an enable flag ignore taps, so
                        // status-only rows never toggle.
                        if (TextUtils.isEmpty(attribute.getServiceName()) || attribute.getEnable() == null) {
                            return;
                        }

                        if (attribute.getEnable() == 1) {
                            holder.switchOnView.setVisibility(View.GONE);
                            holder.switchOffView.setVisibility(View.VISIBLE);
                            holder.switchTextView.setText(context.getText(R.string.off));
                            holder.switchLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_service_settings_item_subscription_off));
                            holder.switchLayout.setVisibility(View.VISIBLE);

                        } else {
                            holder.switchOffView.setVisibility(View.GONE);
                            holder.switchOnView.setVisibility(View.VISIBLE);
                            holder.switchTextView.setText(context.getText(R.string.on));
                            holder.switchLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_service_settings_item_subscription_on));
                            holder.switchLayout.setVisibility(View.VISIBLE);
                        }

                        // The listener gets the tapped attribute and the whole list after the
                        // views already show the new state.
                        listener.onSwitchToggled(attribute, attributes);


                    }
                });




            }
        }
    }

    /**
     * View type -1, which getItemViewType returns only while the list is null or empty, yields a
     * centered blank TextView wrapped in an EmptyViewHolder. Any other type inflates the settings
     * row layout.
     */
    @NonNull
    @Override
    public ServiceBaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        inflater = LayoutInflater.from(context);
        ServiceBaseViewHolder holder;

        if (viewType != -1) {

            View view = inflater.inflate(R.layout.item_account_service_settings, viewGroup, false);
            holder = new ServiceViewHolder(view);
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
    public void onViewDetachedFromWindow(@NonNull ServiceBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * Keeps the given list reference rather than a copy, so later changes to it appear after the
     * next notify. A full rebind of every row is triggered.
     */
    public void setAttributes(ArrayList<Attribute> attributes, String language) {
        this.attributes = attributes;
        this.language = language;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 1, for the empty-state row, when the list is null or empty.
        if (attributes != null && !attributes.isEmpty()) {
            return attributes.size();
        } else {
            return 1;
        }
    }

    /**
     * Returns -1 as the empty-state marker. Otherwise it returns the default type, which
     * onCreateViewHolder treats as a data row.
     */
    @Override
    public int getItemViewType(int position) {
        if (attributes == null || attributes.isEmpty()) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    /**
     * Common base type so the adapter can hold both data rows and the empty-state row.
     */
    public class ServiceBaseViewHolder extends RecyclerView.ViewHolder {
        public ServiceBaseViewHolder(View view) {
            super(view);

        }
    }

    /**
     * Holds the row's views, looked up once when the holder is created so that binding does not
     * search the view tree again.
     */
    public class ServiceViewHolder extends ServiceBaseViewHolder {
        TextView descriptionView;
        LinearLayout switchLayout;
        View switchOnView;
        View switchOffView;
        TextView switchTextView;
        ImageView iconView;
        View dividerView;
        RelativeLayout itemLayout;
        LinearLayout statusLayout;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            this.descriptionView = itemView.findViewById(R.id.tvPlanDesc);
            this.itemLayout = itemView.findViewById(R.id.rlItem);
            this.iconView = itemView.findViewById(R.id.imgItem);
            this.dividerView = itemView.findViewById(R.id.viewLine);
            this.switchTextView = itemView.findViewById(R.id.tvSubscriptionSwitchText);
            this.switchLayout = itemView.findViewById(R.id.llSubscriptionSwitch);
            this.switchOnView = itemView.findViewById(R.id.viewSubscriptionSwitchOn);
            this.statusLayout = itemView.findViewById(R.id.llViewStatus);
            this.switchOffView = itemView.findViewById(R.id.viewSubscriptionSwitchOff);

        }
    }

    public class EmptyViewHolder extends ServiceBaseViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks: onAttributeClick fires for status-only rows, and onSwitchToggled fires after a
     * switch row is tapped.
     */
    public interface ServiceActionListener<TransactionHistory> {
        void onAttributeClick(Attribute attribute);
        void onSwitchToggled(Attribute attribute, ArrayList<Attribute> attributes);
    }
}
