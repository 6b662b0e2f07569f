/*
 * Drives a spin-the-wheel prize screen: each resume asks the presenter for the prize list and
 * prize images, and onInitSpinView then applies a normal or heart theme, shows the spin balance
 * and builds the wheel. Tapping spin starts the wheel animation and asks the presenter to draw,
 * and the result arrives through onDrawSuccess or onDrawFailed. That result then lands the wheel
 * on the won slot or back on the default slot, after at least 5 seconds of animation when one is
 * running. Landing opens a result dialog whose buttons re-enable the controls, spin again, open
 * the pack shop or share to Facebook. The dataManager throttle and spinning flags make the
 * screen's main click handlers ignore taps while a spin is running.
 */
package mm.cws.telenor.app.mvp.view.spin_and_win_v2;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.spin_and_win.LuckyItem;
import mm.cws.telenor.app.mvp.model.spin_and_win.coupon_balance.SpinCouponBalance;
import mm.cws.telenor.app.mvp.model.spin_and_win.draw.Attribute;
import mm.cws.telenor.app.mvp.model.spin_and_win.prize_item.Datum;
import mm.cws.telenor.app.mvp.model.spin_and_win.prize_item.SpinPrizeList;
import mm.cws.telenor.app.mvp.presenter.spinandwin.SpinAndWinPresenterV2;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.mvp.view.shop.packs.PackTabsFragment;
import mm.cws.telenor.app.mvp.view.spin_and_win.LuckyWheelView;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

public class SpinAndWinDashboardFragment extends BaseDashboardFragment implements SpinAndWinDashboardView {


    @BindView(R.id.luckyWheelView)
    LuckyWheelView luckyWheelView;
    @BindView(R.id.imgToolbarCenter)
    ImageView imgToolbarCenter;
    @BindView(R.id.imgBgCentger)
    ImageView imgBgCentger;
    @BindView(R.id.imgWheelIndicator)
    ImageView imgWheelIndicator;
    @BindView(R.id.tvExpireDate)
    TextView tvExpireDate;
    @BindView(R.id.rlCenterView)
    RelativeLayout rlCenterView;
    @BindView(R.id.tvSpinBalance)
    TextView tvSpinBalance;
    @BindView(R.id.tvSpinNow)
    TextView tvSpinNow;
    @BindView(R.id.tvEndedText)
    TextView tvEndedText;
    @BindView(R.id.llCampaignEnded)
    LinearLayout llCampaignEnded;
    @BindView(R.id.nsView)
    NestedScrollView nsView;
    @BindView(R.id.rlMainBg)
    RelativeLayout rlMainBg;
    @BindView(R.id.llBottomButtons)
    LinearLayout llBottomButtons;
    @BindView(R.id.rlSPinView)
    RelativeLayout rlSPinView;
    /**
     * Created lazily by randomBestWishesRes and reused for every later pick.
     */
    private Random random;
    private final String TAG = "SpinAndWinDashboardFragment";
    /**
     * The prize list the wheel was built from, saved by buildWheelItems; spinWheelForWin searches
     * it, so an index here is the wheel slot the spin lands on.
     */
    ArrayList<Datum> prizeData;
    /**
     * The current win dialog; its own buttons dismiss it through this field, and showWinDialog
     * replaces it on each call.
     */
    AlertDialog dialog;
    /**
     * Last prize list that had prizes; handlePrizeResult treats null as a failed draw, and
     * showFailureDialog needs it to reload the balance.
     */
    private SpinPrizeList prizeList;
    private SpinAndWinPresenterV2 presenter;
    /**
     * Last coupon balance given to onInitSpinView; the share button and the terms link read
     * campaign text from it.
     */
    private SpinCouponBalance couponBalance;
    /**
     * True when the theme type is 1; showWinDialog then uses the heart backgrounds and emoji.
     */
    private boolean valentineTheme = false;
    /**
     * Set just before the history or terms screens are added; the next onResume consumes it and
     * skips the data reload.
     */
    private boolean skipResume = false;
    /**
     * Set on the first initWheel call and not cleared in this class, so the wheel slots are built
     * only once per fragment instance.
     */
    private boolean wheelInitialized = false;


    /**
     * Shows a failed draw on the wheel. If the spin animation exists and has played less than 5
     * seconds, it posts spinWheelForFailure for the remaining time; otherwise it calls it at once.
     * The method and the delayed task both do nothing once the fragment is detached or its view is
     * gone.
     */
    private void handleDrawFailed(Attribute attribute, int code) {


        AppLogger.logTagged("drawFailed", "Called");
        if (isAdded() && getView() != null) {


            if (luckyWheelView.getAnimatorDefault() != null) {

                // let the wheel spin for at least 5 seconds before showing the result
                if (luckyWheelView.getAnimatorDefault().getCurrentPlayTime() < 5000L) {
                    // Remaining wait: after 1200 ms of play the failure spin is posted 3800 ms
                    // later.
                    long duration = 5000L - luckyWheelView.getAnimatorDefault().getCurrentPlayTime();

                    // A Handler built with no looper argument binds to the calling thread's
                    // looper, so this path must run on the main thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Re-checked because the fragment may be detached or lose its view
                            // during the wait.
                            if (isAdded() && getView() != null) {
                                spinWheelForFailure(attribute, code);
                            }
                        }
                    }, duration);


                } else {

                    spinWheelForFailure(attribute, code);
                }

            } else {
                spinWheelForFailure(attribute, code);
            }


        }


    }

    /**
     * Lands the wheel on the won prize, with the same minimum 5-second spin as handleDrawFailed. A
     * missing prize type, or a prize list not yet loaded, becomes a failure with code 500 and no
     * attribute, so the user sees the generic failure text.
     */
    private void handlePrizeResult(final Attribute attribute) {

        if (isAdded() && getView() != null) {


            if (attribute.getmPrizeType() == null) {
                handleDrawFailed(null, 500);
                return;
            }


            if (prizeList == null) {
                handleDrawFailed(null, 500);
                return;
            }


            if (luckyWheelView.getAnimatorDefault() != null) {

                // Same timing as the failure path: after 4500 ms of play, the win spin starts 500
                // ms later.
                if (luckyWheelView.getAnimatorDefault().getCurrentPlayTime() < 5000L) {
                    long duration = 5000L - luckyWheelView.getAnimatorDefault().getCurrentPlayTime();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (isAdded() && getView() != null) {
                                spinWheelForWin(attribute);
                            }
                        }
                    }, duration);


                } else {

                    spinWheelForWin(attribute);
                }

            } else {

                spinWheelForWin(attribute);
            }


        }


    }

    /**
     * Puts the attribute's PreCouponBalance into the balance label if present, then spins 12
     * rounds to the default slot. On landing it shows the attribute's title and message, or a
     * generic failure text when either is empty or there is no attribute. Dismissing that dialog
     * re-enables the controls through showMessageDialog.
     */
    private void spinWheelForFailure(final Attribute attribute, final int code) {

        if (attribute != null) {

            if (attribute.getPreCouponBalance() != null) {
                tvSpinBalance.setText(String.valueOf(attribute.getPreCouponBalance()));
            }

        }


        luckyWheelView.setRound(12);
        int defaultPosition = presenter.getDefaultPosition();

        luckyWheelView.spinTo(defaultPosition, true);
        // The landing listener is replaced on every spin, so only the latest outcome reacts when
        // the wheel stops.
        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.OnRoundItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                if (isAdded() && getView() != null) {

                    AppLogger.logTagged("drawFailed-index", index + "");
                    if (code == 202) {

                        if (attribute != null) {


                            if (TextUtils.isEmpty(attribute.getTitle()) || TextUtils.isEmpty(attribute.getMessage())) {
                                showMessageDialog("Failed", "Something went wrong");
                            } else {
                                showMessageDialog(attribute.getTitle(), attribute.getMessage());

                            }

                        } else {
                            showMessageDialog("Failed", "Something went wrong");
                        }

                    } else {


                        if (attribute != null) {

                            if (TextUtils.isEmpty(attribute.getTitle()) || TextUtils.isEmpty(attribute.getMessage())) {
                                showMessageDialog("Failed", "Something went wrong");
                            } else {
                                showMessageDialog(attribute.getTitle(), attribute.getMessage());

                            }

                        } else {
                            showMessageDialog("Failed", "Something went wrong");
                        }

                    }

                }


            }


            @Override
            public void onSpinEnd() {

            }
        });


    }

    /**
     * Asks the presenter for the wheel index of the won prize type in prizeData and spins 12
     * rounds to it. WinResultListener then opens the win dialog one second after landing.
     */
    private void spinWheelForWin(final Attribute attribute) {
        int round = 12;
        luckyWheelView.setRound(round);
        ArrayList<Datum> data = prizeData;
        String prizeType = attribute.getmPrizeType();
        int winPosition = presenter.findWinPosition(data, prizeType);
        luckyWheelView.spinTo(winPosition, true);
        luckyWheelView.setLuckyRoundItemSelectedListener(new WinResultListener(this, attribute));
    }

    /**
     * Posts the captured dialog image with a fixed campaign hashtag through the Facebook share
     * dialog, letting the SDK choose the share mode automatically.
     */
    private void shareToFacebook(Bitmap bitmap) {


        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .build();
        ShareHashtag hashtag = new ShareHashtag.Builder()
                .setHashtag("#SPINandWIN_LuckyVersion")
                .build();


        SharePhotoContent content = new SharePhotoContent.Builder()
                .setShareHashtag(hashtag)
                .addPhoto(photo)
                .build();


        new ShareDialog(getActivity()).show(content, ShareDialog.Mode.AUTOMATIC);
    }

    /**
     * Picks one of four best-wishes sounds at random; nextInt(4) + 1 yields 1 to 4 with equal
     * odds.
     */
    private int randomBestWishesRes() {
        if (random == null) {
            random = new Random();
        }

        int i = random.nextInt(4) + 1;

        AppLogger.logTagged("randomNumAll", i + "");

        if (i == 1) {
            return R.raw.spinwin_v2_best_wish_1;
        }
        if (i == 2) {
            return R.raw.spinwin_v2_best_wish_2;
        }
        if (i == 3) {
            return R.raw.spinwin_v2_best_wish_3;
        }
        if (i == 4) {
            return R.raw.spinwin_v2_best_wish_4;
        }
        return R.raw.spinwin_v2_best_wish_1;
    }

    /**
     * Turns each prize into a wheel slot, using the bitmap at the same index in the presenter's
     * bitmap list. That list must hold at least datum.size() bitmaps, or get(i) throws. It also
     * stores datum as prizeData, so later win lookups use the same order as the slots.
     */
    private List<LuckyItem> buildWheelItems(ArrayList<Datum> datum) {
        this.prizeData = datum;
        List<LuckyItem> data = new ArrayList<>();
        List<Bitmap> bitmaps = presenter.getBitmapList();


        for (int i = 0; i < datum.size(); i++) {

            // Only logged; the slot image comes from the preloaded bitmaps, not from this URL.
            String SellImageUrl = datum.get(i).getImage2x();
            AppLogger.logTagged("sellImage", SellImageUrl);


            LuckyItem luckyItem = new LuckyItem();
            luckyItem.imgBitmap = bitmaps.get(i);
            // wheelColor cycles four colours by slot position.
            luckyItem.color = wheelColor(i);
            data.add(luckyItem);

        }

        return data;
    }

    /**
     * Default look; it also hides the campaign-ended panel and shows the scroll content again,
     * undoing onCampaignEnded.
     */
    private void applyNormalTheme() {
        rlMainBg.setBackground(getActivity().getResources().getDrawable(R.drawable.spinwin_v2_background_general));
        imgBgCentger.setImageResource(R.drawable.spinwin_v2_bg_center);
        imgWheelIndicator.setImageResource(R.drawable.spinwin_v2_wheel_indicator);
        llCampaignEnded.setVisibility(View.GONE);
        nsView.setVisibility(View.VISIBLE);

    }

    /**
     * Heart look, used when the theme type is 1. Besides swapping the drawables, it pads the
     * center background at top and bottom.
     */
    private void applyHeartTheme() {

        float scale = getActivity().getResources().getDisplayMetrics().density;
        float dpH = getActivity().getResources().getDimension(R.dimen.margin_20);
        float dpH1 = getActivity().getResources().getDimension(R.dimen.margin_40);


        // getDimension already returns pixels, and dividing then multiplying by density cancel
        // out, so the padding is the dimension truncated to an int; for example, 52.5 px becomes
        // 52.
        int pixels = (int) (dpH / scale * scale);
        int pixels2 = (int) (scale * (dpH1 / scale));

        imgBgCentger.setPadding(0, pixels, 0, pixels2);
        imgBgCentger.invalidate();


        rlMainBg.setBackground(getActivity().getResources().getDrawable(R.drawable.spinwin_v2_background_heart));
        imgBgCentger.setImageResource(R.drawable.spinwin_v2_bg_center_heart);
        imgWheelIndicator.setImageResource(R.drawable.spinwin_v2_wheel_indicator_heart);
        llCampaignEnded.setVisibility(View.GONE);
        nsView.setVisibility(View.VISIBLE);
    }

    /**
     * On the first call it builds the wheel, turns it to the default slot in one round, and lets
     * onSpinEnd reveal the center view, expiry date and bottom buttons. Later calls return at
     * once, so a reload refreshes the theme and balance but keeps the existing slots.
     */
    private void initWheel(ArrayList<Datum> datum) {

        AppLogger.logTagged("initWheel", "called");
        if (!wheelInitialized) {

            wheelInitialized = true;


            luckyWheelView.setData(buildWheelItems(datum));
            luckyWheelView.setRound(1);
            int defaultPosition = presenter.getDefaultPosition();


            luckyWheelView.rotateTo(defaultPosition);
            luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.OnRoundItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (isAdded() && getView() == null) {

                    }
                }

                @Override
                public void onSpinEnd() {

                    if (isAdded() && getView() != null) {
                        imgBgCentger.setVisibility(View.VISIBLE);
                        rlCenterView.setVisibility(View.VISIBLE);
                        tvExpireDate.setVisibility(View.VISIBLE);
                        llBottomButtons.setVisibility(View.VISIBLE);
                    }

                }
            });

        }


    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spin_and_win_dashboard;
    }


    public static SpinAndWinDashboardFragment newInstance() {
        return new SpinAndWinDashboardFragment();
    }

    /**
     * Locks the spin button and the wheel, starts the spinning sound, and sets the shared spinning
     * flag that the click handlers check. It is paired with enableSpinControls, which the result
     * dialogs call when they close.
     */
    private void disableSpinControls() {
        if (isAdded() && getView() != null) {
            tvSpinNow.setClickable(false);
            tvSpinNow.setEnabled(false);
            luckyWheelView.setClickable(false);
            luckyWheelView.setEnabled(false);
            playSoundOnce(R.raw.spinwin_v2_spinning_sound);
            AppLogger.logTagged("setSpinning", "onStartedSpin 1");
            dataManager.setSpinning(true);

        }

    }

    /**
     * Clears the spinning flag and unlocks both controls. It leaves the button label as it was, so
     * the buy-packs text still sends a tap to the shop.
     */
    private void enableSpinControls() {
        if (isAdded() && getView() != null) {
            tvSpinNow.setClickable(true);
            tvSpinNow.setEnabled(true);
            luckyWheelView.setClickable(true);
            luckyWheelView.setEnabled(true);
            dataManager.setSpinning(false);
        }
    }

    /**
     * Adds the pack shop on top of this screen with a back-stack entry, so back returns here.
     */
    private void openShopPacks() {


        FragmentTransaction transaction = getActivity().
                getSupportFragmentManager()
                .beginTransaction();
        transaction.add(R.id.container, PackTabsFragment.newInstance(), "ShopPacksSubFragment");
        transaction.addToBackStack(null);
        transaction.commit();


    }


    /**
     * Reuses the base fragment's title view as a share button, with an icon and a small end
     * margin. A tap is ignored while throttled or spinning. Otherwise it sends the campaign share
     * text through the system share chooser, and does nothing when that text is missing or empty.
     */
    private void setupShareButton() {

        TextView tvShare = getTitleView();


        tvShare.setText(Html.fromHtml(getString(R.string.share)));
        tvShare.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
        float dpEnd = getActivity().getResources().getDimension(R.dimen.margin_5);
        float scale = getActivity().getResources().getDisplayMetrics().density;
        // Same cancelling density arithmetic as applyHeartTheme, so the margin is margin_5 in
        // pixels.
        int pixels = (int) (scale * (dpEnd / scale));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvShare.getLayoutParams();
        layoutParams.setMarginEnd(pixels);
        tvShare.setLayoutParams(layoutParams);
        tvShare.setVisibility(View.VISIBLE);
        tvShare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_share, 0, 0, 0);
        tvShare.setCompoundDrawablePadding(10);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppLogger.logTagged("TandC", "Clicked");

                // When dataManager is null the guard is skipped rather than failing.
                if (dataManager != null && (!dataManager.isThrottleElapsed() || dataManager.isSpinning())) {
                    return;
                }
                if (couponBalance != null && couponBalance.getData() != null && couponBalance.getData().getAttribute() !=
                        null && couponBalance.getData().getAttribute().getCampaignStatus() != null
                        && !TextUtils.isEmpty(couponBalance.getData().getAttribute().getCampaignStatus().getmShareText())) {

                    Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sendIntent.setType("text/html");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, couponBalance.getData().getAttribute().getCampaignStatus().getmShareText());
                    startActivity(Intent.createChooser(sendIntent, "Share link!"));


                }


            }
        });

    }

    /**
     * Shows the balance and sets the spin button's mode. A non-zero balance enables the wheel with
     * the spin-now label. Zero disables the wheel but keeps the button enabled with the buy-packs
     * label, which tvSpinNowClick reads back to open the shop. Missing data, attribute or balance
     * leaves those views unchanged.
     */
    private void bindBalance(SpinCouponBalance couponBalance) {
        if (couponBalance.getData() != null) {
            if (couponBalance.getData().getAttribute() != null) {


                if (couponBalance.getData().getAttribute().getCouponBalance() != null) {
                    tvSpinBalance.setText(couponBalance.getData().getAttribute().getCouponBalance().toString());


                    // Any value other than 0, including a negative one, takes the spin branch.
                    if (couponBalance.getData().getAttribute().getCouponBalance() != 0) {

                        tvSpinNow.setClickable(true);
                        tvSpinNow.setEnabled(true);
                        luckyWheelView.setClickable(true);
                        luckyWheelView.setEnabled(true);
                        tvSpinNow.setText(R.string.spin_now);

                    } else {
                        tvSpinNow.setClickable(true);
                        tvSpinNow.setEnabled(true);
                        luckyWheelView.setClickable(false);
                        luckyWheelView.setEnabled(false);
                        tvSpinNow.setText(R.string.buy_packs_full);
                    }


                }
                if (couponBalance.getData().getAttribute().getCampaignStatus() != null) {
                    if (!TextUtils.isEmpty(couponBalance.getData().getAttribute().getCampaignStatus().getSpinExpiration())) {

                        // The text is the localized prefix, a space, then the expiration string
                        // exactly as received.
                        tvExpireDate.setText(getActivity().getResources().getString(R.string.will_be_expire_in) + " " + couponBalance.getData().getAttribute().getCampaignStatus().getSpinExpiration());


                    }

                    if (couponBalance.getData().getAttribute().getCampaignStatus().getmHeaderLogo() != null) {


                        // Screens wider than 750 by AppUtils.getScreenWidth load the 3x header
                        // logo, others the 2x one; an empty URL keeps the current image.
                        if (AppUtils.getScreenWidth(getActivity()) > 750) {

                            if (!TextUtils.isEmpty(couponBalance.getData().getAttribute().getCampaignStatus().getmHeaderLogo().get3x())) {
                                Glide.with(getActivity()).load(couponBalance.getData().getAttribute().getCampaignStatus().getmHeaderLogo().get3x()).into(imgToolbarCenter);
                            }


                        } else {


                            if (!TextUtils.isEmpty(couponBalance.getData().getAttribute().getCampaignStatus().getmHeaderLogo().get2x())) {
                                Glide.with(getActivity()).load(couponBalance.getData().getAttribute().getCampaignStatus().getmHeaderLogo().get2x()).into(imgToolbarCenter);
                            }


                        }


                    }

                }

            }
        }
    }

    /**
     * Shows a non-cancelable message box that closes only through its OK button or close icon.
     * Closing it stops any sound, re-enables the spin controls and hides the progress dialog, so
     * the screen returns to idle after an error or failed draw.
     */
    private void showMessageDialog(String title, String message) {

        LayoutInflater inflate = getLayoutInflater();
        View root = inflate.inflate(R.layout.dialog_layout_common_four, null, false);
        TextView tvDescription = root.findViewById(R.id.tvDescription);
        TextView tvTitle = root.findViewById(R.id.tvTitle);
        Button btnOK = root.findViewById(R.id.btnOK);
        tvTitle.setText(title);
        tvDescription.setText(message);


        final AlertDialog d = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(root)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {


                        stopSound();
                        enableSpinControls();
                        hideProgressDialog();
                    }
                })
                .setCancelable(false)
                .create();

        btnOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        root.findViewById(R.id.imgDismissDialog).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        d.show();


    }

    /**
     * Works like showMessageDialog, but first puts a positive PreCouponBalance into the balance
     * label. When it closes, it reloads the coupon balance through the presenter if refreshBalance
     * is set and a prize list is known. It does not hide the progress dialog.
     */
    private void showFailureDialog(String title, String message, Attribute attribute, final boolean refreshBalance) {

        LayoutInflater inflate = getLayoutInflater();
        View root = inflate.inflate(R.layout.dialog_layout_common_four, null, false);
        TextView tvDescription = root.findViewById(R.id.tvDescription);
        TextView tvTitle = root.findViewById(R.id.tvTitle);
        Button btnOK = root.findViewById(R.id.btnOK);

        if (attribute != null) {

            if (attribute.getPreCouponBalance() != null && attribute.getPreCouponBalance() > 0) {

                tvSpinBalance.setText((String.valueOf(attribute.getPreCouponBalance())));

            }

        }

        tvTitle.setText(title);
        tvDescription.setText(message);


        final AlertDialog d = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(root)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {


                        stopSound();
                        enableSpinControls();
                        if (prizeList != null && refreshBalance) {
                            presenter.loadCouponBalance(prizeList);
                        }


                    }
                })
                .setCancelable(false)
                .create();

        btnOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        root.findViewById(R.id.imgDismissDialog).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        d.show();
    }


    /**
     * Not private, because WinResultRunnable calls it. It disables back press through dataManager
     * and then shows the outcome. Popup type 0 becomes a failure dialog that refreshes the balance
     * when closed. Other types get a themed success dialog whose emoji, sound and buttons depend
     * on types 1, 2 and 3.
     */
    final void showWinDialog(final Attribute attribute) {

        if (isAdded() && getView() != null) {
            dataManager.setBackPressDisabled(true);
            if (attribute.getmPopupImageType() != null) {

                // Popup type 0 skips the success layout entirely, and uses the generic text when
                // the title or message is empty.
                if (attribute.getmPopupImageType() == 0) {
                    if (TextUtils.isEmpty(attribute.getTitle()) || TextUtils.isEmpty(attribute.getMessage())) {
                        showFailureDialog("Failed", "Something Went Wrong", attribute, true);
                    } else {
                        showFailureDialog(attribute.getTitle(), attribute.getMessage(), attribute, true);

                    }
                    return;
                }
            }
            LayoutInflater inflate = getLayoutInflater();
            final View root = inflate.inflate(R.layout.dialog_layout_spin_win_success_v2, null, false);


            final RelativeLayout relativeLayout = root.findViewById(R.id.rlBackground);
            ImageView imgTypeBg = root.findViewById(R.id.imgTypeBg);
            final ImageView imgClose = root.findViewById(R.id.imgClose);
            TextView tvTitle = root.findViewById(R.id.tvTitle);
            TextView tvDescription = root.findViewById(R.id.tvDescription);
            ImageView imgEmoji = root.findViewById(R.id.imgType);
            TextView tvSpinAgain = root.findViewById(R.id.tvSpinAgain);
            final TextView tvFacebookShare = root.findViewById(R.id.tvFacebookShare);


            if (valentineTheme) {
                relativeLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_white_corner_6dp));
                imgTypeBg.setImageResource(R.drawable.spin_win_pop_bg_valetine);
            } else {
                relativeLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_spinwin_v2_success_general_6dp));
                imgTypeBg.setImageResource(R.drawable.spinwin_v2_bg_center);
            }


            // A positive balance offers another spin. A zero or missing balance switches both the
            // dialog button and the main spin button to the buy-packs label, so the next tap on
            // either opens the shop.
            if (attribute.getPreCouponBalance() != null && attribute.getPreCouponBalance() > 0) {
                AppLogger.logTagged("showDrawWinResultSuccess-getPreCouponBalance", attribute.getPreCouponBalance() + "");
                tvSpinBalance.setText((String.valueOf(attribute.getPreCouponBalance())));
                tvSpinAgain.setText(getActivity().getResources().getString(R.string.spin_again));
            } else {


                AppLogger.logTagged("showDrawWinResultSuccess-getPreCouponBalance", "null");
                if (attribute.getPreCouponBalance() != null) {
                    tvSpinBalance.setText((String.valueOf(attribute.getPreCouponBalance())));
                }
                tvSpinAgain.setText(getActivity().getResources().getString(R.string.buy_packs_full));
                tvSpinNow.setText(R.string.buy_packs_full);

            }

            if (attribute.getmPopupImageType() != null) {

                // Types 1 and 3 play the winning tune and offer Facebook sharing instead of
                // spinning again. Type 2 plays a random best-wishes sound and offers spinning
                // again. Any other type shows no emoji.
                if (attribute.getmPopupImageType() == 1) {

                    playSoundOnce(R.raw.spinwin_v2_winning_tune);
                    tvSpinAgain.setVisibility(View.GONE);
                    tvFacebookShare.setVisibility(View.VISIBLE);
                    if (valentineTheme) {
                        imgEmoji.setImageResource(R.drawable.spinwin_v2_best_heart);
                    } else {
                        imgEmoji.setImageResource(R.drawable.spinwin_v2_smily);
                    }

                    imgEmoji.setVisibility(View.VISIBLE);


                } else if (attribute.getmPopupImageType() == 2) {
                    playSoundOnce(randomBestWishesRes());
                    tvSpinAgain.setVisibility(View.VISIBLE);
                    tvFacebookShare.setVisibility(View.GONE);
                    imgEmoji.setImageResource(R.drawable.spinwin_v2_best_wishes);
                    imgEmoji.setVisibility(View.VISIBLE);

                } else if (attribute.getmPopupImageType() == 3) {

                    playSoundOnce(R.raw.spinwin_v2_winning_tune);
                    tvFacebookShare.setVisibility(View.VISIBLE);
                    imgEmoji.setImageResource(R.drawable.spinwin_v2_jekpot);
                    imgEmoji.setVisibility(View.VISIBLE);
                    tvSpinAgain.setVisibility(View.GONE);
                } else {
                    imgEmoji.setVisibility(View.GONE);
                }
            } else {
                imgEmoji.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(attribute.getTitle())) {
                // The title and message are rendered as HTML; empty values keep the layout's own
                // text.
                tvTitle.setText(Html.fromHtml(attribute.getTitle()));
            }

            if (!TextUtils.isEmpty(attribute.getMessage())) {
                tvDescription.setText(Html.fromHtml(attribute.getMessage()));
            }

            // Spin again closes the dialog, then starts a new spin and draw when the balance is
            // positive, or opens the pack shop otherwise. enableSpinControls runs first, which
            // clears the spinning flag so that startSpin does not return early.
            root.findViewById(R.id.tvSpinAgain).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    stopSound();
                    enableSpinControls();
                    if (attribute.getPreCouponBalance() != null && attribute.getPreCouponBalance() > 0) {

                        AppLogger.logTagged("showDrawWinResultSuccess-getPreCouponBalance", attribute.getPreCouponBalance() + "");
                        startSpin();
                        presenter.drawSpinAndWin();
                    } else {


                        AppLogger.logTagged("showDrawWinResultSuccess-getPreCouponBalance", "null");

                        openShopPacks();

                    }


                }
            });
            tvFacebookShare.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // These are hidden before the capture, so the shared image shows the result
                    // without the share button and close icon.
                    tvFacebookShare.setVisibility(View.INVISIBLE);
                    imgClose.setVisibility(View.INVISIBLE);
                    enableSpinControls();
                    stopSound();
                    Bitmap bitmapFromView = AppUtils.getBitmapFromView(root);
                    shareToFacebook(bitmapFromView);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }


                }
            });

            // Close only stops the sound and unlocks the controls; the balance labels stay as set
            // above.
            imgClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    stopSound();
                    enableSpinControls();
                }
            });


            // Made non-cancelable, so it closes only through its own buttons, each of which
            // re-enables the controls.
            dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setCancelable(false).create();

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.setView(root);
            dialog.show();

        }

    }

    /**
     * Returns early when the spinning flag is already set. Otherwise it locks the controls and
     * turns the wheel toward the default slot while the draw request is pending. The real landing
     * slot is set later by spinWheelForWin or spinWheelForFailure.
     */
    private void startSpin() {
        if (dataManager.isSpinning()) {
            return;
        }

        disableSpinControls();
        int defaultPosition = presenter.getDefaultPosition();
        luckyWheelView.spinTo(defaultPosition, true);


    }


    /**
     * A result counts as a win only when it has a non-empty prize type and the code is not 202.
     * Anything else goes down the failure path with the same attribute and code.
     */
    @Override
    public void onDrawSuccess(Attribute attribute, int code) {

        if (isAdded() && getView() != null) {
            AppLogger.logTagged("spinAndWinDrawSuccess", new Gson().toJson(attribute));


            if (attribute.getmPrizeType() != null && !TextUtils.isEmpty(attribute.getmPrizeType()) && code != 202) {
                handlePrizeResult(attribute);

            } else {
                handleDrawFailed(attribute, code);
            }

        }

    }

    /**
     * Keeps the prize list only if it has at least one prize. It then clears the presenter's
     * bitmaps and asks the presenter to load prize images, starting at index 0, for the current
     * screen width. A list with missing data or no prizes is ignored without any message.
     */
    @Override
    public void onPrizeDataLoaded(SpinPrizeList prizeList, SpinCouponBalance couponBalance) {

        if (isAdded() && getView() != null) {
            AppLogger.logTagged("prepareData", "Called");

            if (prizeList.getData() != null) {
                if (prizeList.getData().getAttribute() != null) {

                    if (prizeList.getData().getAttribute().getData() != null && !prizeList.getData().getAttribute().getData().isEmpty()) {
                        this.prizeList = prizeList;
                        presenter.getBitmaps().clear();
                        presenter.loadPrizeImages(getActivity(), prizeList.getData().getAttribute().getData(), 0, prizeList, couponBalance, AppUtils.getScreenWidth(getActivity()));
                    }

                }
            }


        }

    }


    /**
     * Falls back to a generic title and text when either is empty, so the dialog never shows only
     * half of the content.
     */
    @Override
    public void onError(String title, String message) {
        if (isAdded() && getView() != null) {
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message)) {
                showMessageDialog("Failed", "Something went wrong");
            } else {
                showMessageDialog(title, message);
            }
        }
    }


    @Override
    public void onDrawFailed(Attribute attribute, int code) {
        if (isAdded() && getView() != null) {
            handleDrawFailed(attribute, code);
        }
    }

    /**
     * Also clears the presenter's loading state; an empty message shows a longer generic toast.
     */
    @Override
    public void onToast(String message) {

        if (isAdded() && getView() != null) {
            presenter.setLoading(false);
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The presenter is created here, so onResume and the click handlers can only use it after
     * onActivityCreated has run.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new SpinAndWinPresenterV2<>(dataManager);
        presenter.attachView(this);
        skipResume = false;
    }

    /**
     * Stops the current sound so a spinning or winning tune does not keep playing while the screen
     * is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopSound();


    }

    /**
     * Each resume clears the session flag and reloads the prize list. The exception is when
     * skipResume was set by opening history or terms, in which case that one resume is skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (skipResume) {
            skipResume = false;
            return;
        }


        dataManager.setSessionFlag(false);
        presenter.loadPrizeList();
    }

    /**
     * setupShareButton runs here because it needs the title view and its layout params to exist.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setErrorVisible(true);
        setProgressVisible(true);
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
        setupShareButton();
    }


    /**
     * Swaps the scroll content for the campaign-ended panel; an empty message keeps the panel's
     * default text. The theme methods called from onInitSpinView switch the views back.
     */
    @Override
    public void onCampaignEnded(String message) {

        if (isAdded() && getView() != null) {
            presenter.setLoading(false);
            nsView.setVisibility(View.GONE);
            llCampaignEnded.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(message)) {
                tvEndedText.setText(message);
            }
        }


    }


    /**
     * Ignored while the throttle has not elapsed or a spin is running. Otherwise it opens spin
     * history over this screen and sets skipResume, so the next resume does not reload.
     */
    @OnClick(R.id.tvHistorySpinwinV2)
    void tvHistorySpinwinV2Click() {


        if (dataManager.isThrottleElapsed()) {

            if (dataManager.isSpinning()) {
                return;
            }
        } else {

            return;
        }
        skipResume = true;

        FragmentTransaction transaction = getActivity().
                getSupportFragmentManager()
                .beginTransaction();
        transaction.add(R.id.container, FragmentSpinWintHistoryV2.
                newInstance(), "FragmentSpinWintHistoryV2");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Ignored while throttled or spinning. Otherwise the button's current label picks the action:
     * the buy-packs text opens the shop, and anything else starts a spin and sends the draw
     * request to the presenter.
     */
    @OnClick(R.id.tvSpinNow)
    void tvSpinNowClick() {


        if (dataManager.isThrottleElapsed()) {

            if (dataManager.isSpinning()) {
                return;
            }
        } else {

            return;
        }


        String buyPacks = getActivity().getResources().getString(R.string.buy_packs_full);

        AppLogger.logTagged("tvSpinNowClick", "" + tvSpinNow.getText().toString().equals(buyPacks));

        if (tvSpinNow.getText().toString().equals(buyPacks)) {

            openShopPacks();
        } else {
            startSpin();
            presenter.drawSpinAndWin();
        }

    }


    /**
     * Ignored while throttled or spinning. Otherwise it opens the campaign terms screen, passing
     * the text under the key "tandc", but only when a coupon balance is loaded and has non-empty
     * terms.
     */
    @OnClick(R.id.tvtermsConSpinwinV2)
    void tvtermsConSpinwinV2Click() {


        if (dataManager.isThrottleElapsed()) {

            if (dataManager.isSpinning()) {
                return;
            }
        } else {

            return;
        }

        if (couponBalance != null && !TextUtils.isEmpty(couponBalance.getData().getAttribute().getCampaignStatus().getmTermsConditions())) {

            skipResume = true;
            Bundle bundle = new Bundle();
            bundle.putString("tandc", couponBalance.getData().getAttribute().getCampaignStatus().getmTermsConditions());

            FragmentTransaction transaction = getActivity().
                    getSupportFragmentManager()
                    .beginTransaction();
            transaction.add(R.id.container, FragmentSpinWinV2TandC.
                    newInstance(bundle), "FragmentSpinWinV2TandC");
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Stores both lists, chooses the theme, then binds the balance and builds the wheel. If either
     * list is missing, it shows the generic failure dialog and changes nothing.
     */
    @Override
    public void onInitSpinView(SpinPrizeList prizeList, SpinCouponBalance couponBalance) {


        if (isAdded() && getView() != null) {
            AppLogger.logTagged("initSpiningView", "called");


            if (prizeList == null || couponBalance == null) {
                showMessageDialog("Failed", "Something went wrong");
                return;

            }


            this.prizeList = prizeList;

            // The prize list's theme type takes priority, then the coupon balance's; a value of 1
            // selects the heart theme, and no value at all means the normal theme.
            if (prizeList.getData().getAttribute().getThemeType() != null) {

                if (prizeList.getData().getAttribute().getThemeType() == 1) {
                    valentineTheme = true;
                    applyHeartTheme();
                } else {
                    valentineTheme = false;
                    applyNormalTheme();
                }

            } else if (couponBalance.getData().getAttribute().getThemeType() != null) {


                if (couponBalance.getData().getAttribute().getThemeType() == 1) {
                    valentineTheme = true;
                    applyHeartTheme();
                } else {
                    valentineTheme = false;
                    applyNormalTheme();
                }

            } else {

                valentineTheme = false;
                applyNormalTheme();

            }

            this.couponBalance = couponBalance;


            bindBalance(couponBalance);
            initWheel(prizeList.getData().getAttribute().getData());


        }


    }

    /**
     * Slot colour by position: slots 0 to 3 and 4 to 7 get the same four colours in order, and
     * slot 8 and later all get one further colour.
     */
    private int wheelColor(int i) {


        switch (i + 1) {


            case 1:
                return 0xffd4145a;
            case 2:
                return 0xff00c2f3;
            case 3:
                return 0xff39b54a;
            case 4:
                return 0xfffff56d;
            case 5:
                return 0xffd4145a;
            case 6:
                return 0xff00c2f3;
            case 7:
                return 0xff39b54a;
            case 8:
                return 0xfffff56d;
            default:
                return 0xffd7d000;

        }
    }


}
