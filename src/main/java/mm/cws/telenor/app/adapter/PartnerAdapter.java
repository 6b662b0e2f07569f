/*
 * Shows a fixed list of partners given to the constructor, each with a logo, a name, details and a
 * "learn more" link. The logo uses the 3x image when AppUtils reports a screen width above 750,
 * and the 2x image otherwise. Tapping "learn more" sends the bound partner, together with the list
 * tag from construction, to the ItemTextListener.
 */
package mm.cws.telenor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.telenor_wellness.PartnerX;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.ItemTextListener;

public class PartnerAdapter extends RecyclerView.Adapter<PartnerAdapter.PartnerViewHolder> {

    private Context context;
    private List<PartnerX> partners;
    private ItemTextListener<PartnerX> listener;
    /**
     * Returned unchanged to the listener with each click.
     */
    private String listTag = "";


    public class PartnerViewHolder extends RecyclerView.ViewHolder {

        private ImageView logoView;
        private TextView titleView;
        private TextView descriptionView;
        private TextView learnMoreView;


        public PartnerViewHolder(View view) {
            super(view);

            logoView = (ImageView) view.findViewById(R.id.imgViewWellnessLogo);
            titleView = (TextView) view.findViewById(R.id.txtWellnessTitle);
            descriptionView = (TextView) view.findViewById(R.id.txtWellnessDescription);
            learnMoreView = (TextView) view.findViewById(R.id.txtWellnessLearnMore);
        }
    }

    public PartnerAdapter(Context context, List<PartnerX> partnerXES, String listTag, ItemTextListener<PartnerX> listener) {
        this.context = context;
        this.partners = partnerXES;
        this.listener = listener;
        this.listTag = listTag;
    }

    @Override
    public void onBindViewHolder(PartnerViewHolder holder, int position) {
        PartnerX partnerX = partners.get(position);
        // For example, a reported width of 1080 loads getImage3x, while 720 loads getImage2x.
        if(AppUtils.INSTANCE.getScreenWidth(context) > 750)
            Glide.with(context).load(partnerX.getPartnerImage().getImage3x()).into(holder.logoView);
        else
            Glide.with(context).load(partnerX.getPartnerImage().getImage2x()).into(holder.logoView);


        holder.titleView.setText(partnerX.getName());
        holder.descriptionView.setText(partnerX.getDetails());
        // A new listener is set on every bind and replaces the previous one. It captures this
        // bind's partner, so a recycled row always reports its current partner.
        holder.learnMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed, and clicks then do nothing.
                if(listener != null) {
                    listener.onItemResult(partnerX,listTag);
                }
            }
        });

    }

    @Override
    public PartnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_telenor_wellness_partner, parent, false);
        return new PartnerViewHolder(view);
    }


    @Override
    public int getItemCount() {

        // A null or empty list gives 0 rows.
        return (partners != null && partners.isEmpty() == false) ? partners.size() : 0;
    }

}
