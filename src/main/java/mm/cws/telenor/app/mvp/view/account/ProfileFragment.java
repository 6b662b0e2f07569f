/*
 * Shows the user's profile (name, phone number, picture and SIM registration state) and lets the
 * user link a Facebook account. onActivityCreated creates the AccountPresenter and the Facebook
 * CallbackManager, logs a view event, and renders any Account passed as a JSON argument; the
 * presenter reports back through showAccount. The Facebook result reaches its callback only
 * because onActivityResult forwards it to callbackManager. A successful login then fetches the
 * Graph profile and hands the email and picture URL to the presenter. Both click handlers do
 * nothing while dataManager reports that its throttle has not elapsed.
 */
package mm.cws.telenor.app.mvp.view.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.presenter.account.AccountPresenter;
import mm.cws.telenor.app.mvp.model.FaceBookProfile;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.account.Account;
import mm.cws.telenor.app.mvp.model.account.service_setting_change.ServiceSettingChange;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AnalyticsTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends BaseDashboardFragment implements ServiceSettingsView {

  private final String tag = "ProfileFragment";

  @BindView(R.id.tvUserName)
  TextView tvUserName;
  @BindView(R.id.tvUserPhoneNumber)
  TextView tvUserPhoneNumber;
  @BindView(R.id.tvUpgradeMsg)
  TextView tvUpgradeMsg;
  @BindView(R.id.imgProfilePic)
  ImageView imgProfilePic;
  @BindView(R.id.btnChangeSimOwnership)
  Button btnChangeSimOwnership;
  @BindView(R.id.rlUpgrade)
  LinearLayout rlUpgrade;
  private AccountPresenter profilePresenter;
  private CallbackManager callbackManager;
  /**
   * This callback is passed to every presenter call. goForward clears saved data when dataManager
   * exists, then asks the presenter to fetch account info again with this same callback, so
   * profilePresenter must already have been created in onActivityCreated.
   */
  MyTmSergeantCallBack sergeantCallBack = new MyTmSergeantCallBack() {
    @Override
    public void onMaintananceModeOn() {
      AppLogger.logTagged(tag, "onMaintananceModeOn");
    }

    @Override
    public void onMaintananceModeOff() {
      AppLogger.logTagged(tag, "onMaintananceModeOff");
    }

    @Override
    public void onRemoteFailed() {
      AppLogger.logTagged(tag, "onRemoteFailed");
    }

    @Override
    public void goForward() {
      AppLogger.logTagged(tag, "goForward");
      if (dataManager != null)
        dataManager.resetAllSavedData();

      profilePresenter.fetchAccountInfo(sergeantCallBack);
    }
  };

  private void loginWithFacebook() {
    // Starts the login with email and public profile read permissions. The callback registered
    // just after is invoked later, when the login activity result is forwarded through
    // onActivityResult.
    LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
      @Override
      public void onSuccess(LoginResult loginResult) {

        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
          @Override
          public void onCompleted(final JSONObject object, GraphResponse response) {
            // A null Graph result ends here without saving anything.
            if (object == null) {
              return;
            }
            try {
              // The URL is read from picture.data.url. A missing key, including email when it is
              // not returned, throws JSONException. The exception is only logged, so no profile is
              // saved.
              JSONObject arr = object.getJSONObject("picture");
              JSONObject new_arr = arr.getJSONObject("data");
              String url = new_arr.getString("url");
              AppLogger.logTagged("facebook", object.getString("id"));
              FaceBookProfile facebookModel = new FaceBookProfile();
              facebookModel.getFb_data().setFb_email(object.getString("email"));
              facebookModel.getFb_data().setFb_profile_picture(url);
              profilePresenter.saveFacebookProfile(facebookModel, sergeantCallBack);

            } catch (JSONException e) {
              e.printStackTrace();
              AppLogger.logTagged("facebook", "failed " + e.getMessage());
            }
          }

        });
        Bundle params = new Bundle();
        // Asks for the large picture field so that the picture object parsed in onCompleted is
        // included.
        params.putString("fields", "id,first_name,last_name,email,picture.type(large)");
        request.setParameters(params);
        request.executeAsync();
      }

      @Override
      public void onCancel() {
        AppLogger.logTagged("facebook", "onCancel");
      }

      @Override
      public void onError(FacebookException error) {
        error.printStackTrace();
        AppLogger.logTagged("facebook", "onError " + error.getMessage());
        AppLogger.logTagged("facebook", "onError " + error.getLocalizedMessage());
      }
    });
  }

  private void showAccountDetails(Account account) {
    // Does nothing unless the account, its data and its attribute are all non-null. An empty name,
    // number or picture leaves whatever those views already show.
    if (account != null && account.getData() != null && account.getData().getAttribute() != null) {

      if (!TextUtils.isEmpty(account.getData().getAttribute().getName())) {
        tvUserName.setText(account.getData().getAttribute().getName());
      }

      if (!TextUtils.isEmpty(account.getData().getAttribute().getMsisdn())) {
        tvUserPhoneNumber.setText(account.getData().getAttribute().getMsisdn());
      }

      if (!TextUtils.isEmpty(account.getData().getAttribute().getProfilePic())) {
        // Loads the picture cropped to a circle, with the round logo shown as a placeholder.
        Glide.with(getActivity()).
            load(account.getData().getAttribute().getProfilePic()).
            apply(RequestOptions.circleCropTransform().
                placeholder(R.drawable.tm_logo_round)).
            into(imgProfilePic);
      }

      //SIM Registration Data, coming from API
      // 1= In Progress
      // 2= Completed
      // 0 = Not Registered
      if (account.getData().getAttribute().getRegistrationStatus() == 1) {
        // Status 1 shows the in-progress text and hides the change-ownership button. Status 2
        // names the owner only when a name is present. Any other value, including 0, shows the
        // not-registered text and relabels the button to register.
        tvUpgradeMsg.setText(getActivity().getResources().getString(R.string.sim_registration_in_progress));
        btnChangeSimOwnership.setVisibility(View.GONE);


      } else if (account.getData().getAttribute().getRegistrationStatus() == 2) {
        if (!TextUtils.isEmpty(account.getData().getAttribute().getName())) {
          tvUpgradeMsg.setText(getString(R.string.sim_is_registered_to) + "\n" + account.getData().getAttribute().getName());
        }
      } else {
        tvUpgradeMsg.setText(getActivity().getResources().getString(R.string.your_sim_is_not_registered));
        btnChangeSimOwnership.setText(getActivity().getResources().getString(R.string.register_your_sim));
      }
    }
  }

  @OnClick
  void btnChangeSimOwnershipClick() {
    // When dataManager is null, the throttle check is skipped and the click proceeds.
    if(dataManager!=null && !dataManager.isThrottleElapsed()){
        return;
     }
     saveState(null);
  }



  @OnClick
  void btnConnectWithFacebookClick() {

    if(dataManager!=null && !dataManager.isThrottleElapsed()){
      return;
    }

    // Any exception thrown while starting the Facebook login is caught and ignored, so the click
    // then has no visible effect.
    try {
      loginWithFacebook();
    } catch (Exception ex) {
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_profile;
  }

  @Override
  public void showAccount(Account account) {
    showAccountDetails(account);
  }

  /**
   * The service-setting callbacks of ServiceSettingsView are implemented empty; this screen only
   * renders the account.
   */
  @Override
  public void showAttributes(ArrayList<mm.cws.telenor.app.mvp.model.account.service_settings.Attribute> attributes) {

  }

  @Override
  public void showServiceError(String str) {

  }

  @Override
  public void onServiceSettingChanged(ServiceSettingChange change, ArrayList<mm.cws.telenor.app.mvp.model.account.service_settings.Attribute> attributes, String message, boolean succeeded) {

  }

  @Override
  public void showServiceSettingResult(String title, String desc, ArrayList<mm.cws.telenor.app.mvp.model.account.service_settings.Attribute> output) {

  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The presenter and callbackManager are created here. The account callbacks, the click
    // handlers and onActivityResult all rely on them being non-null.
    profilePresenter = new AccountPresenter(dataManager);
    profilePresenter.attachView(this);
    callbackManager = CallbackManager.Factory.create();

    Bundle bundle = new Bundle();
    // user_id is added only when a cached id exists; otherwise the event is logged with an empty
    // bundle.
    if(dataManager!=null && dataManager.getCachedUserId()!=null)  bundle.putInt("user_id",dataManager.getCachedUserId());

    AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(),
        bundle, "Profile_View");

    // An account passed as a JSON string argument is parsed with Gson and shown at once.
    if (getArguments() != null && getArguments().getString
        ("account") != null) {
      showAccountDetails(new Gson().fromJson
          (getArguments().getString("account"),
              Account.class)
      );
    }

    // The upgrade section is made visible only when the common API settings report simRegistration
    // equal to 1; otherwise its visibility is left as the layout sets it.
    if(dataManager!=null && dataManager.getCommonApiSettings()!=null && dataManager.getCommonApiSettings().getSimRegistration()!=null &&
        dataManager.getCommonApiSettings().getSimRegistration() == 1){
      rlUpgrade.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // This forwarding is what lets LoginManager deliver the login result to the callback
    // registered in loginWithFacebook.
    callbackManager.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Every resume reapplies the dashboard control states and sets the subtitle to the account
    // string.
    setFabVisible(true);
    setProgressVisible(true);
    setRefreshing(true);
    setButtonEnabled(true);

    setSubtitle(getResources().getString(R.string.account));
  }
}
