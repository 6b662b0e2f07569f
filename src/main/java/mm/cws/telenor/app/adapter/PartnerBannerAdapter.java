/*
 * Shows a list of PartnerX entries as banner images in a RecyclerView, loading each image with
 * Glide and reporting taps to an ItemTextListener together with the source string given at
 * construction. onCreateViewHolder inflates the partner row, BannerViewHolder caches its image and
 * root views, and onBindViewHolder picks the image size and wires the click.
 */
package mm.cws.telenor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.telenor_zay.PartnerX;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.ItemTextListener;

public class PartnerBannerAdapter extends RecyclerView.Adapter<PartnerBannerAdapter.BannerViewHolder> {

    private List<PartnerX> partners;
    private Context context;
    private ItemTextListener<PartnerX> listener;
    /**
     * Passed back unchanged with every click, alongside the tapped partner.
     */
    private String source = "";

    public PartnerBannerAdapter(Context context, List<PartnerX> listBanner, String source, ItemTextListener<PartnerX> listener) {
        this.context = context;
        this.partners = listBanner;
        this.listener = listener;
        this.source = source;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_telenor_zay_partner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BannerViewHolder holder, final int position) {
        final PartnerX partner = partners.get(position);
        // Screens wider than 750, as AppUtils measures them, get the 3x banner and all others get
        // the 2x one; e.g. a width of 1080 loads getBannerImage3x(), while 720 loads
        // getBannerImage2x().
        if (AppUtils.INSTANCE.getScreenWidth(context) > 750) {
            Glide.with(context).load(partner.getPartnerImage().getBannerImage3x()).into(holder.bannerImage);
        } else {
            Glide.with(context).load(partner.getPartnerImage().getBannerImage2x()).into(holder.bannerImage);
        }

        // The partner is captured at bind time, so a recycled holder's click reports the partner
        // it was last bound to; with a null listener taps do nothing.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemResult(partner, source);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives without the
        // count call failing.
        if (partners == null || partners.isEmpty()) {
            return 0;
        }

        return partners.size();
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView bannerImage;
        private RelativeLayout rootView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.imgPartnerBanner);
            rootView = itemView.findViewById(R.id.rootView);
        }
    }
}
