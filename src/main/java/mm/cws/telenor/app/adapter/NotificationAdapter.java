/*
 * Shows a list of Notification records as rows that start collapsed and can be expanded in place,
 * marking each toggled notification as seen. setNotifications supplies the list; with no list or
 * an empty one, the adapter reports a single row of view type -1, which onCreateViewHolder builds
 * as a blank centred TextView. onBindViewHolder fills the title, description, date and banner,
 * then lays the row out collapsed or expanded from expandedItems. That map of adapter positions is
 * updated by the expand icon's click handler, which also saves the seen flag through
 * NotificationRepository. A tap on the row body passes the notification's link to
 * OnLinkClickListener only while the row is expanded.
 */
package mm.cws.telenor.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.notifications.Notification;
import mm.cws.telenor.app.mvp.model.notifications.NotificationRepository;
import mm.cws.telenor.app.utils.AppLogger;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationBaseViewHolder> {

    private LayoutInflater layoutInflater = null;
    List<Notification> notifications;
    private Context context;
    private int selectedPosition = -1;
    protected OnLinkClickListener listener = null;
    /**
     * Maps the positions of expanded rows to true; a missing key means collapsed. Keys are adapter
     * positions, so they describe whichever notification sits at that position.
     */
    Map<Integer, Boolean> expandedItems = new HashMap<>();
    /**
     * Created in the constructor from the given context and used to save a notification after its
     * seen flag is set.
     */
    private NotificationRepository repository;

    public NotificationAdapter(Context context, OnLinkClickListener listener) {
        this.context = context;
        this.listener = listener;
        repository = new NotificationRepository(context);
    }

    /**
     * The timestamp is taken as seconds and multiplied by 1000 into the milliseconds
     * SimpleDateFormat expects, so 90 becomes 90000. The result uses the device's default time
     * zone, and any exception yields an empty string.
     */
    public String formatDate(long timestamp) {
        try {
            TimeZone tz = TimeZone.getDefault();
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss a");
            sdf.setTimeZone(tz);
            return sdf.format(timestamp * 1000L);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onBindViewHolder(@NotNull NotificationBaseViewHolder holder, int position) {
        if (holder instanceof NotificationViewHolder) {
            NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            // With a null list, getItemCount and getItemViewType route the single row to the
            // placeholder holder. This check still guards against a null list or a null entry
            // reaching a real row.
            if (this.notifications == null || this.notifications.get(position) == null) {
                return;
            }
            Notification notification = this.notifications.get(position);
            // An empty title or description, or a missing created_at, leaves the view's previous
            // text in place rather than clearing it.
            if (!TextUtils.isEmpty(notification.getTitle())) {
                notificationViewHolder.titleView.setText(notification.getTitle());
            }
            if (!TextUtils.isEmpty(notification.getDescription())) {
                notificationViewHolder.descriptionView.setText(notification.getDescription());
            }
            if (notification.getCreated_at() != null) {
                notificationViewHolder.dateView.setText(formatDate(notification.getCreated_at()));
            }
            // Both Glide callbacks return false, so Glide still delivers the loaded image or the
            // failure result to bannerImage itself.
            Glide.with(context).load(notification.getBanner()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(notificationViewHolder.bannerImage);

            // Collapsed layout: one description line, date hidden and the plus icon. The image
            // flag is set false so the banner is hidden further down.
            if (expandedItems.get(position) == null) {
                notificationViewHolder.descriptionView.setMaxLines(1);
                notificationViewHolder.dateView.setVisibility(View.GONE);
                // The left padding is read before setBackground and written back to all four sides
                // afterwards, keeping the padding even if the new drawable would change it.
                int padding = notificationViewHolder.itemContainer.getPaddingLeft();
                // Seen notifications use the expand background and unseen ones the normal
                // background, in both the collapsed and expanded layouts.
                if (notification.isSeen() == 1) {
                    notificationViewHolder.itemContainer.setBackground(context.getResources().getDrawable(R.drawable.bg_notification_item_expand));
                } else {
                    notificationViewHolder.itemContainer.setBackground(context.getResources().getDrawable(R.drawable.bg_notification_item_normal));
                }
                notificationViewHolder.expandIcon.setImageResource(R.drawable.icon_plus);
                notificationViewHolder.itemContainer.setPadding(padding, padding, padding, padding);
                notification.setImageLoadedAndShown(false);
            } else {
                // Expanded layout: unlimited description lines, date shown, minus icon and the
                // image flag set true.
                notificationViewHolder.descriptionView.setMaxLines(Integer.MAX_VALUE);
                notificationViewHolder.dateView.setVisibility(View.VISIBLE);
                int padding = notificationViewHolder.itemContainer.getPaddingLeft();
                if (notification.isSeen() == 1) {
                    notificationViewHolder.itemContainer.setBackground(context.getResources().getDrawable(R.drawable.bg_notification_item_expand));
                } else {
                    notificationViewHolder.itemContainer.setBackground(context.getResources().getDrawable(R.drawable.bg_notification_item_normal));
                }
                notificationViewHolder.expandIcon.setImageResource(R.drawable.icon_minus);
                notificationViewHolder.itemContainer.setPadding(padding, padding, padding, padding);
                notificationViewHolder.bannerImage.setVisibility(View.VISIBLE);
                notification.setImageLoadedAndShown(true);
            }
            // Banner visibility follows the flag just set, so the banner shows only on expanded
            // rows.
            if (notification.isImageLoadedAndShown()) {
                notificationViewHolder.bannerImage.setVisibility(View.VISIBLE);
            } else {
                notificationViewHolder.bannerImage.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @NotNull
    @Override
    public NotificationBaseViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(context);
        // View type -1 comes from getItemViewType when the list is null or empty. Its holder is a
        // blank centred TextView that fills the single placeholder row.
        if (viewType == -1) {
            TextView view = new TextView(context);
            view.setText("");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.parseColor("#374875"));
            int height = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
            view.setLayoutParams(new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new NotificationHeaderViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_notification, parent, false);
            return new NotificationViewHolder(view);
        }
    }

    @Override
    public void onViewRecycled(@NonNull @NotNull NotificationBaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.itemView.clearAnimation();
    }

    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (notifications == null || notifications.isEmpty()) {
            // Returns 1 for a null or empty list so the placeholder row is still laid out.
            return 1;
        } else {
            return notifications.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (notifications == null || notifications.isEmpty()) {
            return -1;
        } else {
            return super.getItemViewType(position);
        }
    }

    public class NotificationBaseViewHolder extends RecyclerView.ViewHolder {

        public NotificationBaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class NotificationViewHolder extends NotificationBaseViewHolder {
        TextView titleView;
        TextView descriptionView;
        TextView dateView;
        RelativeLayout itemContainer;
        ImageView expandIcon;
        ImageView bannerImage;

        public NotificationViewHolder(final View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvNotificationTitle);
            descriptionView = itemView.findViewById(R.id.tvNotiDescription);
            dateView = itemView.findViewById(R.id.tvdate);
            itemContainer = itemView.findViewById(R.id.rlItem);
            expandIcon = itemView.findViewById(R.id.imgNotiPlus);
            bannerImage = itemView.findViewById(R.id.imgNotification);

            itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // A maxLines value other than 1 means the row is expanded. Only then, and only
                    // for a non-empty link, is the tap passed to the listener.
                    if (descriptionView.getMaxLines() != 1) {
                        if (!TextUtils.isEmpty(getAdapter().notifications.get(getAdapterPosition()).getLink())) {
                            getAdapter().listener.onLinkClick(getAdapter().notifications.get(getAdapterPosition()).getLink());
                        }
                    }
                }
            });
            expandIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // A maxLines value of 1 is the collapsed state, so each tap toggles the row.
                    // Expanding records the position in expandedItems and shows the date and
                    // banner; collapsing removes the position and hides them. These direct view
                    // changes update the row without a rebind, and onBindViewHolder rebuilds the
                    // same layout from expandedItems the next time the row is bound.
                    if (descriptionView.getMaxLines() == 1) {
                        expandIcon.setImageResource(R.drawable.icon_minus);
                        descriptionView.setMaxLines(Integer.MAX_VALUE);
                        dateView.setVisibility(View.VISIBLE);
                        getAdapter().expandedItems.put(getAdapterPosition(), true);
                        int padding = itemContainer.getPaddingLeft();
                        itemContainer.setBackground(getAdapter().context.getResources().getDrawable(R.drawable.bg_notification_item_expand));
                        itemContainer.setPadding(padding, padding, padding, padding);
                        descriptionView.setMaxLines(Integer.MAX_VALUE);
                        dateView.setVisibility(View.VISIBLE);
                        bannerImage.setVisibility(View.VISIBLE);
                    } else {
                        expandIcon.setImageResource(R.drawable.icon_plus);
                        descriptionView.setMaxLines(1);
                        dateView.setVisibility(View.GONE);
                        getAdapter().expandedItems.remove(getAdapterPosition());
                        int padding = itemContainer.getPaddingLeft();
                        itemContainer.setBackground(getAdapter().context.getResources().getDrawable(R.drawable.bg_notification_item_expand));
                        itemContainer.setPadding(padding, padding, padding, padding);
                        descriptionView.setMaxLines(1);
                        dateView.setVisibility(View.GONE);
                        bannerImage.setVisibility(View.GONE);
                    }
                    // Both directions mark the notification as seen and save it through the
                    // repository. The seen-based background is applied on the next bind.
                    getAdapter().notifications.get(getAdapterPosition()).setIsSeen(1);
                    repository.update(getAdapter().notifications.get(getAdapterPosition()));
                    AppLogger.logTagged("listSelected", new Gson().toJson(expandedItems));
                }
            });
        }

        private NotificationAdapter getAdapter() {
            return NotificationAdapter.this;
        }
    }

    public class NotificationHeaderViewHolder extends NotificationBaseViewHolder {
        public NotificationHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnLinkClickListener<TransactionHistory> {
        public void onLinkClick(String link);
    }

}
