/*
 * Lists balance-transfer history rows with amount, receiving number, date and, when the number
 * matches a saved contact, that contact's name and photo. setTransferHistory stores the history
 * response, contact list and transfer type and redraws; onBindViewHolder reads all three by
 * adapter position. With no history entries, getItemCount and getItemViewType report one row of
 * type -1, which onCreateViewHolder builds as an empty TextView. Row taps send the current adapter
 * position to OnTransferActionListener.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.ContactsList;
import mm.cws.telenor.app.mvp.model.balance_transfer_history.BalanceTransferHistory;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

public class SubooShareHistoryAdapter extends RecyclerView.Adapter<SubooShareHistoryAdapter.BaseViewHolder> {

    private BalanceTransferHistory transferHistory;
    private LayoutInflater inflater = null;
    private int selectedPosition = -1;
    protected OnTransferActionListener listener = null;
    private Context context;
    /**
     * Compared in lower case with "data" to choose the MB or sec unit, so it must be non-null when
     * a row with an amount binds.
     */
    private String transferType="";
    public interface OnTransferActionListener<TransactionHistory>{
        /**
         * Receives the position of the tapped transfer row.
         */
        void onTransferClick(int position);
    }

    /**
     * Set by setTransferHistory; when null or empty every row shows the telenor_user text.
     */
    ArrayList<ContactsList> contacts;
    /**
     * Keeps the context for inflating, resources and Glide loads; nothing is shown until
     * setTransferHistory is called.
     */
    public SubooShareHistoryAdapter(Context context, OnTransferActionListener listener){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    // This view holder will be used for normal main item view
    public class TransferViewHolder extends BaseViewHolder {

        TextView nameText;
        TextView numberText;
        TextView amountText;
        TextView dateText;
        RelativeLayout itemLayout;
        ImageView contactPhoto;
        Drawable defaultPhoto;

        public TransferViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.tvName);
            numberText = (TextView) itemView.findViewById(R.id.tvNumber);
            amountText = (TextView) itemView.findViewById(R.id.tvAmount);
            dateText = (TextView) itemView.findViewById(R.id.tvDate);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rlItemHome);
            contactPhoto = (ImageView) itemView.findViewById(R.id.imgItem);
            // Keeps the layout's own image so onBindViewHolder can restore it before a contact
            // photo loads.
            defaultPhoto = contactPhoto.getDrawable();

            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or before relayout after a data change; such a tap is ignored.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onTransferClick(position);
                }
            });
        }
    }

    /**
     * Matches a transfer number against contacts by substring after dropping its first "0" or "+";
     * the caller only passes non-empty numbers. Example: "09781234567" becomes "9781234567", and a
     * contact saved as "+95 978 123 4567" strips to "959781234567", fits the pattern and contains
     * the number, so its name shows.
     */
    private void displayContactName(String number, TextView name, ImageView photo){
        // drop a leading "0" or "+" before comparing numbers
        String firstLetter = number.substring(0,1);
        if(firstLetter.equals("0") || firstLetter.equals("+")){
            number = number.substring(1, number.length());
        }

        //contactlist loop
        for (int i = 0; i < contacts.size(); i++) {
            // Spaces, dashes, "+" and any other non-digits are stripped before the pattern check.
            String transContactNo = contacts.get(i).getNumber().replaceAll("[^0-9]", "");
            Pattern mPattern = Pattern.compile("^((?:\\+?95)|0)?97[5-9]\\d{7}$");
            Matcher m = mPattern.matcher(transContactNo);
            // Each contact that fails the pattern or the match sets telenor_user and the loop
            // continues; only a match breaks out. Containment is checked both ways, so either
            // number may be the longer one.
            if(m.matches()){
                if(transContactNo.contains(number) || number.contains(transContactNo)){
                    name.setText(contacts.get(i).getName());
                    name.setVisibility(View.VISIBLE);
                    // With no photo the row keeps the default image restored in onBindViewHolder.
                    if(contacts.get(i).getPhoto()!=null){
                        Glide.with(context)
                                .load(contacts.get(i).getPhoto())
                                .apply(RequestOptions.circleCropTransform())
                                .into(photo);
                    }
                    break;
                }else {

                    name.setText(context.getText(R.string.telenor_user));
                }
            }else{
                name.setText(context.getText(R.string.telenor_user));
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The placeholder row fails this check and gets no binding.
        if(holder instanceof TransferViewHolder){
            TransferViewHolder transferHolder = (TransferViewHolder) holder;

            // Entries are looked up by adapter position in the response's attribute list.
            if(transferHistory.getData().getAttribute().get(position)!=null){

                if(transferHistory.getData().getAttribute().get(position).getAmount()!=null){
                    // Example: type "Data" shows formatAmount's result plus " MB"; any other type
                    // adds " sec".
                    if(transferType.toLowerCase().equals("data")){
                        transferHolder.amountText.setText(AppUtils.formatAmount(transferHistory.getData().getAttribute().get(position).getAmount())+" MB");
                    }else{
                        transferHolder.amountText.setText(AppUtils.formatAmount(transferHistory.getData().getAttribute().get(position).getAmount())+" sec");
                    }

                }
                if(!TextUtils.isEmpty(transferHistory.getData().getAttribute().get(position).getTransfereeMsisdn())){
                    String number = transferHistory.getData().getAttribute().get(position).getTransfereeMsisdn();
                    // Cancels any pending Glide load into this recycled view and restores the
                    // default photo first, so an earlier row's contact photo cannot land on this
                    // one.
                    Glide.with(context).clear(transferHolder.contactPhoto);
                    transferHolder.contactPhoto.setImageDrawable(transferHolder.defaultPhoto);
                    if(contacts!=null && !contacts.isEmpty()){
                        // look the number up in the local contact list
                        displayContactName(number, transferHolder.nameText, transferHolder.contactPhoto);
                    }else{
                        AppLogger.logTagged("contactsLists", "empty");
                        transferHolder.nameText.setText(context.getText(R.string.telenor_user));
                    }

                    // The raw number is shown as given, without the prefix that displayContactName
                    // drops.
                    transferHolder.numberText.setText(transferHistory.getData().getAttribute().get(position).getTransfereeMsisdn());
                }
                if(!TextUtils.isEmpty(transferHistory.getData().getAttribute().get(position).getDate())){
                    transferHolder.dateText.setText(transferHistory.getData().getAttribute().get(position).getDate());
                }
            }

        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = this.inflater = LayoutInflater.from(context);
        BaseViewHolder vh = null;

        // -1 is the placeholder type returned by getItemViewType when there are no transfers.
        if (viewType == -1) {
            TextView tvEmpty = new TextView(context);
            tvEmpty.setText("");
            tvEmpty.setGravity(Gravity.CENTER);
            tvEmpty.setTextColor(Color.parseColor("#374875"));

            int height = parent.getHeight();
            int paddingTop = parent.getPaddingTop();
            int paddingBottom = parent.getPaddingBottom();

            LinearLayout.LayoutParams lp = new LinearLayout
                    .LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            tvEmpty.setLayoutParams(lp);

            vh = new EmptyViewHolder(tvEmpty);
        }else {

            // Inflated against parent without attaching, so RecyclerView adds the row itself.
            View layoutTransferHistoryItem = inflater.inflate(R.layout.item_history_balance_transfer, parent, false);
            vh = new TransferViewHolder(layoutTransferHistoryItem);
        }

        return vh;
    }

    /**
     * Stops any running animation on a detached row before the holder is reused.
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * Logs whether a contact list arrived, then replaces all three inputs and redraws every row.
     */
    public void setTransferHistory(BalanceTransferHistory transferHistory, ArrayList<ContactsList> contactsLists, String transferType) {
        if(contactsLists==null){
            AppLogger.logTagged("setData", "Called null");
        }else{
            AppLogger.logTagged("setData", "Called not null");
        }

        this.transferHistory = transferHistory;
        this.contacts = contactsLists;
        this.transferType = transferType;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A non-null transferHistory must have non-null getData(), or this throws. Otherwise it
        // reports one placeholder item when there are no transfers.
        if(transferHistory!=null && transferHistory.getData().getAttribute()!=null && !transferHistory.getData().getAttribute().isEmpty()){
            return transferHistory.getData().getAttribute().size();
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {

        // Uses the same test as getItemCount: a non-empty list gets the default type 0 for
        // transfer rows, otherwise -1.
        if(transferHistory!=null && transferHistory.getData().getAttribute()!=null && !transferHistory.getData().getAttribute().isEmpty()){
            return super.getItemViewType(position);
        }
        return -1;
    }

    /**
     * Wraps the blank TextView built for view type -1; onBindViewHolder skips it.
     */
    public class EmptyViewHolder extends BaseViewHolder{

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Common holder type so one adapter can return both transfer rows and the placeholder row.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder{

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
