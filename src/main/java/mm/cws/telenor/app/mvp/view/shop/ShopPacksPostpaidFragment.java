/*
 * Shows the postpaid pack shop. On activity creation it builds a ShopPacksPresenter, attaches
 * itself as the presenter's view and requests postpaid packs with a callback that repeats the
 * request when told to go forward. The all, data, voice, other and exclusive chips share one click
 * handler that highlights the tapped chip, scrolls the list to the top and filters the held packs
 * by offer type. When a purchase reply carries a non-empty title and message, a dialog shows them,
 * and an error report becomes a short toast.
 */
package mm.cws.telenor.app.mvp.view.shop;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.flexiplan.Flexiplan;
import mm.cws.telenor.app.mvp.model.shop.BuyPack;
import mm.cws.telenor.app.mvp.model.shop.Pack;
import mm.cws.telenor.app.mvp.model.shop.Packs;
import mm.cws.telenor.app.mvp.model.shop.PacksOther;
import mm.cws.telenor.app.mvp.flexiplan.ShopPacksPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AppLogger;

public class ShopPacksPostpaidFragment extends BaseDashboardFragment implements ShopPacksView {

    /**
     * Bound to the promo chip; the click handler's promo case takes every held pack without
     * filtering.
     */
    @BindView(R.id.tvPromo)
    TextView tvAll;

    @BindView(R.id.tvData)
    TextView tvData;

    @BindView(R.id.tvVoice)
    TextView tvVoice;

    /**
     * Bound to the "other" chip id; its clicks reach the default branch of onButtonClicked, which
     * only highlights the chip.
     */
    @BindView(R.id.tvOther)
    TextView tvSms;

    @BindView(R.id.tvExclusive)
    TextView tvExclusive;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.llPacksType)
    LinearLayout llPacksType;

    /**
     * The pack list read by the filter methods; each filter returns null while this field or its
     * data is null.
     */
    Packs packs;

    ShopPacksPresenter presenter;

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void showPacksLoading() {

    }

    @Override
    public void hidePacksLoading() {

    }

    @Override
    public void showOtherPacks(PacksOther packsOther, String type) {

    }

    @Override
    public void showFlexiplanDetails(int position, Flexiplan flexiplan) {

    }

    @Override
    public void showError(String error) {
        // The error text passed in is not shown; the user always sees the same fixed message.
        Toast.makeText(this.getActivity(),"Failed!", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showMessage(String title, String message) {

    }

    @Override
    public void showPacks(Packs packs) {

    }

    @Override
    public void showSubPacks(Packs packs) {

    }
    @Override
    public void onPackPurchased(Pack buyingPack, BuyPack purchasedPack, String countryCode, Double price, String spType) {
        // TextUtils.isEmpty treats both null and "" as empty, so the dialog opens only if the
        // attribute exists and both its title and message have text.
        if (purchasedPack.getData().getAttribute() != null
                && !TextUtils.isEmpty(purchasedPack.getData().getAttribute().getTitle())
                && !TextUtils.isEmpty(purchasedPack.getData().getAttribute().getMessage())) {
            showSwitchPlanDialog(purchasedPack.getData().getAttribute().getTitle(), purchasedPack.getData().getAttribute().getMessage());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter has to exist and be attached before the request, since the callback's
        // goForward reuses this same presenter.
        presenter = new ShopPacksPresenter(this.dataManager);
        presenter.attachView(this);

        presenter.getPostpaidPacks(callBack);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Returns the held list itself rather than a copy, so changing the result changes packs.
     */
    private ArrayList<Pack> getAllPacks(){

        if (packs!=null){
            if (packs.data!=null){
                return packs.data.attribute;
            }
        }
        return null;
    }

    /**
     * Builds a new list of the packs whose offer type equals "data" exactly and case-sensitively;
     * for offer types data, voice, data it returns two packs. equals is called on each pack's
     * offer type, so every pack needs one.
     */
    private ArrayList<Pack> getDataPacks(){
        if (packs!=null&&packs.data!=null){
            ArrayList<Pack> dataPack = new ArrayList<>();
            for(int i=0 ; i<packs.data.attribute.size();i++){
                if(packs.data.attribute.get(i).getOfferType().equals("data"))
                    dataPack.add(packs.data.attribute.get(i));
            }
            return dataPack;
        }
        return null;
    }

    /**
     * Same filter as getDataPacks, but it keeps only the offer type "voice".
     */
    private ArrayList<Pack> getVoicePacks(){
        if (packs!=null&&packs.data!=null){
            ArrayList<Pack> voicePack = new ArrayList<>();
            for(int i=0 ; i<packs.data.attribute.size();i++){
                if(packs.data.attribute.get(i).getOfferType().equals("voice"))
                    voicePack.add(packs.data.attribute.get(i));
            }
            return voicePack;
        }
        return null;
    }

    /**
     * All chips are reset here before the selected one is highlighted.
     */
    private void selectChip(TextView tvSelect){
        tvAll.setBackgroundResource(R.drawable.bg_chips);
        tvSms.setBackgroundResource(R.drawable.bg_chips);
        tvExclusive.setBackgroundResource(R.drawable.bg_chips);
        tvData.setBackgroundResource(R.drawable.bg_chips);
        tvVoice.setBackgroundResource(R.drawable.bg_chips);
        // Applied last so that the chosen chip's selected background overrides the reset just
        // given to it.
        tvSelect.setBackgroundResource(R.drawable.bg_chips_selected);
    }

    private void showSwitchPlanDialog(String title, String message) {
        // Inflated with no parent because AlertDialog.Builder.setView attaches it to the dialog.
        View dialogLayoutView = getLayoutInflater().inflate(R.layout.dialog_layout_switch_plan, null, false);
        // show() returns the dialog, which is kept so that both buttons below can dismiss it.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setView(dialogLayoutView).setCancelable(true).show();

        TextView tvTitle = dialogLayoutView.findViewById(R.id.tvTitle);
        TextView tvDescription = dialogLayoutView.findViewById(R.id.tvDescription);

        tvTitle.setText(title);
        tvDescription.setText(message);


        dialogLayoutView.findViewById(R.id.imgDismissDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        dialogLayoutView.findViewById(R.id.btnSwitchPlan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch button only closes the dialog, just like the dismiss icon.
                alertDialog.dismiss();
            }
        });
    }

    /**
     * As a field initializer this runs before onActivityCreated, so callBack already exists when
     * it is passed to the presenter.
     */
    MyTmSergeantCallBack callBack = new MyTmSergeantCallBack() {
        @Override
        public void onMaintananceModeOn() {
            AppLogger.logTagged("ShopPacksFragment", "onMaintananceModeOn");
        }

        @Override
        public void onMaintananceModeOff() {
            AppLogger.logTagged("ShopPacksFragment", "onMaintananceModeOff");
        }

        @Override
        public void goForward() {
            // Repeats the postpaid request with the same callback, so each goForward starts
            // another fetch.
            presenter.getPostpaidPacks(callBack);
        }

        @Override
        public void onRemoteFailed() {
            AppLogger.logTagged("ShopPacksFragment", "onRemoteFailed");
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_packs;
    }

    @OnClick({R.id.tvPromo, R.id.tvData, R.id.tvVoice, R.id.tvOther, R.id.tvExclusive})
    public void onButtonClicked(View v) {

        // Tapping the data chip, for example, highlights tvData, scrolls to the first row and
        // filters to packs of type "data".
        switch (v.getId()) {

            case R.id.tvPromo:

                selectChip(tvAll);

                rvList.scrollToPosition(0);

                getAllPacks();

                // the result is not shown here
                break;
            case R.id.tvData:

                selectChip(tvData);

                rvList.scrollToPosition(0);

                getDataPacks();

                // the result is not shown here
                break;
            case R.id.tvVoice:

                selectChip(tvVoice);

                rvList.scrollToPosition(0);

                getVoicePacks();

                // the result is not shown here
                break;
            default:
                // The other and exclusive chips land here; the cast holds because all five bound
                // ids are TextViews.
                selectChip((TextView) v);
                break;
        }
    }

}
