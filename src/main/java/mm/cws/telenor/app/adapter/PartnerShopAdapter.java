/*
 * Shows one tappable logo card per partner, choosing the logo size by screen width and handing the
 * tapped partner to a ModelCallback.
 */
package mm.cws.telenor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.telenor_zay.PartnerX;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.ModelCallback;

public class PartnerShopAdapter extends RecyclerView.Adapter<PartnerShopAdapter.PartnerViewHolder> {

    private Context context;
    private List<PartnerX> partners;
    /**
     * May be null, in which case card taps do nothing.
     */
    private ModelCallback<PartnerX> listener;

    public PartnerShopAdapter(Context context, List<PartnerX> partners, ModelCallback<PartnerX> listener) {
        this.context = context;
        this.partners = partners;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(PartnerViewHolder holder, int position) {
        PartnerX partner = partners.get(position);
        // Screens wider than 750 as getScreenWidth reports them get the 3x image and others the 2x
        // one; e.g. 1080 loads getImage3x and 720 loads getImage2x.
        if(AppUtils.INSTANCE.getScreenWidth(context)>750)
            Glide.with(context).load(partner.getPartnerImage().getImage3x()).into(holder.shopLogo);
        else
            Glide.with(context).load(partner.getPartnerImage().getImage2x()).into(holder.shopLogo);
        // partner is effectively final, so each card reports the partner it was last bound with.
        holder.rootCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)listener.onModelReceived(partner);
            }
        });
    }

    @Override
    public PartnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context rather than the stored one.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_telenor_zay_shop, parent, false);
        return new PartnerViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and yields no cards.
        if(partners!=null && !partners.isEmpty())
            return partners.size();
        return 0;
    }

    public class PartnerViewHolder extends RecyclerView.ViewHolder{

        private ImageView shopLogo;
        private CardView rootCard;

        public PartnerViewHolder(View itemView) {
            super(itemView);
            shopLogo = (ImageView) itemView.findViewById(R.id.imgShopLogo);
            rootCard = (CardView)itemView.findViewById(R.id.rootView);
        }
    }
}
