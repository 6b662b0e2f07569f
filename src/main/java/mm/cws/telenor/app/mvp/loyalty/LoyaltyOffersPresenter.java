/*
 * Loads three loyalty screens' data (offers, star status details and version-2 offers), each
 * through the same sequence. A loader checks for a cached session key, checks its own attempt
 * counter against the inherited retryLimit, counts the attempt, marks the model as
 * reload-required, shows progress and sends a GET with the language and a Bearer key. The response
 * handler drops the result if the session key has been emptied meanwhile. It logs out when
 * handleHttpStatus returns true, passes a successful body to the view, and otherwise calls onError
 * with an empty string. On a transport failure each loader also calls fetchAppSettings with the
 * language and the callback it was given.
 */
package mm.cws.telenor.app.mvp.loyalty;

import android.text.TextUtils;

import com.google.gson.Gson;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.loyalty.LoyaltyOfferV2;
import mm.cws.telenor.app.mvp.model.loyalty.StarStutusDetail;
import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffers;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyHomeView;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoyaltyOffersPresenter<V extends LoyaltyHomeView> extends BasePresenter<V> implements MvpPresenter<V> {

    /**
     * Attempt counters, one per loader, start at 1 and are only incremented in this class. With
     * retryLimit 3, for example, the calls made at counts 1 and 2 go out, and the third is blocked
     * at 3 >= 3. So each loader sends at most retryLimit - 1 requests over the presenter's life.
     */
    private Integer starStatusPage = 1;
    /**
     * Counts loadOffers attempts only.
     */
    private Integer offersPage = 1;
    /**
     * Counts loadOffersV2 attempts, separately from offersPage.
     */
    private Integer offersV2Page = 1;

    public LoyaltyOffersPresenter(AppDataManager appDataManager) {
        super(appDataManager);
    }

    /**
     * The callback is used only on transport failure, where it is passed on to fetchAppSettings.
     */
    public void loadOffers(MyTmSergeantCallBack callBack) {
        if(getModel().getCachedSessionKey() == null)
            return;
        if(TextUtils.isEmpty(getModel().getCachedSessionKey()))
            return;
        // Once the limit is reached, progress is hidden in case another loader left it showing,
        // and no request is made.
        if(offersPage >= retryLimit) {
            getView().hideProgressDialog();
            return;
        }
        // The counter is bumped before the request, so failed and successful attempts both count
        // toward the limit.
        offersPage = offersPage + 1;
        getModel().setReloadRequired(true);
        getView().showProgressDialog();
        Call<LoyaltyOffers> call = getLoyaltyApiService().getLoyaltyOffers(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey());
        call.enqueue(new Callback<LoyaltyOffers>() {
            @Override
            public void onResponse(Call<LoyaltyOffers> call, Response<LoyaltyOffers> response) {
                // If the session key became empty while the request was in flight, the result is
                // dropped; only the flag and progress are cleared.
                if(getModel() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    return;
                }
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }
                getModel().setReloadRequired(false);
                AppLogger.logTagged("getApiOffers-response-code", "" + response.code());
                getView().hideProgressDialog();
                if (response.isSuccessful()) {
                    AppLogger.logTagged("getApiOffers-response-body", new Gson().toJson(response.body()));
                    getView().onOffersLoaded(response.body());

                } else {
                    // The view gets an empty error string; the error body is read only for
                    // logging, and a failed read is caught.
                    getView().onError("");
                    try {
                        AppLogger.logTagged("getApiOffers-response-body", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoyaltyOffers> call, Throwable t) {
                getModel().setReloadRequired(false);
                AppLogger.logTagged("getApiOffers-response-body", "onFailure " + t.getMessage());
                getView().hideProgressDialog();
                getView().onError("");
                t.printStackTrace();

                // Runs after the error is already shown to the view, so the view sees the error
                // whatever fetchAppSettings then does.
                fetchAppSettings(getModel().getLanguage(), callBack);
            }
        });
    }

    public void loadStarStatusDetails(MyTmSergeantCallBack callBack) {
        if(getModel().getCachedSessionKey() == null)
            return;
        if(TextUtils.isEmpty(getModel().getCachedSessionKey()))
            return;
        // Uses the star-status counter, so exhausting the offer loaders does not block this one.
        if(starStatusPage >= retryLimit) {
            getView().hideProgressDialog();
            return;
        }
        starStatusPage = starStatusPage + 1;
        getModel().setReloadRequired(true);
        getView().showProgressDialog();
        Call<StarStutusDetail> call = getLoyaltyApiService().getStatStatusDetails(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey());
        call.enqueue(new Callback<StarStutusDetail>() {
            @Override
            public void onResponse(Call<StarStutusDetail> call, Response<StarStutusDetail> response) {
                if(getModel() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    return;
                }
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }
                getModel().setReloadRequired(false);
                getView().hideProgressDialog();
                AppLogger.logTagged("getApiStarStatusDetails-response-code", "" + response.code());
                if (response.isSuccessful()) {
                    AppLogger.logTagged("getApiStarStatusDetails-response-body", new Gson().toJson(response.body()));
                    // On success the body goes to onStatusLoaded; the request and response
                    // handling match loadOffers.
                    getView().onStatusLoaded(response.body());
                } else {
                    getView().onError("");
                    try {
                        AppLogger.logTagged("getApiStarStatusDetails-response-body", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<StarStutusDetail> call, Throwable t) {
                getModel().setReloadRequired(false);
                AppLogger.logTagged("getApiOffers-response-body", "onFailure " + t.getMessage());
                getView().hideProgressDialog();
                getView().onError("");
                t.printStackTrace();

                fetchAppSettings(getModel().getLanguage(), callBack);
            }
        });
    }

    public void loadOffersV2(MyTmSergeantCallBack callBack) {
        if(getModel().getCachedSessionKey() == null)
            return;
        if(TextUtils.isEmpty(getModel().getCachedSessionKey()))
            return;
        // Uses the V2 counter, independent of loadOffers's limit.
        if(offersV2Page >= retryLimit) {
            getView().hideProgressDialog();
            return;
        }
        offersV2Page = offersV2Page + 1;
        getModel().setReloadRequired(true);
        getView().showProgressDialog();
        Call<LoyaltyOfferV2> call = getLoyaltyApiService().getLoyaltyOffersV2(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey());
        call.enqueue(new Callback<LoyaltyOfferV2>() {
            @Override
            public void onResponse(Call<LoyaltyOfferV2> call, Response<LoyaltyOfferV2> response) {
                if(getModel() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    return;
                }
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }
                getModel().setReloadRequired(false);
                AppLogger.logTagged("getLoyaltyOffer-response-code", "" + response.code());
                getView().hideProgressDialog();
                if (response.isSuccessful()) {
                    AppLogger.logTagged("getLoyaltyOffer-response-body", new Gson().toJson(response.body()));
                    // On success the result goes to onOfferLoaded, a different view callback from
                    // loadOffers's onOffersLoaded.
                    getView().onOfferLoaded(response.body());

                } else {
                    getView().onError("");
                    try {
                        AppLogger.logTagged("getLoyaltyOffer-response-body", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoyaltyOfferV2> call, Throwable t) {
                getModel().setReloadRequired(false);
                AppLogger.logTagged("getLoyaltyOffer-response-body", "onFailure " + t.getMessage());
                getView().hideProgressDialog();
                getView().onError("");
                t.printStackTrace();

                // As in the other loaders, a transport failure passes this loader's callback on to
                // fetchAppSettings.
                fetchAppSettings(getModel().getLanguage(), callBack);
            }
        });
    }
}
