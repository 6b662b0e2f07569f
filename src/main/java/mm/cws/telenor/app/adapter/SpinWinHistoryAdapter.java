/*
 * Shows spin-and-win history entries in a RecyclerView, with a pagination progress row at the end.
 * setData installs the list and display language; addLoadingItem and removeLoadingItem append and
 * drop a null entry, which getItemViewType maps to the loading type and onCreateViewHolder turns
 * into a progress-bar row. Real entries get a win time, plus a title and description chosen by
 * language, with English and then a "...." placeholder as fallbacks.
 */
package mm.cws.telenor.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.spinwin_v2.InstantWinSpinWinV2;
import mm.cws.telenor.app.utils.AppLogger;

public class SpinWinHistoryAdapter extends RecyclerView.Adapter<SpinWinHistoryAdapter.BaseViewHolder> {

    public final String tag = "SpinWinInstantHistoryAdapterV2";
    /**
     * getItemViewType returns this for non-null entries and viewTypeLoading for null ones;
     * onCreateViewHolder treats anything other than viewTypeItem as loading.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    private LayoutInflater inflater = null;
    private Context context;
    private List<InstantWinSpinWinV2> items;
    private String language;

    public SpinWinHistoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference, so addLoadingItem and removeLoadingItem change the caller's
     * list as well.
     */
    public void setData(List<InstantWinSpinWinV2> items, String language) {
        AppLogger.logTagged(tag, "setData");
        this.items = items;
        AppLogger.logTagged(tag, new Gson().toJson(items));
        this.language = language;
        AppLogger.logTagged("lang", language);
        notifyDataSetChanged();
    }

    // a null entry at the end stands for the pagination progress row
    public void addLoadingItem() {
        // Requires setData to have run first; while items is still null this add throws
        // NullPointerException.
        items.add(null);
        notifyItemInserted(items.size() - 1);
    }

    public void removeLoadingItem() {
        if (items != null && items.size() > 0) {
            // Removes the last entry without checking that it is the null placeholder, so it
            // belongs only after addLoadingItem. After removal items.size() equals the removed
            // index; e.g. 11 entries drop index 10 and notify 10.
            items.remove(items.size() - 1);
            notifyItemRemoved(items.size());
        }
    }

    private void bindDescription(InstantWinSpinWinV2 instantWinSpinWin, TextView textView) {
        String description = "";
        // Language picks the field: "en" uses DescEn and "my" uses DescMy; any other language, or
        // a preferred field that is empty, falls to DescMm. E.g. language "en" with an empty
        // DescEn and a DescMm of "x" shows "x".
        if (!TextUtils.isEmpty(language)) {

            if (language.equals("en") && !TextUtils.isEmpty(instantWinSpinWin.getDescEn())) {

                description = instantWinSpinWin.getDescEn();

            } else if (language.equals("my") && !TextUtils.isEmpty(instantWinSpinWin.getDescMy())) {

                description = instantWinSpinWin.getDescMy();

            } else if (!TextUtils.isEmpty(instantWinSpinWin.getDescMm())) {

                description = instantWinSpinWin.getDescMm();

            }
        }

        // If nothing was picked (null or empty language, or every chosen field empty), DescEn is
        // tried and then "...."; web URLs are linked only when real text is shown.
        if (!TextUtils.isEmpty(description)) {
            textView.setText(description);
            Linkify.addLinks(textView, Linkify.WEB_URLS);
        } else if (!TextUtils.isEmpty(instantWinSpinWin.getDescEn())) {
            textView.setText(instantWinSpinWin.getDescEn());
            Linkify.addLinks(textView, Linkify.WEB_URLS);
        } else {
            textView.setText("....");
        }
    }

    private void bindTitle(InstantWinSpinWinV2 spinWin, TextView textView) {
        String title = "";
        // Same selection as bindDescription, applied to the title fields and without linkifying.
        if (!TextUtils.isEmpty(language)) {

            if (language.equals("en") && !TextUtils.isEmpty(spinWin.getTitleEn())) {

                title = spinWin.getTitleEn();

            } else if (language.equals("my") && !TextUtils.isEmpty(spinWin.getTitleMy())) {

                title = spinWin.getTitleMy();

            } else if (!TextUtils.isEmpty(spinWin.getTitleMm())) {

                title = spinWin.getTitleMm();

            }
        }

        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        } else if (!TextUtils.isEmpty(spinWin.getTitleEn())) {
            textView.setText(spinWin.getTitleEn());
        } else {
            textView.setText("....");
        }
    }

    @Override
    public int getItemCount() {
        AppLogger.logTagged(tag, "getItemCount");
        if (items != null) {
            AppLogger.logTagged(tag, "getItemCount + " + items.size());
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, final int position) {
        AppLogger.logTagged(tag, "onBindViewHolder");
        if (viewHolder instanceof HistoryViewHolder) {
            HistoryViewHolder historyHolder = (HistoryViewHolder) viewHolder;
            AppLogger.logTagged("Subscription", "onBindViewHolder");
            // Null entries are loading rows; the instanceof check already keeps LoadingViewHolder
            // out, and this null check repeats that guard.
            if (items != null && items.get(position) != null) {
                InstantWinSpinWinV2 winSpinWin = items.get(position);
                if (!TextUtils.isEmpty(winSpinWin.getWinTime())) {
                    historyHolder.winTime.setText(winSpinWin.getWinTime());
                } else {
                    historyHolder.winTime.setText("....");
                }

                bindTitle(winSpinWin, historyHolder.title);
                bindDescription(winSpinWin, historyHolder.description);

            }

        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        AppLogger.logTagged(tag, "onCreateViewHolder");
        inflater = LayoutInflater.from(context);
        View v;
        BaseViewHolder vh;

        AppLogger.logTagged("viewType", viewType + "");

        if (viewType == viewTypeItem) {
            v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_spin_history, viewGroup, false);
            vh = new HistoryViewHolder(v);
        } else {
            v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.progressbar_layout_pagination, viewGroup, false);
            vh = new LoadingViewHolder(v);
        }

        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        AppLogger.logTagged(tag, "getItemViewType");
        // A null list returns the loading type, but getItemCount is then 0, so no position gets
        // asked for.
        if (items != null) {
            if (items.get(position) != null) {
                return viewTypeItem;
            }
        }
        return viewTypeLoading;
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Cancels any running view animation when the row leaves the window.
        holder.itemView.clearAnimation();
        AppLogger.logTagged(tag, "onViewDetachedFromWindow");
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the win time, title and description views that onBindViewHolder fills.
     */
    public class HistoryViewHolder extends BaseViewHolder {

        LinearLayout body;
        TextView winTime, title, description;

        public HistoryViewHolder(View convertView) {
            super(convertView);
            winTime = (TextView) convertView.findViewById(R.id.tvWinTime);
            title = (TextView) convertView.findViewById(R.id.tvTitle);
            description = (TextView) convertView.findViewById(R.id.tvDescription);
            body = (LinearLayout) convertView.findViewById(R.id.llBody);
        }

    }

    /**
     * Binds nothing; its progress layout is shown exactly as inflated.
     */
    public class LoadingViewHolder extends BaseViewHolder {

        public LoadingViewHolder(View convertView) {
            super(convertView);
        }

    }
}
