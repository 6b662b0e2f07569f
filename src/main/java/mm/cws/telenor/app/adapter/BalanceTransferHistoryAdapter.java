/*
 * Shows a list of balance-transfer records, one row per entry in the history's attribute list,
 * with the amount, the recipient number, the date, and a name and photo looked up in the device
 * contacts. setData stores the history and the contacts and rebinds every row. Until then, or
 * while the list is empty, getItemCount reports a single blank placeholder row of view type -1.
 * Each bind resets the photo before bindContactName compares the recipient number with every
 * contact number. Row taps send the adapter position to the listener given to the constructor.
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
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.ContactsList;
import mm.cws.telenor.app.mvp.model.balance_transfer_history.BalanceTransferHistory;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

public class BalanceTransferHistoryAdapter extends RecyclerView.Adapter<BalanceTransferHistoryAdapter.BaseViewHolder> {

    private Context context;
    private LayoutInflater inflater = null;
    private int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * Source of all rows. It is null until setData is called, and getItemCount and getItemViewType
     * treat null the same as an empty list.
     */
    private BalanceTransferHistory history;
    /**
     * Contacts searched for a recipient's name. When this is null or empty, every row shows the
     * generic user label instead.
     */
    ArrayList<ContactsList> contacts;
    protected OnTransferClickListener listener = null;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof TransferViewHolder) {
            TransferViewHolder viewHolder = (TransferViewHolder) holder;
            if (history.getData().getAttribute().get(position) != null) {

                if (history.getData().getAttribute().get(position).getAmount() != null) {
                    // The amount is formatted by AppUtils and followed by the currency label Ks.
                    viewHolder.amountView.setText(AppUtils.formatAmount(history.getData().getAttribute().get(position).getAmount()) + " Ks");
                }

                if (!TextUtils.isEmpty(history.getData().getAttribute().get(position).getTransfereeMsisdn())) {
                    String transfereeNumber = history.getData().getAttribute().get(position).getTransfereeMsisdn();
                    // Cancel any pending Glide load and show the default profile icon first, so a
                    // recycled row does not keep, or later receive, the previous contact's photo.
                    Glide.with(context).clear(viewHolder.photoView);
                    viewHolder.photoView.setImageResource(R.drawable.icon_profile_accent_bg);
                    if (contacts != null && !contacts.isEmpty()) {
                        bindContactName(transfereeNumber, viewHolder.nameView, viewHolder.photoView);
                    } else {
                        AppLogger.logTagged("contactsLists", "empty");
                        viewHolder.nameView.setText(this.context.getText(R.string.telenor_user));
                    }
                    viewHolder.numberView.setText(history.getData().getAttribute().get(position).getTransfereeMsisdn());
                }

                if (!TextUtils.isEmpty(history.getData().getAttribute().get(position).getDate())) {
                    viewHolder.dateView.setText(history.getData().getAttribute().get(position).getDate());
                }
            }
        }
    }

    /**
     * Writes the name of the first matching contact and, when that contact has a photo, loads it
     * circle-cropped. The number must be non-empty because its first character is read.
     */
    private void bindContactName(String number, TextView nameView, ImageView photoView) {
        // Drop a leading "0" or "+" so the number can be matched against contact numbers
        String replaceValue = "";
        String firstCharacter = number.substring(0, 1);
        if (firstCharacter.equals("0") || firstCharacter.equals("+")) {
            replaceValue = number.substring(1);
            number = replaceValue;
        }

        // The loop stops at the first match. Every non-matching contact writes the generic label,
        // so when nothing matches the row ends up showing that label.
        for (int i = 0; i < this.contacts.size(); i++) {
            String contactNumber = this.contacts.get(i).getNumber();
            // Strip spaces, dashes, plus signs and any other non-digits before comparing.
            String temp = contactNumber.replaceAll("[^0-9]", "");

            // Only contact numbers of this shape are compared: an optional 95 or 0 prefix, then
            // 97, then a digit from 5 to 9, then seven more digits.
            if (temp.matches("^((?:\\+?95)|0)?97[5-9]\\d{7}$")) {
                // Containment is tested both ways so that a prefix on either side still matches.
                // For example, 09751234567 becomes 9751234567, and the contact +95 9 751234567
                // becomes 959751234567, which contains it.
                if (temp.contains(number) || number.contains(temp)) {
                    nameView.setText(this.contacts.get(i).getName());
                    nameView.setVisibility(View.VISIBLE);
                    if (this.contacts.get(i).getPhoto() != null) {
                        Glide.with(context)
                                .load(this.contacts.get(i).getPhoto())
                                .apply(RequestOptions.circleCropTransform())
                                .into(photoView);
                    }
                    break;
                } else {
                    nameView.setText(context.getText(R.string.telenor_user));
                }
            } else {
                nameView.setText(context.getText(R.string.telenor_user));
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context);
        // View type -1 is the empty-list placeholder, a blank centred TextView.
        if (viewType == -1) {
            TextView wishHeader = new TextView(context);
            wishHeader.setText("");
            wishHeader.setGravity(Gravity.CENTER);
            wishHeader.setTextColor(Color.parseColor("#374875"));
            int totalHeight = parent.getHeight();
            int headerHeight = totalHeight - parent.getPaddingTop() - parent.getPaddingBottom();
            wishHeader.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderViewHolder(wishHeader);
        } else {
            View userMenu = inflater.inflate(R.layout.item_history_balance_transfer, parent, false);
            return new TransferViewHolder(userMenu);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation still set on a row that leaves the window, so it is not carried into
        // the row's reuse.
        holder.itemView.clearAnimation();
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeaderViewHolder extends BaseViewHolder {
        public HeaderViewHolder(View v) {
            super(v);
        }
    }

    public class TransferViewHolder extends BaseViewHolder {

        TextView nameView, numberView, amountView, dateView;
        RelativeLayout itemLayout;
        ImageView photoView;

        public TransferViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.tvName);
            numberView = v.findViewById(R.id.tvNumber);
            amountView = v.findViewById(R.id.tvAmount);
            dateView = v.findViewById(R.id.tvDate);

            itemLayout = v.findViewById(R.id.rlItemHome);
            photoView = v.findViewById(R.id.imgItem);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  // The position is read at tap time, and NO_POSITION
                                                  // (for example while the row is being removed) is
                                                  // ignored.
                                                  int pos = getAdapterPosition();
                                                  if (pos == RecyclerView.NO_POSITION) {
                                                      return;
                                                  }
                                                  listener.onTransferClick(pos);
                                              }
                                          }

            );
        }
    }

    @Override
    public int getItemCount() {
        // One placeholder row stands in for a missing or empty list, matching the -1 type returned
        // by getItemViewType.
        return (history == null || history.getData().getAttribute() == null || history.getData().getAttribute().isEmpty()) ?
                1 : history.getData().getAttribute().size();
    }

    @Override
    public int getItemViewType(int position) {
        return (history == null || history.getData().getAttribute() == null || history.getData().getAttribute().isEmpty()) ?
                -1 : super.getItemViewType(position);
    }

    public BalanceTransferHistoryAdapter(Context context, OnTransferClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Replaces both data sources and rebinds every row. The log line only records whether contacts
     * arrived.
     */
    public void setData(BalanceTransferHistory history, ArrayList<ContactsList> contactsLists) {
        if (contactsLists == null) {
            AppLogger.logTagged("setData", "Called null");
        } else {
            AppLogger.logTagged("setData", "Called not null");
        }
        this.history = history;
        this.contacts = contactsLists;
        notifyDataSetChanged();
    }

    public interface OnTransferClickListener<TransactionHistory> {
        void onTransferClick(int position);
    }
}
