/*
 * Lists call-me-back requests in a RecyclerView, one row per entry, showing the target number, its
 * contact name when one is found, and the creation date. setData supplies both the history list
 * and a contact list, and each bind looks the entry's number up in the contacts through
 * resolveContactName. Tapping a row reports its current adapter position to CallMeBackListener.
 * When the history is null or empty, getItemCount and getItemViewType yield one row of type -1,
 * and onCreateViewHolder returns a blank centred TextView for it instead of the inflated layout.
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

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.ContactsList;
import mm.cws.telenor.app.mvp.model.call_me_back.history.CallMeBackHistoryDataAttribute;
import mm.cws.telenor.app.utils.AppLogger;

public class CallMeBackHistoryAdapter extends RecyclerView.Adapter<CallMeBackHistoryAdapter.CallMeBackBaseViewHolder> {

    private ArrayList<CallMeBackHistoryDataAttribute> history;

    private LayoutInflater inflater = null;

    private int selectedIndex = -1;
    private Context context;

    protected CallMeBackListener listener = null;

    /**
     * Set only by setData and may be null. Binding checks it before calling resolveContactName,
     * which needs a non-empty list.
     */
    ArrayList<ContactsList> contacts;

    public CallMeBackHistoryAdapter(Context context, CallMeBackListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public CallMeBackBaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        inflater = LayoutInflater.from(context);

        // Type -1 comes only from getItemViewType when there is no history, giving the single
        // placeholder row.
        if (viewType == -1) {
            // This is for empty message instead of list item view
            TextView textView = new TextView(context);
            textView.setText("");
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#374875"));
            int height = viewGroup.getHeight() - viewGroup.getPaddingTop() - viewGroup.getPaddingBottom();
            ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(lp);
            return new CallMeBackHeaderViewHolder(textView);

        } else {

            View v = inflater.inflate(R.layout.item_history_call_me_back, viewGroup, false);
            CallMeBackViewHolder holder = new CallMeBackViewHolder(v);

            return holder;
        }
    }

    /**
     * Shows the name view with a contact's name when a matching contact is found and hides it
     * otherwise. Callers must pass a non-empty number, since its first character is read, and a
     * non-empty contact list.
     */
    private void resolveContactName(String numb, TextView view) {

        // drop a leading 0 or + before comparing with the contacts' digits
        String first = numb.substring(0, 1);
        if (first.equals("0") || first.equals("+")) {
            numb = numb.substring(1);
        }

        // Contacts are scanned in order and the first match wins. Each non-matching contact hides
        // the view, so the view ends hidden only if no contact matched.
        for (int i = 0; i < contacts.size(); i++) {
            String contactName = contacts.get(i).getNumber();
            // Every non-digit is removed, so a contact saved as "+95 979 123 4567" becomes
            // "959791234567"; the plus sign never reaches the pattern.
            contactName = contactName.replaceAll("[^0-9]", "");
            // A contact qualifies only if its digits are an optional 95 or 0, then 97, then a
            // digit from 5 to 9, then exactly seven digits. For example, "959791234567" passes as
            // 95, 97, 9, 1234567.
            Pattern pattern = Pattern.compile("^((?:\\+?95)|0)?97[5-9]\\d{7}$");
            Matcher matcher = pattern.matcher(contactName);

            boolean valid = false;
            if (matcher.find() && matcher.group().equals(contactName)) {
                valid = true;
            }

            if (valid) {
                // Containment in either direction lets numbers match with or without a prefix. A
                // stored "959791234567" contains the history number "09791234567" once it is
                // trimmed to "9791234567".
                if (contactName.contains(numb) || numb.contains(contactName)) {
                    view.setText(contacts.get(i).getName());
                    view.setVisibility(View.VISIBLE);
                    break;
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                view.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onBindViewHolder(@NonNull CallMeBackBaseViewHolder transactionHistoryBaseViewHolder, int position) {

        if (transactionHistoryBaseViewHolder instanceof CallMeBackViewHolder) {

            CallMeBackViewHolder holder = (CallMeBackViewHolder) transactionHistoryBaseViewHolder;

            if (history.get(position) != null) {

                // An empty number hides the name and blanks the number view without consulting the
                // contacts.
                if (!TextUtils.isEmpty(history.get(position).getToMsisdn())) {
                    String contactName = history.get(position).getToMsisdn();

                    // With no contacts the name view is hidden, but the number is still shown.
                    if (contacts != null && (!contacts.isEmpty())) {
                        resolveContactName(contactName, holder.nameView);
                    } else {
                        AppLogger.logTagged("contactsLists", "empty");
                        holder.nameView.setVisibility(View.GONE);
                    }

                    holder.numberView.setText(history.get(position).getToMsisdn());
                } else {
                    holder.nameView.setVisibility(View.GONE);
                    holder.numberView.setText("");
                }

                // A missing date is cleared, so a reused holder does not show the previous entry's
                // date.
                if (!TextUtils.isEmpty(history.get(position).getCreatedAt()))
                    holder.dateView.setText(history.get(position).getCreatedAt());
                else
                    holder.dateView.setText("");

            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CallMeBackBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * Logs whether contacts is null, then keeps both lists as given, not copied, and redraws all
     * rows.
     */
    public void setData(ArrayList<CallMeBackHistoryDataAttribute> herstory, ArrayList<ContactsList> contacts) {
        if (contacts == null)
            AppLogger.logTagged("setData","Called null");
        else
            AppLogger.logTagged("setData","Called not null");
        this.history = herstory;
        this.contacts = contacts;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returning one row for null or empty history leaves room for the placeholder. Binding
        // skips that row because it is not a CallMeBackViewHolder.
        if (history == null || history.isEmpty()) {
            return 1;
        }
        return history.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount: -1 selects the placeholder, and the default type selects a
        // history row.
        if (history == null || history.isEmpty()) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    /**
     * Finds its views once and attaches the row click listener in the constructor, so rebinding
     * adds no listeners.
     */
    public class CallMeBackViewHolder extends CallMeBackBaseViewHolder {

        TextView nameView;
        TextView numberView;
        TextView amountView;
        TextView dateView;
        RelativeLayout rowLayout;
        ImageView imageView;

        public CallMeBackViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            numberView = (TextView) itemView.findViewById(R.id.tvNumber);
            amountView = (TextView) itemView.findViewById(R.id.tvAmount);
            dateView = (TextView) itemView.findViewById(R.id.tvDate);
            rowLayout = (RelativeLayout) itemView.findViewById(R.id.rlItemHome);
            imageView = (ImageView) itemView.findViewById(R.id.imgItem);

            // The listener is attached once per holder. The position is read at click time; a tap
            // while it is NO_POSITION is ignored.
            rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onItemClick(position);
                }
            });
        }
    }

    public class CallMeBackBaseViewHolder extends RecyclerView.ViewHolder {
        public CallMeBackBaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface CallMeBackListener<TransactionHistory> {
        void onItemClick(int pos);
    }

    /**
     * Wraps the placeholder TextView; nothing is bound to it.
     */
    public class CallMeBackHeaderViewHolder extends CallMeBackBaseViewHolder {
        public CallMeBackHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
