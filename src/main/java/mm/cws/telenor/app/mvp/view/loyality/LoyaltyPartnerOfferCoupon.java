/*
 * Displays one partner offer coupon from its arguments: reward title, partner image, terms,
 * validity and coupon code, plus a heart icon that toggles the offer in saved favourites.
 * onActivityCreated parses the offer JSON and sets the starting liked state from dataManager's
 * favourites. imgLikeClick then flips that state, inserting into or deleting from
 * favouritesRepository, keyed by the user's msisdn. The click handlers first check dataManager's
 * throttle and return early if it has not elapsed.
 */
package mm.cws.telenor.app.mvp.view.loyality;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import com.google.gson.Gson;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.loyalty.myfavourites.MyFavouritesRepository;
import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffersDataAttributePartnerOffers;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AppLogger;

public class LoyaltyPartnerOfferCoupon extends BaseDashboardFragment {

    @BindView(R.id.tvReward)
    TextView tvReward;
    @BindView(R.id.tvOfferPartner)
    TextView tvOfferPartner;
    @BindView(R.id.tvCouponCode)
    TextView tvCouponCode;
    @BindView(R.id.tvOfferValidity)
    TextView tvOfferValidity;
    @BindView(R.id.imgLike)
    ImageView imgLike;

    @BindView(R.id.imgPartner)
    ImageView imgPartner;

    @BindView(R.id.tvTAndC)
    TextView tvTAndC;
    /**
     * Local mirror of whether this offer is a favourite; set in updateLikeState and flipped on
     * every like click.
     */
    private boolean liked = false;
    private String categoryType = null;
    private Integer offerId = null;
    private String partnerName = null;
    /**
     * Parsed from the "offer" argument; it stays null when required arguments are missing, and the
     * like handler then only toggles the icon.
     */
    LoyaltyOffersDataAttributePartnerOffers partnerOffer;

    /**
     * Scans the cached favourites for a matching offer id; on a match it sets liked and the
     * selected icon and stops. With no match both stay as they were, so the layout's default icon
     * stands.
     */
    private void updateLikeState(int offerId) {

        if (dataManager.getFavourites() != null && !dataManager.getFavourites().isEmpty()) {
            for (int i = 0; i < dataManager.getFavourites().size(); i++) {
                if (dataManager.getFavourites().get(i).getOffer_id() == offerId) {
                    liked = true;
                    imgLike.setImageResource(R.drawable.icon_mark_choice_fav_selected);
                    break;
                }

            }
        }


    }

    public static LoyaltyPartnerOfferCoupon newInstance(Bundle bundle) {
        LoyaltyPartnerOfferCoupon fragment = new LoyaltyPartnerOfferCoupon();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick
    void btnOKClick() {
        // Returns without closing if the throttle window has not elapsed; when dataManager is null
        // the check is skipped.
        if (dataManager != null && !dataManager.isThrottleElapsed())
            return;

        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick
    void imgLikeClick() {
        // The repository is created on the first like click, bound to the current activity.
        if (favouritesRepository == null) {
            favouritesRepository = new MyFavouritesRepository(getActivity());
        }
        if (dataManager != null && !dataManager.isThrottleElapsed())
            return;
        // Example: with liked false, the click inserts the offer with image, name and shortCode
        // from the arguments, shows the selected icon, and liked becomes true; the next click
        // deletes by offer id.
        if (!liked) {
            if (null != partnerOffer) {
                Toast.makeText(requireContext(), getString(R.string.label_added_fav), Toast.LENGTH_SHORT).show();
                favouritesRepository.insertTask(partnerOffer, getArguments().getString("partImg"), getArguments().getString("partname"),
                        getArguments().getString("shortCode"), dataManager.getMsisdn());
            }
            imgLike.setImageResource(R.drawable.icon_mark_choice_fav_selected);
        } else {
            if (null != partnerOffer) {
                favouritesRepository.deleteTask(partnerOffer.getId(), dataManager.getMsisdn());
                Toast.makeText(requireContext(), getString(R.string.label_remove_fav), Toast.LENGTH_SHORT).show();
            }
            imgLike.setImageResource(R.drawable.icon_mark_choice_fav_not_selected);
        }
        // Flipped even when partnerOffer is null, so the flag and the icon stay in step.
        liked = !liked;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Needs offer JSON, partner name and at least one of shortCode or category_type; otherwise
        // it only writes a log line and the views keep their layout defaults.
        if (getArguments() != null && getArguments().getString("offer") != null && getArguments().getString("partname") != null &&
                (getArguments().getString("shortCode") != null || getArguments().getString("category_type") != null)) {
            categoryType = getArguments().getString("category_type");
            partnerName = getArguments().getString("partname");
            // getInt yields 0 when "offerId" is absent.
            offerId = getArguments().getInt("offerId");
            partnerOffer = new Gson().fromJson(getArguments().getString("offer"), LoyaltyOffersDataAttributePartnerOffers.class);
            // The reward title puts the partner name, a space and the marketplace string into the
            // your_reward_at format.
            tvReward.setText(getString(R.string.your_reward_at, getArguments().getString("partname")
                    + " " + getString(R.string.marketplace)));
            if (!TextUtils.isEmpty(partnerOffer.getTnc())) {
                tvTAndC.setText(partnerOffer.getTnc());
            }

            if (getArguments().getString("partImg") != null) {
                Glide.with(getActivity()).load(getArguments().getString("partImg")).into(imgPartner);
            }

            // The like state uses the id inside the parsed offer, not the offerId argument.
            updateLikeState(partnerOffer.getId());

            // Validity reads as label, colon, value and unit; for example, an offer with 30 and
            // days shows the label followed by ": 30 days".
            tvOfferValidity.setText(getString(R.string.valid_for) + ": " + partnerOffer.getValidity() + " " + partnerOffer.getValidityUnit());
            tvOfferPartner.setText(getArguments().getString("partname"));
            tvCouponCode.setText(getArguments().getString("coupon_code"));
        } else {
            AppLogger.logTagged("LoyaltyPartnerOfferCoupon", "missing data");
        }
    }

    @OnClick
    void tvCopyCodeClick() {
        if (dataManager != null && !dataManager.isThrottleElapsed())
            return;
        // Copies only when the code text is non-empty; an empty code shows no toast.
        if (!TextUtils.isEmpty(tvCouponCode.getText().toString())) {
            // Below API 11 the older text clipboard is used; newer versions get a plain-text clip
            // labelled Coupon.
            if (Build.VERSION.SDK_INT < 11) {
                ClipboardManager clipboard = (ClipboardManager)
                        getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(tvCouponCode.getText().toString());
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                        getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                ClipData clip = ClipData.newPlainText("Coupon", tvCouponCode.getText().toString());
                clipboard.setPrimaryClip(clip);
            }
            Toast.makeText(getActivity(), "Copied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loyalty_partner_offers_coupon;
    }
}
