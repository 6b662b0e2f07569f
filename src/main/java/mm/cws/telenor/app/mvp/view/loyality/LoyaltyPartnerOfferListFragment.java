/*
 * Lists one partner's offers, lets the user add or remove favourites and redeem coupons, and opens
 * the coupon screen after a redeem that returns a code. Its input is the fragment arguments.
 * onActivityCreated checks the required keys, creates a CouponPresenter and calls setupOfferList.
 * setupOfferList parses the offers JSON and observes the subscriber's favourites, so bindOfferList
 * refills the adapter on each change. Adapter taps go to the presenter or to
 * MyFavouritesRepository, and the presenter's answers arrive through onCouponRedeemed or
 * showMessage. Separately, onViewCreated observes the activity-scoped LoyaltyStarStatusViewModel
 * to feed redeem-page cards to the child CardRedesignFragment.
 */
package mm.cws.telenor.app.mvp.view.loyality;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.adapter.LoyaltyOffersAdapter;
import mm.cws.telenor.app.card.CardRedesignFragment;
import mm.cws.telenor.app.mvp.loyalty.CouponPresenter;
import mm.cws.telenor.app.mvp.model.loyalty.coupon.Coupon;
import mm.cws.telenor.app.mvp.model.loyalty.myfavourites.MyFavouriteItem;
import mm.cws.telenor.app.mvp.model.loyalty.myfavourites.MyFavouritesRepository;
import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffersDataAttributePartnerOffers;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AppLogger;

public class LoyaltyPartnerOfferListFragment extends BaseDashboardFragment implements LoyaltyPartnerOfferView {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    /**
     * Stays null when onActivityCreated returns early; the list adapter that calls it is only
     * built after it is set.
     */
    CouponPresenter presenter;

    private int offerIndex = 0;
    private String categoryType = null;
    /**
     * Copied from the "partname" argument and forwarded as "sub_category_type" to the coupon
     * screen.
     */
    private String partName = null;
    private String amountText = null;
    /**
     * Boxed, and unboxed when the coupon screen arguments are built.
     */
    private Integer offerId = null;
    private String couponRedeemed = "NO";

    /**
     * Scoped to the activity through ViewModelProvider(requireActivity()), so anything asking the
     * same activity for this class gets the same instance.
     */
    private LoyaltyStarStatusViewModel viewModel;

    public static LoyaltyPartnerOfferListFragment newInstance(Bundle extras) {
        LoyaltyPartnerOfferListFragment fragment = new LoyaltyPartnerOfferListFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Filters the observed favourites down to those whose msisdn equals the current subscriber's,
     * stores them in dataManager, then passes the offers to the adapter. The header image is the
     * first offer's image3x when that offer has images, otherwise null; an empty offer list takes
     * the null branch. A null dataList skips the adapter update, but the favourites are still
     * stored.
     */
    private void bindOfferList(ArrayList dataList, LoyaltyOffersAdapter adapters, List<MyFavouriteItem> items) {
        List<MyFavouriteItem> data = new ArrayList<>();

        // Keep only the favourites that belong to the current subscriber
        for (int i=0;i<items.size();i++){
            // Null items and items without an msisdn are skipped, so equals is never called on
            // null.
            if (items.get(i) != null && items.get(i).getMsisdn() != null)
            if (items.get(i).getMsisdn().equals(dataManager.getMsisdn())){
                data.add(items.get(i));
            }
        }

        dataManager.setFavourites(data);

        if (dataList != null) {
            if (!dataList.isEmpty() && ((LoyaltyOffersDataAttributePartnerOffers) dataList.get(0)).getImages() != null) {
                adapters.setOffers(dataList, getArguments().getString("partname"),
                        ((LoyaltyOffersDataAttributePartnerOffers) dataList.get(0)).getImages().getImage3x(),
                        getArguments().getBoolean("isEligible"), dataManager.getFavourites());
            } else {
                adapters.setOffers(dataList, getArguments().getString("partname"),
                        null,
                        getArguments().getBoolean("isEligible"), dataManager.getFavourites());
            }
        }
    }

    /**
     * Builds the adapter with its click handlers, parses the "offers" argument, then observes
     * favourites; each emission rebinds the whole list.
     */
    private void setupOfferList() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        LoyaltyOffersAdapter adapter = new LoyaltyOffersAdapter(getActivity(), new LoyaltyOffersAdapter.OnOfferActionListener() {
            @Override
            public void onRedeemClick(LoyaltyOffersDataAttributePartnerOffers offersDataAttributePartnerOffers) {
                // Sends the partner's shortCode argument and the tapped offer's id, plus the offer
                // itself.
                presenter.redeemCoupon(getArguments().getString("shortCode"), offersDataAttributePartnerOffers.getId(), offersDataAttributePartnerOffers);
            }

            @Override
            public void onFavouriteToggle(boolean isSelected, int position, LoyaltyOffersDataAttributePartnerOffers dataList) {
                AppLogger.logTagged("onLikeClicked", isSelected + "");

                if (favouritesRepository == null) {
                    favouritesRepository = new MyFavouritesRepository(getActivity());
                }
                if (isSelected) {
                    Toast.makeText(requireContext(), getString(R.string.label_added_fav), Toast.LENGTH_SHORT).show();

                    // Adding stores the offer with the partner image, name, shortCode and
                    // subscriber msisdn. Removing needs only the offer id and msisdn.
                    favouritesRepository.insertTask(dataList, getArguments().getString("partImg"), getArguments().getString("partname"), getArguments().getString("shortCode"), dataManager.getMsisdn());

                } else {

                    Toast.makeText(requireContext(), getString(R.string.label_remove_fav), Toast.LENGTH_SHORT).show();

                    favouritesRepository.deleteTask(dataList.getId(), dataManager.getMsisdn());
                }
            }
        });
        // Gson builds LoyaltyOffersDataAttributePartnerOffers elements through the TypeToken, and
        // the result is kept as a raw ArrayList. A JSON null gives null, which bindOfferList
        // skips.
        ArrayList dataList = (ArrayList) new Gson().fromJson(
                getArguments().getString("offers"),
                new TypeToken<ArrayList<LoyaltyOffersDataAttributePartnerOffers>>() {
                }.getType()
        );
        rvList.setAdapter(adapter);
        rvList.setVisibility(View.VISIBLE);
        if (favouritesRepository == null) {
            favouritesRepository = new MyFavouritesRepository(getActivity());
        }

        favouritesRepository.getAll(dataManager.getMsisdn()).removeObservers(this);
        // Observes with the view lifecycle owner, so updates stop once the view is destroyed.
        favouritesRepository.getAll(dataManager.getMsisdn()).observe(getViewLifecycleOwner(), it -> {
            bindOfferList(dataList, adapter, it);
        });
    }

    @Override
    public void onCouponRedeemed(Coupon coupon, LoyaltyOffersDataAttributePartnerOffers offersDataAttributePartnerOffers) {
        // Drops the result when the fragment is detached or has no view, since it goes on to use
        // the activity and the arguments.
        if (!isAdded() || getView() == null)
            return;

        // Only a response that carries a non-empty coupon code leads on; any other response is
        // ignored here.
        if (coupon != null && coupon.getData() != null && coupon.getData().getAttribute() != null && !TextUtils.isEmpty(coupon.getData().getAttribute().getCouponCode())) {

            AppLogger.logTagged("PacksListAdapter", "onRecyclerViewActionClick");


            // When dataManager reports that its throttle has not elapsed, the result is dropped
            // without navigating.
            if (dataManager != null && !dataManager.isThrottleElapsed())
                return;


            // Forwards the offer as JSON, the partner and category arguments and the coupon code.
            // partImg is copied only when present.
            Bundle args = new Bundle();
            args.putString("offer", new Gson().toJson(offersDataAttributePartnerOffers));
            args.putInt("offerId", offerId);
            args.putString("partname", getArguments().getString("partname"));
            args.putString("sub_category_type", partName);
            args.putString("shortCode", getArguments().getString("shortCode"));
            args.putString("category_type", getArguments().getString("category_type"));
            args.putString("coupon_code", coupon.getData().getAttribute().getCouponCode());
            if (getArguments().getString("partImg") != null)
                args.putString("partImg", getArguments().getString("partImg"));

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // Added over the current container and put on the back stack, so Back returns to this
            // list.
            transaction.add(R.id.container, LoyaltyPartnerOfferCoupon.newInstance(args), "LoyaltyPartnerOfferCoupon");
            transaction.addToBackStack(null);
            transaction.commit();
            amountText = offersDataAttributePartnerOffers.getAmount().toString() + " " +offersDataAttributePartnerOffers.getAmountUnit();
            couponRedeemed = "YES";
        }
    }

    @Override
    public void showMessage(String title, String message) {
        // Skips the dialog when the fragment is detached or has no view.
        if (!isAdded() || getView() == null)
            return;

        // Reuses dialog_layout_draw_dart, hiding its two type images and showing only the OK
        // button.
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_layout_draw_dart, null, false);
        TextView tvDescription = dialogLayout.findViewById(R.id.tvDescription);
        TextView tvTitle = dialogLayout.findViewById(R.id.tvTitle);
        ImageView imgTypeImage = dialogLayout.findViewById(R.id.imgType);
        ImageView imgTypeBg = dialogLayout.findViewById(R.id.imgTypeBg);
        Button btnOk = dialogLayout.findViewById(R.id.btnOK);
        imgTypeImage.setVisibility(View.GONE);
        imgTypeBg.setVisibility(View.GONE);
        btnOk.setVisibility(View.VISIBLE);


        tvTitle.setText(title);

        // A null message falls back to the generic something_went_wrong text.
        if (message != null) {
            tvDescription.setText(message);
        } else {
            tvDescription.setText(getString(R.string.something_went_wrong));
        }


        // Not cancelable, so only OK or the close icon dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogLayout)
                .setCancelable(false).create();
        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialogLayout.findViewById(R.id.imgClose).setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.show();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returns before the presenter is created when arguments are missing or lack offers,
        // partname or shortCode, leaving the list unset.
        if (getArguments() == null) return;

        if (getArguments().getString("offers") == null ||
                getArguments().getString("partname") == null ||
                getArguments().getString("shortCode") == null)
            return;

        presenter = new CouponPresenter(dataManager);
        presenter.attachView(this);

        categoryType = getArguments().getString("category_type");
        partName = getArguments().getString("partname");
        // Bundle.getInt gives 0 when "offerId" is absent.
        offerId = getArguments().getInt("offerId");
        setupOfferList();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loyalty_partner_offers;
    }


    /**
     * super is not called, so nothing is written to outState here.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Deliberately saves no state
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(LoyaltyStarStatusViewModel.class);

        // Looked up from the child fragment manager when the view is created. If no fragment sits
        // in cardFragmentContainer this is null, and the catch below absorbs the resulting
        // exception.
        CardRedesignFragment cardRedesignFragment = ((CardRedesignFragment) this.getChildFragmentManager().findFragmentById(R.id.cardFragmentContainer));


        // Each status update passes its redeem-page cards to the card fragment. A null anywhere
        // along the chain is caught, and only its stack trace is printed.
        viewModel.getStatus().observe(getViewLifecycleOwner(), data -> {
            try {
                cardRedesignFragment.setDataList(data.getData().getAttribute().getGetRedeemPageCards());
            } catch (NullPointerException e) {
                e.printStackTrace();

            }
        });
    }
}
