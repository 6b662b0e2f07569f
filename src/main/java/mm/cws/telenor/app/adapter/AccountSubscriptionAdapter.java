/*
 * Shows one row per subscription of the Account given to setAccount, with the plan title in bold
 * quotes ahead of its description and an icon loaded by Glide. setAccount must run before the list
 * is laid out, because getItemCount reads the account with no null check. Each row gets its click
 * listener once, when its holder is built. On a click the listener looks up the subscription at
 * the row's current position. For a "postpaid" account it reports the plan id to the
 * SubscriptionListener. For other accounts it reports a voice or a data click, chosen by the plan
 * type.
 */
package mm.cws.telenor.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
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
import mm.cws.telenor.app.mvp.model.account.Account;
import mm.cws.telenor.app.mvp.model.account.AccountDataRelationshipsSubscriptions;
import mm.cws.telenor.app.utils.AppLogger;

/****
 Lists the subscriptions of an account.
 ****/

public class AccountSubscriptionAdapter extends RecyclerView.Adapter<AccountSubscriptionAdapter.SubscriptionBaseViewHolder> {

    /**
     * Used to create the inflater and as the Glide context for icon loads.
     */
    private Context context;
    private final String logTag = AccountSubscriptionAdapter.class.getSimpleName();
    private LayoutInflater layoutInflater = null;
    private int selectedIndex = -1;
    /**
     * Null until setAccount runs. Both the bind code and the row click listeners read it, so they
     * always see the latest account.
     */
    Account account;
    /**
     * Declared with the raw interface type. The click handlers call it without a null check, so
     * the constructor must receive a non-null listener.
     */
    protected SubscriptionListener listener = null;

    /**
     * Each row click fires at most one callback. Postpaid rows call onPlanSelected. Other rows
     * call onVoiceClicked or onDataClicked.
     */
    public interface SubscriptionListener<TransactionHistory> {
        void onPlanSelected(int planId);
        void onDataClicked();
        void onVoiceClicked();
    }

    /**
     * @param context context used to inflate rows and load images
     * @param listener receives clicks on the rows
     */
    public AccountSubscriptionAdapter(Context context, SubscriptionListener listener)
    {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(this.context);
        this.listener= listener;
    }

    /**
     * Shared base type, so that empty rows and subscription rows fit the adapter's single holder
     * type parameter.
     */
    public class SubscriptionBaseViewHolder extends RecyclerView.ViewHolder {
        public SubscriptionBaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The click listener is fixed when the holder is built. It therefore reads the position at
     * click time rather than keeping the position of the bind, which stays correct when holders
     * are recycled.
     */
    public class SubscriptionViewHolder extends SubscriptionBaseViewHolder {
        TextView descriptionView;
        RelativeLayout rowView;
        ImageView iconView;
        ImageView arrowView;
        View dividerView;


        public SubscriptionViewHolder(View itemView)
        {
            super(itemView);
            this.descriptionView = (TextView) itemView.findViewById(R.id.tvPlanDesc);
            this.rowView = (RelativeLayout) itemView.findViewById(R.id.rlItem);
            this.iconView = (ImageView) itemView.findViewById(R.id.imgItem);
            this.arrowView =  (ImageView) itemView.findViewById(R.id.imgItemArrow);
            this.dividerView = (View) itemView.findViewById(R.id.viewLine);

            this.rowView.setOnClickListener(new View.OnClickListener() {
                /**
                 * Postpaid accounts report the plan id; other accounts report a voice or data click.
                 * @param view the clicked row
                 */

                @Override
                public void onClick(View view) {
                    // Returns NO_POSITION when the holder is no longer tied to a row, for example
                    // while it is being removed. A click at that moment is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // Exact, case-sensitive match, so "Postpaid" takes the else branch.
                    if(!TextUtils.isEmpty(account.getData().getAttribute().getAccountType()) && account.getData().getAttribute().getAccountType().equals("postpaid")){
                        AppLogger.logTagged(logTag,account.getData().getAttribute().getAccountType());
                        if(account.getData().getRelationships() != null && account.getData().getRelationships().getSubscriptions() != null){
                            // A postpaid subscription with no plan id fires nothing.
                            if(account.getData().getRelationships().getSubscriptions().get(position).getPlanId() != null){
                                listener.onPlanSelected(account.getData().getRelationships().getSubscriptions().get(position).getPlanId());
                            }
                        }

                    }
                    else {
                        // The plan type is lower-cased before comparing, so "Voice" and "VOICE"
                        // both match. Any type other than voice or data fires nothing.
                        if (account.getData().getRelationships().getSubscriptions().get(position).getPlanType().toLowerCase().equals("voice")){
                            listener.onVoiceClicked();
                        }else if (account.getData().getRelationships().getSubscriptions().get(position).getPlanType().toLowerCase().equals("data")){
                            listener.onDataClicked();
                        }
                    }



                }
            });
        }
    }

    public class HeaderViewHolder extends SubscriptionBaseViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     *  Shows the plan title in bold quotes followed by its description.
     */

    private void setPlanText(TextView textView, String title, String desc){

        AppLogger.logTagged("_title",title);
        AppLogger.logTagged("_desc",desc);
        // From API 24 the flag form of Html.fromHtml is used; older releases use the
        // single-argument form. For example, title "Super" and desc "1GB" give the markup
        // "\"<b>Super</b>\" 1GB", which shows Super in bold inside quotes. Title and desc are
        // inserted unescaped, so any markup in them is rendered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml("\"<b>"+title+"</b>\" "+desc, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml("\"<b>"+title+"</b>\" "+desc));
        }
    }

    /***
     *  Binds the subscription at the given position.
     *  @param holderx holder of the row
     *  @param position position in the subscription list
     ***/

    @Override
    public void onBindViewHolder(SubscriptionBaseViewHolder holderx, int position) {

        // Only subscription rows are bound. An empty-row holder keeps its blank text.
        if(holderx instanceof SubscriptionViewHolder) {
            SubscriptionViewHolder holder = (SubscriptionViewHolder) holderx;
            AppLogger.logTagged("Subscription", "onBindViewHolder");

            // For a null entry nothing is bound, so a recycled row keeps its previous text, icon
            // and divider.
            if (account.getData().getRelationships().getSubscriptions().get(position) != null) {
                // An empty title leaves the description view as it was. An empty description still
                // shows the bold title, followed by nothing.
                if (!TextUtils.isEmpty(account.getData().getRelationships().getSubscriptions().get(position).getPlanTitle())) {
                    if(!TextUtils.isEmpty(account.getData().getRelationships().getSubscriptions().get(position).getPlanDesc())){
                        setPlanText(holder.descriptionView,account.getData().getRelationships().getSubscriptions().get(position).getPlanTitle(),
                                account.getData().getRelationships().getSubscriptions().get(position).getPlanDesc());
                    }
                    else {
                        setPlanText(holder.descriptionView,account.getData().getRelationships().getSubscriptions().get(position).getPlanTitle(),"");
                    }


                }
                // Cleared first, so a recycled row does not show the previous subscription's icon
                // when this one has none.
                holder.iconView.setImageDrawable(null);
                if (account.getData().getRelationships().getSubscriptions().get(position).getImage() != null) {
                    if (!TextUtils.isEmpty(account.getData().getRelationships().getSubscriptions().get(position).getImage().getIcon_3x())) {
                        try {
                            Glide.with(context).load(account.getData().getRelationships().getSubscriptions().get(position).getImage().getIcon_3x()).into(holder.iconView);
                        } catch (Exception e) {

                        }
                    }
                }

                // The last row hides its divider. For example, with 3 subscriptions, position 2
                // gives 3 == 2 + 1, so the divider is GONE, while positions 0 and 1 keep it
                // VISIBLE.
                if (account.getData().getRelationships().getSubscriptions().size() == position + 1) {
                    holder.dividerView.setVisibility(View.GONE);
                } else {
                    holder.dividerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /* Creates an empty text row for view type -1, otherwise a subscription row.
    * @param parent parent view group
    * @param viewType type of the row
    */
    @Override
    public SubscriptionBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        SubscriptionBaseViewHolder viewHolder = null;

        // The inflater is rebuilt from the same context on every call.
        layoutInflater = LayoutInflater.from(this.context);

        // View type -1 gets a blank, centred, full-width TextView wrapped in a HeaderViewHolder,
        // which onBindViewHolder then skips.
        if (viewType == -1) {
            int itemHeight = parent.getHeight();
            int paddingTop = parent.getPaddingTop();
            int paddingBottom = parent.getPaddingBottom();
            TextView titleView = new TextView(this.context);
            titleView.setText("");
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(Color.parseColor("#374875"));
            titleView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            viewHolder = new HeaderViewHolder(titleView);
        }
        else {
            // Inflated against the parent to get its layout params, but not attached; RecyclerView
            // attaches the row itself.
            View itemView = layoutInflater.inflate(R.layout.item_account_subscription, parent, false);
            viewHolder = new SubscriptionViewHolder(itemView);
        }
        return viewHolder;
    }

    /**
     * Clears any running animation on the row.
     * @param holder holder of the row
     */
    @Override
    public void onViewDetachedFromWindow(SubscriptionBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation still running on the row when it leaves the window, so a recycled
        // holder does not carry it along.
        holder.itemView.clearAnimation();
    }

    /**
     * Sets the account whose subscriptions are listed.
     * @param account account to show
     */
    public void setAccount(Account account) {
        this.account = account;
        // Redraws every row from the new account.
        this.notifyDataSetChanged();
    }

    /**
     * @return number of subscriptions, or 0 when there are none
     */

    @Override
    public int getItemCount() {
        int count = 0;

        // Returns 0 when the account has no data or no relationships. When relationships exist,
        // the subscriptions list itself must be non-null.
        if(account.getData()!=null && account.getData().getRelationships()!=null && !account.getData().getRelationships().getSubscriptions().isEmpty()) {
            count = account.getData().getRelationships().getSubscriptions().size();
        }
        return count;
    }

    /**
     * super returns 0 for every position, so onCreateViewHolder always builds subscription rows
     * here.
     */
    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }
}
