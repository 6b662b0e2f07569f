/*
 * Shows an account's packs-and-extras entries in a RecyclerView, one row per entry with a title,
 * an optional plan count, an icon and a divider. setAccount stores the account and rebinds every
 * row. getItemCount, getItemViewType and onBindViewHolder all read the list through
 * account.getData().getRelationships().getPacksAndExtra(), so an account must be set before the
 * list is laid out. With no entries, a single blank placeholder row of view type -1 is shown. Row
 * taps reach the PackListener as adapter positions.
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

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.account.Account;
import mm.cws.telenor.app.utils.AppLogger;

public class PacksExtrasAdapter extends RecyclerView.Adapter<PacksExtrasAdapter.BaseViewHolder> {
    /**
     * Null until setAccount is called. Every count, type and bind call dereferences it, so it must
     * be set before the RecyclerView first queries the adapter.
     */
    private Account account;
    private LayoutInflater inflater = null;
    private int selectedPosition = -1;
    protected PackListener listener = null;
    private Context context;


    /**
     * The context is kept for inflating rows, building the placeholder view and loading icons. The
     * listener receives row taps.
     */
    public PacksExtrasAdapter(Context context, PackListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The placeholder holder has nothing to bind, so only pack rows are filled in.
        if (holder instanceof PackViewHolder) {
            PackViewHolder packViewHolder = (PackViewHolder) holder;
            AppLogger.logTagged("Packs Extras", "onBindViewHolder");
            // A null entry leaves the row's views as they were last bound.
            if (account.getData().getRelationships().getPacksAndExtra().get(position) != null) {

                if (!TextUtils.isEmpty(account.getData().getRelationships().getPacksAndExtra().get(position).getTitle())) {
                    packViewHolder.titleView.setText(account.getData().getRelationships().getPacksAndExtra().get(position).getTitle());
                } else {
                    packViewHolder.titleView.setText("");
                }
                // The count is shown only for a positive plan value. A null, zero or negative
                // value hides the view with GONE, so it takes no space.
                if (account.getData().getRelationships().getPacksAndExtra().get(position).getPlan() != null && account.getData().getRelationships().getPacksAndExtra().get(position).getPlan() > 0) {
                    packViewHolder.planCountView.setVisibility(View.VISIBLE);
                    packViewHolder.planCountView.setText(account.getData().getRelationships().getPacksAndExtra().get(position).getPlan().toString());
                } else {
                    packViewHolder.planCountView.setVisibility(View.GONE);
                }

                if (account.getData().getRelationships().getPacksAndExtra().get(position).getImage() != null && !TextUtils.isEmpty(account.getData().getRelationships().getPacksAndExtra().get(position).getImage().getIcon_3x())) {
                    AppLogger.logTagged("glide image", account.getData().getRelationships().getPacksAndExtra().get(position).getImage().getIcon_3x());
                    // An exception thrown while starting the load is logged and does not abort the
                    // bind.
                    try {
                        Glide.with(context).load(account.getData().getRelationships().getPacksAndExtra().get(position).getImage().getIcon_3x()).into(packViewHolder.iconView);
                    } catch (Exception ee) {
                        AppLogger.logTagged("glide error", ee.getMessage());
                    }
                } else {
                    // Without an icon, the pending request and the drawable are both cleared, so a
                    // recycled row does not keep the previous entry's icon.
                    Glide.with(context).clear(packViewHolder.iconView);
                    packViewHolder.iconView.setImageDrawable(null);
                }

                // The divider is hidden only under the last row. With 3 entries, position 2 gives
                // 3 == 2 + 1.
                if ((account.getData().getRelationships().getPacksAndExtra().size()) == (position + 1)) {
                    packViewHolder.dividerView.setVisibility(View.GONE);
                } else {
                    packViewHolder.dividerView.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        this.inflater = LayoutInflater.from(context);
        // getItemViewType returns type -1 when there are no entries. That type gets a blank
        // full-width TextView instead of the pack row layout.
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
        view = this.inflater.inflate(R.layout.item_account_packs_extras, parent, false);
        return new PackViewHolder(view);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * Replaces the stored account reference and rebinds every row.
     */
    public void setAccount(Account account) {
        this.account = account;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 1 when there is nothing to show, so the placeholder row from getItemViewType has
        // a slot. Both methods use the same empty test and must stay in step.
        if (account.getData() == null || account.getData().getRelationships() == null || account.getData().getRelationships().getPacksAndExtra().isEmpty()) {
            return 1;
        }
        return account.getData().getRelationships().getPacksAndExtra().size();
    }

    @Override
    public int getItemViewType(int position) {
        if (account.getData() == null || account.getData().getRelationships() == null || account.getData().getRelationships().getPacksAndExtra().isEmpty()) {
            return -1;
        }
        return super.getItemViewType(position);
    }


    public class PackViewHolder extends BaseViewHolder {
        TextView titleView;
        TextView planCountView;
        RelativeLayout itemLayout;
        ImageView iconView;
        ImageView arrowView;
        View dividerView;

        public PackViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tvPlanDesc);
            this.planCountView = itemView.findViewById(R.id.tvPlanCount);
            this.itemLayout = itemView.findViewById(R.id.rlItem);
            this.iconView = itemView.findViewById(R.id.imgItem);
            this.arrowView = itemView.findViewById(R.id.imgItemArrow);
            this.dividerView = itemView.findViewById(R.id.viewLine);

            // The position is read at tap time rather than captured at bind, so it stays correct
            // after items move. Taps are ignored while the holder reports NO_POSITION, which
            // happens when it is being removed or its data is changing.
            this.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onPackClick(position);
                }
            });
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
     * Only the adapter position is passed, not the entry itself.
     */
    public interface PackListener<TransactionHistory> {
        public void onPackClick(int position);
    }
}
