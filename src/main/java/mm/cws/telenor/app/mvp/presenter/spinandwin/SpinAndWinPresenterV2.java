/*
 * Drives the V2 spin-and-win screen through a chain of asynchronous steps. loadPrizeList fetches
 * the prize list; when the campaign has not ended and the list has entries, it calls
 * loadCouponBalance, which gives both results to the view through onPrizeDataLoaded.
 * loadPrizeImages, started at position 0, downloads one image per prize in order into the shared
 * bitmaps list and calls onInitSpinView once that list is as long as the prize list. The loading
 * flag blocks overlapping prize-list loads and is cleared on error paths and when the image run
 * completes. drawSpinAndWin separately requests a draw result and reports success or failure to
 * the view.
 */
package mm.cws.telenor.app.mvp.presenter.spinandwin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;

import java.util.ArrayList;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.CustomTarget;
import mm.cws.telenor.app.mvp.model.spin_and_win.coupon_balance.SpinCouponBalance;
import mm.cws.telenor.app.mvp.model.spin_and_win.draw.Attribute;
import mm.cws.telenor.app.mvp.model.spin_and_win.draw.SpinDraw;
import mm.cws.telenor.app.mvp.model.spin_and_win.prize_item.Datum;
import mm.cws.telenor.app.mvp.model.spin_and_win.prize_item.SpinPrizeList;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.spin_and_win_v2.SpinAndWinDashboardView;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpinAndWinPresenterV2<V extends SpinAndWinDashboardView> extends BasePresenter<V> implements MvpPresenter<V> {

    /**
     * Set when a prize-list load starts; while it is true, further loadPrizeList calls return at
     * once. Error paths and the final loadPrizeImages step reset it, and setLoading lets callers
     * change it directly.
     */
    private boolean loading = false;
    /**
     * Prize images kept at the same indexes as the prize list. A failed download stores null at
     * its index, so the list's length, not its contents, marks when the image run is complete.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Slot returned by findWinPosition when no prize type matches. It starts at 5, and
     * loadPrizeImages replaces it with the index of any prize whose type is "wish_list".
     */
    private Integer defaultPosition = 5;

    public SpinAndWinPresenterV2(AppDataManager model) {
        super(model);
    }

    public ArrayList<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public Integer getDefaultPosition() {
        return defaultPosition;
    }

    /**
     * The call does nothing while the model reports a spin in progress or a load is already
     * running, so the prize list is not refetched mid-spin.
     */
    public void loadPrizeList() {
        if (getModel().isSpinning()) {
            return;
        }
        if (loading) {
            return;
        }

        // The flag is set before the request is enqueued, so a second call made while the response
        // is pending is ignored.
        loading = true;
        getView().showProgressDialog();
        getGamificationService().getSpinPrizeListV2(getModel().getLanguage(),"Bearer " + getModel().getCachedSessionKey()).enqueue(new Callback<SpinPrizeList>() {
            @Override
            public void onResponse(Call<SpinPrizeList> call, Response<SpinPrizeList> response) {
                AppLogger.logTagged("getPrizeList-onResponse-code", response.code() + "");
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().restartActivity();
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        AppLogger.logTagged("getPrizeList-onResponse-body", new Gson().toJson(response.body()));
                        // Each level of the body is null-checked before the next is read. A body
                        // without data or attribute ends in the generic "Something went wrong"
                        // error.
                        if (response.body().getData() != null && response.body().getData().getAttribute() != null) {
                            if (response.body().getData().getAttribute().getCampaignStatus() != null) {
                                // An ended campaign stops the chain here. The coupon balance is
                                // not fetched, and the view gets the server message, or a default
                                // text when that message is null or empty.
                                if (response.body().getData().getAttribute().getCampaignStatus().getHasEnded()) {
                                    getView().hideProgressDialog();
                                    if (!TextUtils.isEmpty(response.body().getData().getAttribute().getCampaignStatus().getMessage())) {
                                        getView().onCampaignEnded(response.body().getData().getAttribute().getCampaignStatus().getMessage());
                                    } else {
                                        getView().onCampaignEnded("This campaign has ended");
                                    }
                                } else {
                                    // Only a non-empty prize list continues to the coupon-balance
                                    // request. An empty or missing list shows the server's title
                                    // and message when both are non-empty, and the generic error
                                    // otherwise.
                                    if (response.body().getData().getAttribute().getData() != null && !response.body().getData().getAttribute().getData().isEmpty()) {
                                        loadCouponBalance(response.body());
                                    } else {
                                        loading = false;
                                        getView().hideProgressDialog();
                                        if (response.body().getData() != null && response.body().getData().getAttribute() != null && !TextUtils.isEmpty(response.body().getData().getAttribute().getTitle()) && !TextUtils.isEmpty(response.body().getData().getAttribute().getMessage())) {
                                            getView().onError(response.body().getData().getAttribute().getTitle(), response.body().getData().getAttribute().getMessage());
                                        } else {
                                            getView().onError("Failed", "Something went wrong");
                                        }
                                    }

                                }
                            } else {
                                // Without a campaign status, the campaign is treated as running,
                                // and the same prize-list check decides between fetching the
                                // balance and showing an error.
                                if (response.body().getData().getAttribute().getData() != null && !response.body().getData().getAttribute().getData().isEmpty()) {
                                    loadCouponBalance(response.body());
                                } else {
                                    loading = false;
                                    getView().hideProgressDialog();
                                    if (response.body().getData() != null && response.body().getData().getAttribute() != null && !TextUtils.isEmpty(response.body().getData().getAttribute().getTitle()) && !TextUtils.isEmpty(response.body().getData().getAttribute().getMessage())) {
                                        getView().onError(response.body().getData().getAttribute().getTitle(), response.body().getData().getAttribute().getMessage());
                                    } else {
                                        getView().onError("Failed", "Something went wrong");
                                    }
                                }
                            }
                        } else {
                            loading = false;
                            getView().hideProgressDialog();
                            getView().onError("Failed", "Something went wrong");
                        }

                    } else {
                        loading = false;
                        getView().hideProgressDialog();
                        getView().onError("Failed", "Something went wrong");
                    }
                } else {
                    // A non-2xx response logs the error body and shows the generic error. A
                    // failure while reading that body is caught, so the view still receives
                    // onError.
                    loading = false;
                    getView().hideProgressDialog();
                    try {
                        AppLogger.logTagged("getPrizeList-onResponse-failed", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getView().onError("Failed", "Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<SpinPrizeList> call, Throwable t) {
                // Clearing the flag here means a later loadPrizeList call is not blocked after a
                // network or parsing failure.
                loading = false;
                AppLogger.logTagged("getPrizeList-onFailure", t.getMessage());
                t.printStackTrace();
                getView().hideProgressDialog();
                getView().onError("Failed", "Something went wrong");
            }
        });
    }

    /**
     * Linear search returning the index of the first prize whose prize type, not its prize id,
     * equals prizeId; entries with a null type are skipped. Example: types [a, wish_list, b] with
     * "b" gives 2, while "c" gives defaultPosition.
     */
    public Integer findWinPosition(ArrayList<Datum> prizes, String prizeId) {
        AppLogger.logTagged("getWinIdPosition", prizeId);
        for (int i = 0; i < prizes.size(); i++) {
            if (prizes.get(i).getPrizeType() != null && prizes.get(i).getPrizeType().equals(prizeId)) {
                AppLogger.logTagged("getWinIdPosition", i + "");
                return i;
            }
        }
        // Not found: fall back to the wish list slot (or the initial default)
        return defaultPosition;
    }

    /**
     * Lets callers set or clear the guard that loadPrizeList checks, independently of the request
     * callbacks.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Recursive loader: each call handles one position, and the Glide callback calls it again with
     * position + 1, so images are fetched one at a time in list order. Once bitmaps holds one
     * entry per prize, it clears loading and calls onInitSpinView with the list and balance it was
     * given. Example: three prizes from position 0 trigger calls for positions 0, 1 and 2. A
     * fourth call then finds size 3 and finishes.
     */
    public void loadPrizeImages(Context context, ArrayList<Datum> prizes, final int position, SpinPrizeList spinPrizeList, SpinCouponBalance spinCouponBalance, int width) {
        AppLogger.logTagged("setBitmapListFromUrl", "called");
        // The size test runs before the position test, so an empty prize list with an empty
        // bitmaps list finishes on the first call.
        if (bitmaps.size() == prizes.size()) {
            this.loading = false;
            getView().onInitSpinView(spinPrizeList, spinCouponBalance);
            getView().hideProgressDialog();
        } else if (prizes.size() > position) {
            // A "wish_list" prize moves findWinPosition's fallback slot to this index; if several
            // prizes have that type, the last one reached wins.
            if (prizes.get(position).getPrizeType() != null && prizes.get(position).getPrizeType().equals("wish_list")){
                this.defaultPosition = position;
            }
            // Wider screens get the higher resolution image
            String imageUrl = "";
            // The cut-off is strict: a width of 751 or more uses getImage3x, and 750 or less uses
            // getImage2x. For example, 1080 selects the 3x image.
            if (width > 750) {
                imageUrl = prizes.get(position).getImage3x();
            } else {
                imageUrl = prizes.get(position).getImage2x();
            }
            // Only onResourceReady and onLoadFailed advance to the next position. If neither runs,
            // the chain stops and onInitSpinView is not called.
            Glide.with(context).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    AppLogger.logTagged("PielView-icon-url-Glide", "Success " + position + " " + prizes.get(position).getPrizeId());
                    // When a run starts from an empty list at position 0, each insert lands at the
                    // end, so bitmap i stays aligned with prize i.
                    bitmaps.add(position, resource);
                    loadPrizeImages(context,prizes,position + 1,spinPrizeList,spinCouponBalance,width);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // The null entry keeps the indexes aligned and still counts toward the
                    // completion size, so one failed image does not stall the run.
                    bitmaps.add(position, null);
                    AppLogger.logTagged("PielView-icon-url-Glide", "onLoadFailed ");
                    loadPrizeImages(context,prizes,position + 1,spinPrizeList,spinCouponBalance,width);

                }

                // Clearing is ignored, so a cleared request neither adds an entry nor continues
                // the chain.
                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }
    }

    /**
     * Requests a draw result without showing a progress dialog or touching loading. A 2xx response
     * whose body, data and attribute are all present goes to onDrawSuccess with that attribute;
     * anything else goes to onDrawFailed with a null attribute.
     */
    public void drawSpinAndWin() {
        getGamificationService().drawSpinAndWinV2(getModel().getLanguage(),"Bearer " + getModel().getCachedSessionKey()).enqueue(new Callback<SpinDraw>() {
            @Override
            public void onResponse(Call<SpinDraw> call, Response<SpinDraw> response) {
                AppLogger.logTagged("drawSpinAndWin-onResponse-code", response.code() + "");
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().restartActivity();
                    return;
                }
                if (response.isSuccessful()) {
                    AppLogger.logTagged("drawSpinAndWin-onResponse-body", new Gson().toJson(response.body()));
                    if (response.body() != null && response.body().getData() != null && response.body().getData().getAttribute() != null) {
                        Attribute attribute = response.body().getData().getAttribute();
                        getView().onDrawSuccess(attribute, response.code());
                    } else {
                        getView().onDrawFailed(null,response.code());
                    }
                } else {
                    // The view is told of the failure before the error body is read, so a failure
                    // while logging cannot block the callback.
                    getView().onDrawFailed(null,response.code());
                    try {
                        AppLogger.logTagged("drawSpinAndWin-onResponse-failed", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<SpinDraw> call, Throwable t) {
                AppLogger.logTagged("drawSpinAndWin-onFailure", t.getMessage());
                t.printStackTrace();
                // A transport failure has no HTTP status, so 500 is passed as the code.
                getView().onDrawFailed(null,500);
            }
        });
    }




    /**
     * Second step of the load chain: the prize list from loadPrizeList is held until the balance
     * arrives, and then both go to onPrizeDataLoaded. When called from loadPrizeList, the dialog
     * that call showed has not been hidden yet.
     */
    public void loadCouponBalance(SpinPrizeList spinPrizeList) {
        getView().showProgressDialog();
        getGamificationService().getSpinCouponBalanceV2(getModel().getLanguage(),"Bearer " + getModel().getCachedSessionKey()).enqueue(new Callback<SpinCouponBalance>() {
            @Override
            public void onResponse(Call<SpinCouponBalance> call, Response<SpinCouponBalance> response) {
                AppLogger.logTagged("getCouponBalance-onResponse-code", response.code() + "");
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().restartActivity();
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        AppLogger.logTagged("getCouponBalance-onResponse-body", new Gson().toJson(response.body()));
                        // Unlike the prize-list step, a missing campaign status here is handled as
                        // an error, not as a running campaign.
                        if (response.body().getData() != null && response.body().getData().getAttribute() != null && response.body().getData().getAttribute().getCampaignStatus() != null) {
                            if (response.body().getData().getAttribute().getCampaignStatus().getHasEnded()){
                                getView().hideProgressDialog();
                                if (!TextUtils.isEmpty(response.body().getData().getAttribute().getCampaignStatus().getMessage())){
                                    getView().onCampaignEnded(response.body().getData().getAttribute().getCampaignStatus().getMessage());
                                }else{
                                    getView().onCampaignEnded("This campaign has ended");
                                }

                            }else{
                                // Neither the dialog nor loading is cleared on this path;
                                // loadPrizeImages clears both when its run completes.
                                getView().onPrizeDataLoaded(spinPrizeList, response.body());
                            }
                        } else {
                            loading = false;
                            getView().hideProgressDialog();
                            if (response.body().getData() != null && response.body().getData().getAttribute() != null && !TextUtils.isEmpty(response.body().getData().getAttribute().getTitle())  && !TextUtils.isEmpty(response.body().getData().getAttribute().getMessage())) {
                                getView().onError(response.body().getData().getAttribute().getTitle(), response.body().getData().getAttribute().getMessage());
                            } else {
                                getView().onError("Failed", "Something went wrong");
                            }
                        }

                    } else {
                        loading = false;
                        getView().hideProgressDialog();
                        getView().onError("Failed", "Something went wrong");
                    }
                } else {
                    loading = false;
                    getView().hideProgressDialog();
                    try {
                        AppLogger.logTagged("getPrizeList-onResponse-failed", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getView().onError("Failed", "Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<SpinCouponBalance> call, Throwable t) {
                AppLogger.logTagged("getPrizeList-onFailure", t.getMessage());
                t.printStackTrace();
                getView().onToast("");
                getView().hideProgressDialog();
                loading = false;
                getView().onError("Failed", "Something went wrong");

            }
        });
    }

    /**
     * Returns the same list instance as getBitmaps, so changes made through either one are seen by
     * both and by later loadPrizeImages runs.
     */
    public ArrayList<Bitmap> getBitmapList() {
        return bitmaps;
    }
}
