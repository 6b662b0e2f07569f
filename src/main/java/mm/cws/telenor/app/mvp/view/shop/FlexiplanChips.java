/*
 * Builds and runs a chip-based plan picker. renderFlexiplan turns the plan's internet, voice, SMS,
 * validity and optional service values into rows of tappable TextView chips and preselects the
 * server's default indexes. Each tap stores that chip's label as the category's selection, and a
 * LiveData observer rebuilds a lookup key from all five labels. The key fetches price details from
 * the plan's details map, and these go with a price-band bonus to the IFlexiplanCombinationChanged
 * listener. Choosing a validity applies that day's enabled lists, which disable chips outside
 * them. checkUpsalingOffer then fills upsell fields on the same shared DetailsCombination.
 */
package mm.cws.telenor.app.mvp.view.shop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.content.ContextCompat;
import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.flexiplan.DetailsCombination;
import mm.cws.telenor.app.mvp.model.flexiplan.DetailsData;
import mm.cws.telenor.app.mvp.model.flexiplan.EnabledData;
import mm.cws.telenor.app.mvp.model.flexiplan.FlexiShakeBonus;
import mm.cws.telenor.app.mvp.model.flexiplan.Flexiplan;
import mm.cws.telenor.app.mvp.model.flexiplan.FlexiplanResponse;
import mm.cws.telenor.app.mvp.model.flexiplan.IFlexiplanCombinationChanged;
import mm.cws.telenor.app.mvp.model.flexiplan.Selected;
import mm.cws.telenor.app.mvp.model.flexiplan.Service;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

/**
 * Holds all selection state for one picker screen. renderFlexiplan must run before chip taps,
 * switch changes or checkUpsalingOffer, because those paths read flexiplan without a null check.
 * The refresh tap is the only handler that checks for a missing plan.
 */
public class FlexiplanChips {

    // Combination: Flexi<type><voice><data><sms><validity><service>
    IFlexiplanCombinationChanged combinationListener;
    LayoutInflater inflater;
    private Context context;
    private View rootView;

    private LinearLayout serviceLayout;
    private LinearLayout serviceItems;
    private LinearLayout validityItems;
    private LinearLayout refreshLayout;
    private LinearLayout smsItems;
    private LinearLayout voiceItems;
    private LinearLayout internetItems;

    /**
     * Suffixes appended to raw server numbers to make chip labels. updateCombination strips
     * non-digits back out, the validity listener strips daysUnit to get the day, and
     * restoreHistory spells the same suffixes as literals, so these strings must stay in step.
     */
    private final String minsUnit = " mins";
    private final String daysUnit = " days";

    /**
     * Each holds the full label of the chip chosen in its category, such as '100 mins' or '1.5
     * GB', not the raw server number. Each is null until a chip is tapped or a default is applied.
     * updateCombination skips a null or empty one, so that part of the key keeps its value from
     * the previous build.
     */
    private String selectedInternet = null;
    private String selectedVoice = null;
    private String selectedValidity = null;
    private String selectedSms = null;
    private String selectedService = null;

    TextView serviceDescription;
    private TextView telenorVoiceText;
    private TextView anyNumberVoiceText;
    private SwitchCompat voiceSwitch;

    /**
     * Single mutable result shared with callers through getCombination. The current key, its
     * details and bonus, and all upsell fields are written into it in place.
     */
    DetailsCombination combination;

    private LifecycleOwner lifecycleOwner;
    /**
     * Each category's LiveData carries a chip label. Its observer ignores the value and only
     * rebuilds the key. LiveData dispatches every setValue, so reposting an unchanged label still
     * triggers updateCombination while the lifecycle owner is active.
     */
    private MutableLiveData<String> validityData = new MutableLiveData<>();
    private MutableLiveData<String> internetData = new MutableLiveData<>();
    private MutableLiveData<String> voiceData = new MutableLiveData<>();
    private MutableLiveData<String> smsData = new MutableLiveData<>();
    private MutableLiveData<String> serviceData = new MutableLiveData<>();

    AppDataManager session;

    HashMap<PackCategory, ArrayList<TextView>> chipsByType = new HashMap<>();
    private Flexiplan flexiplan;


    /**
     * Mirrors the voice switch. True gives key type 'A' and uses the enabled data's voice-on list;
     * false gives 'O' and the voice-off list. It starts true until renderFlexiplan or the switch
     * changes it.
     */
    private boolean voiceEnabled = true;
    /**
     * Chips per category in data order, filled by bindChip, so positions line up with the default
     * indexes in Selected. Once populateChips has run, a chip's view id is 1 when it is available
     * and -1 when it is disabled.
     */
    ArrayList<TextView> internetChips = new ArrayList<>();
    ArrayList<TextView> voiceChips = new ArrayList<>();
    ArrayList<TextView> validityChips = new ArrayList<>();
    ArrayList<TextView> smsChips = new ArrayList<>();
    ArrayList<TextView> serviceChips = new ArrayList<>();

    /**
     * Below widthThreshold (480) each row holds three chips; otherwise it holds four.
     */
    private int deviceWidth = 0;
    private int widthThreshold = 480;

    /**
     * initViews runs immediately, looking up views and registering observers, so rootView must
     * already be inflated. No chips exist until renderFlexiplan is called.
     */
    FlexiplanChips(LifecycleOwner lifecycleOwner, Context context, View rootView, AppDataManager dataManager,
                   IFlexiplanCombinationChanged combinationChanged) {
        this.lifecycleOwner = lifecycleOwner;
        this.context = context;
        this.rootView = rootView;
        this.session = dataManager;
        this.combinationListener = combinationChanged;
        inflater = LayoutInflater.from(context);
        combination = new DetailsCombination();
        deviceWidth = AppUtils.getDeviceWidth(context);

        AppLogger.logTagged("deviceWidth", deviceWidth + "");
        AppLogger.logTagged("deviceWidth2", AppUtils.getDeviceWidthAlt(context) + "");

        initViews();
    }

    /**
     * Adds a chip to its category list and wires that category's click listener. addChipRow calls
     * it only for the slots it fills, row by row and left to right, so list index equals the
     * position in the server list.
     */
    private void bindChip(PackCategory packCategory, TextView chip) {

        switch (packCategory) {


            case SERVICE:

                serviceChips.add(chip);
                chip.setOnClickListener(serviceClickListener);
                break;
            case VALIDITY:

                validityChips.add(chip);
                chip.setOnClickListener(validityClickListener);
                break;

            case INTERNET:
                internetChips.add(chip);
                chip.setOnClickListener(internetClickListener);
                break;

            case VOICE:
                voiceChips.add(chip);
                chip.setOnClickListener(voiceClickListener);
                break;

            case SMS:
                smsChips.add(chip);

                chip.setOnClickListener(smsClickListener);
                break;

        }

    }

    /**
     * These two values are written into chips with setId as availability flags: 1 means available
     * for the chosen validity and -1 means disabled. Click listeners un-highlight only chips
     * carrying 1, and history restore and the upsell search skip chips carrying -1.
     */
    private int getUnselectedId() {
        return -1;
    }

    private int getSelectedId() {
        return 1;
    }


    /**
     * populateChips calls this when the current selection has just been disabled. It highlights
     * the chip at the server default index from Selected, or chip 0 if the default's label is
     * itself among the disabled labels, and stores that label. Example: voice default index 1 is
     * '300 mins'; if '300 mins' was disabled, chip 0 is chosen instead. A null index, or the
     * VALIDITY case, leaves the old selection. No LiveData is posted, so the key changes only when
     * the caller rebuilds it.
     */
    private void restoreSelectedChip(PackCategory packCategory, ArrayList<String> unselectedValues) {
        if (flexiplan.getData().getAttribute().getSelected() == null)
            return;


        switch (packCategory) {


            case SERVICE:
                if (flexiplan.getData().getAttribute().getSelected().getService() != null) {

                    if (unselectedValues.contains(serviceChips.get(flexiplan.getData().getAttribute().getSelected().getService()).getText().toString())) {
                        serviceChips.get(0).setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_service));
                        this.selectedService = serviceChips.get(0).getText().toString();

                    } else {
                        serviceChips.get(flexiplan.getData().getAttribute().getSelected().getService()).setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_service));
                        this.selectedService = serviceChips.get(flexiplan.getData().getAttribute().getSelected().getService()).getText().toString();
                    }

                }

                break;
            case VALIDITY:
                break;

            case INTERNET:


                if (flexiplan.getData().getAttribute().getSelected().getInternet() != null) {

                    if (unselectedValues.contains(internetChips.get(flexiplan.getData().getAttribute().getSelected().getInternet()).getText().toString())) {
                        internetChips.get(0).setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_internet));
                        this.selectedInternet = internetChips.get(0).getText().toString();

                    } else {
                        internetChips.get(flexiplan.getData().getAttribute().getSelected().getInternet()).setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_internet));
                        this.selectedInternet = internetChips.get(flexiplan.getData().getAttribute().getSelected().getInternet()).getText().toString();

                    }
                }

                break;

            case VOICE:
                if (flexiplan.getData().getAttribute().getSelected().getVoice() != null) {
                    if (unselectedValues.contains(this.voiceChips.get(flexiplan.getData().getAttribute().getSelected().getVoice()).getText().toString())) {
                        this.voiceChips.get(0).setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_voice));
                        this.selectedVoice = this.voiceChips.get(0).getText().toString();

                    } else {
                        this.voiceChips.get(flexiplan.getData().getAttribute().getSelected().getVoice()).setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_voice));
                        this.selectedVoice = this.voiceChips.get(flexiplan.getData().getAttribute().getSelected().getVoice()).getText().toString();

                    }
                }
                break;

            case SMS:
                if (flexiplan.getData().getAttribute().getSelected().getSms() != null) {
                    if (unselectedValues.contains(smsChips.get(flexiplan.getData().getAttribute().getSelected().getSms()).getText().toString())) {
                        this.smsChips.get(0).setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_sms));
                        this.selectedSms = this.smsChips.get(0).getText().toString();

                    } else {
                        this.smsChips.get(flexiplan.getData().getAttribute().getSelected().getSms()).setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_sms));
                        this.selectedSms = this.smsChips.get(flexiplan.getData().getAttribute().getSelected().getSms()).getText().toString();
                        this.selectedSms = this.smsChips.get(flexiplan.getData().getAttribute().getSelected().getSms()).getText().toString();


                    }
                }
                break;

        }

    }

    /**
     * Filters the internet, voice, SMS and service chips through populateChips using the allowed
     * values for one validity. A null or empty list leaves that category's chips as they were.
     * Internet is handled before the null check, so a null enabledData only logs. The voice list
     * depends on voiceEnabled, which is why the switch listener repeats the voice step after a
     * toggle.
     */
    private void applyEnabledData(EnabledData enabledData) {
        AppLogger.logTagged("checkEnabled", new Gson().toJson(enabledData));

        if (enabledData != null && (enabledData.getInternet() != null && !enabledData.getInternet().isEmpty())) {

            populateChips(enabledData.getInternet(), PackCategory.INTERNET);
        }

        if (enabledData == null) return;


        if (voiceEnabled) {

            if (enabledData.getVoiceOn() != null && !enabledData.getVoiceOn().isEmpty()) {
                populateChips(enabledData.getVoiceOn(), PackCategory.VOICE);

            }

        } else {

            if (enabledData.getmVoiceOff() != null && !enabledData.getmVoiceOff().isEmpty()) {

                populateChips(enabledData.getmVoiceOff(), PackCategory.VOICE);
            }

        }

        if (enabledData.getSms() != null && !enabledData.getSms().isEmpty()) {
            populateChips(enabledData.getSms(), PackCategory.SMS);

        }
        if (enabledData.getService() != null && !enabledData.getService().isEmpty()) {
            populateChips(enabledData.getService(), PackCategory.SERVICE);

        }


    }


    /**
     * Puts a chip in its unhighlighted look. Enabled chips get their category's default drawable
     * and accept taps; disabled chips get the shared disabled drawable and stop receiving taps.
     * Text turns black in both cases, which also clears the white text of an earlier highlight.
     */
    private void styleChip(TextView chip, boolean enable, PackCategory packCategory) {
        if (enable) {

            chip.setClickable(true);
            chip.setEnabled(true);

            switch (packCategory) {
                case INTERNET:

                    chip.setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_default_intrernet));

                    break;
                case VOICE:

                    chip.setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_default_voice));

                    break;
                case SMS:

                    chip.setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_default_sms));

                    break;
                case VALIDITY:

                    chip.setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_default_validity));

                    break;
                case SERVICE:

                    chip.setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_default_service));
                    break;
            }
        } else {
            chip.setClickable(false);
            chip.setEnabled(false);
            chip.setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_disable));

        }

        chip.setTextColor(context.getResources().getColor(R.color.colorText_Black));

    }


    /**
     * Rebuilds the key after any text change in a field it is attached to; the typed text itself
     * is not read.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateCombination();

        }
    };

    /**
     * Rebuilds the lookup key from the stored labels. The key is type 'A' or 'O' from
     * voiceEnabled, then 'V', 'D', 'S' and 'VL' each followed by the digits of their label, then
     * the service's subscribe code. Example: switch on, '100 mins', '500 MB', '50 SMS', '7 days'
     * and no service gives 'FlexiAV100D500S50VL7'. The display labels are stored in the tv fields
     * alongside. The key is stored and loadDetails called only when the type, voice, data, SMS and
     * validity parts are all non-empty.
     */
    private void updateCombination() {

        if (this.voiceEnabled)
            combination.setType("A");
        else combination.setType("O");

        if (!TextUtils.isEmpty(this.selectedVoice)) {
            String voice = this.selectedVoice.replaceAll("[^0-9]", "");
            combination.setVoice("V" + voice);
            combination.setTvVoice(this.selectedVoice);
        }
        // MB labels are used as their digits, so '500 MB' becomes 'D500'. GB labels take the
        // conversion below.
        if (!TextUtils.isEmpty(this.selectedInternet)) {

            combination.setTvData(this.selectedInternet);

            // Strips the unit and spaces while keeping digits, the decimal point and the few marks
            // listed in the class. '500 MB' gives '500' and '1.5 GB' gives '1.5'.
            String cleanData = this.selectedInternet.replaceAll("[^0-9?!\\\\.]", "");


            if (this.selectedInternet.contains("GB")) {
                // GB text is turned back into the MB figure the server keys use. Example: "1.5 GB"
                // gives 1.5 × 1024 = 1536. When a server figure shows as this text, that figure is
                // used instead, so the key matches the server key.
                Double intData = Double.valueOf(cleanData) * 1024;

                AppLogger.logTagged("intData-d", intData.toString());

                // intValue truncates toward zero, so any fraction of an MB is dropped.
                Integer intDataOut = intData.intValue();

                AppLogger.logTagged("intData-i", intDataOut.toString());


                String serverData = resolveServerData(this.selectedInternet);
                combination.setData("D" + (serverData != null ? serverData : intDataOut.toString()));

            } else combination.setData("D" + cleanData);
        }
        if (!TextUtils.isEmpty(this.selectedSms)) {
            String sms = this.selectedSms.replaceAll("[^0-9]", "");
            combination.setSms("S" + sms);
            combination.setTvSms(this.selectedSms);
        }
        if (!TextUtils.isEmpty(this.selectedValidity)) {
            String day = this.selectedValidity.replaceAll("[^0-9]", "");

            combination.setValidity("VL" + day);
            combination.setTvValidity(this.selectedValidity);
        }
        // A service label other than 'None' (in any case) is mapped back to its subscribe code by
        // matching Service.getFront. If no entry matches, the service fields keep their earlier
        // values. 'None', null or empty clears the code, so the key ends at the validity part.
        if (!TextUtils.isEmpty(this.selectedService) && !this.selectedService.toLowerCase().equals("none")) {
            ArrayList<Service> serviceList = flexiplan.getData().getAttribute().getFlexiResponse().getmMap().getmService();
            for (int i = 0; i < serviceList.size(); i++) {
                if (serviceList.get(i).getFront().equals(this.selectedService)) {
                    combination.setService(serviceList.get(i).getSubscribeCode());
                    combination.setTvService(this.selectedService);
                    break;
                }
            }
        } else {
            combination.setService("");
            combination.setTvService("None");
        }

        // The service part may be empty, so it is left out of this completeness check.
        if (!TextUtils.isEmpty(combination.getType()) &&
                !TextUtils.isEmpty(combination.getVoice()) &&
                !TextUtils.isEmpty(combination.getData()) &&
                !TextUtils.isEmpty(combination.getSms()) &&
                !TextUtils.isEmpty(combination.getValidity())

                ) {
            String _combination = "Flexi" + combination.getType() + combination.getVoice() + combination.getData() + combination.getSms() + combination.getValidity() + combination.getService();
            AppLogger.logTagged("combination", "" + _combination);

            combination.setCombination(_combination);
            loadDetails(_combination);
        }

    }

    /**
     * Returns the server MB figure whose chip text equals the given text, or null if none does.
     */
    private String resolveServerData(String chipText) {
        // Compares the chip text with formatDataAmount's rendering of each server figure, which is
        // the same rendering setDataText used to label the chip. An exact string match therefore
        // finds the figure the chip came from, and the first match wins.
        ArrayList<String> serverData = flexiplan.getData().getAttribute().getFlexiResponse().getmMap().getInternet();
        if (serverData != null) {
            for (int i = 0; i < serverData.size(); i++) {
                if (formatDataAmount(serverData.get(i)).equals(chipText))
                    return serverData.get(i);
            }
        }
        return null;
    }

    /**
     * Turns an MB figure into chip text. Values of 1024 or more are divided by 1024, passed to
     * AppUtils.formatDecimal with one decimal place, and given ' GB'. Smaller values keep the
     * original string plus ' MB'. Example: '1536' becomes 1.5 before formatting; '500' gives '500
     * MB'. Text that does not parse as a number also gets ' MB'.
     */
    static String formatDataAmount(String dataString) {

        try {
            Double valueInMb = Double.valueOf(dataString);
            if (valueInMb >= 1024) {
                double valueInGb = valueInMb / 1024.0;
                return AppUtils.formatDecimal(valueInGb, 1) + " GB";
            } else {
                return dataString + " MB";
            }
        } catch (Exception e) {
            return dataString + " MB";
        }

    }

    /**
     * Labels an internet chip by the same rule as formatDataAmount. populateChips and
     * resolveServerData compare chip text against formatDataAmount output, so the two must stay
     * identical; otherwise no internet chip would match its allowed value.
     */
    private void setDataText(TextView chip, String dataString) {
        try {
            Double valueInMb = Double.valueOf(dataString);
            if (valueInMb >= 1024) {
                double valueInGb = valueInMb / 1024.0;
                chip.setText(AppUtils.formatDecimal(valueInGb, 1) + " GB");
            } else {
                chip.setText(dataString + " MB");
            }
        } catch (Exception e) {
            chip.setText(dataString + " MB");
        }

    }

    /**
     * Finds the first bonus band whose From..To range contains the price, with both ends
     * inclusive, and records it on the combination. Example: price 1500 with bands 0–999 and
     * 1000–2000 picks the second. Bands missing either bound are skipped. Returns the band's
     * value, or an empty string when that value is empty, when no band matches or when there are
     * no bands. With no match, the band stored by an earlier call stays on the combination.
     */
    private String resolveShakeBonus(Double _price) {
        if (flexiplan.getData().getAttribute().getmFlexiShakeBonus() != null) {
            for (int i = 0; i < flexiplan.getData().getAttribute().getmFlexiShakeBonus().size(); i++) {
                FlexiShakeBonus flexiShakeBonus = flexiplan.getData().getAttribute().getmFlexiShakeBonus().get(i);
                if (flexiShakeBonus.getFrom() != null && flexiShakeBonus.getTo() != null) {
                    if (_price >= flexiShakeBonus.getFrom() && _price <= flexiShakeBonus.getTo()) {

                        combination.setFlexiShakeBonus(flexiShakeBonus);

                        if (!TextUtils.isEmpty(flexiShakeBonus.getValue())) {
                            return flexiShakeBonus.getValue();
                        }
                        return "";
                    }
                }

            }
        }
        return "";
    }


    /**
     * Same band search as resolveShakeBonus, but the band goes into the upsell field, so the
     * current plan's band is not overwritten.
     */
    private String resolveUpsalingShakeBonus(Double _price) {
        if (flexiplan.getData().getAttribute().getmFlexiShakeBonus() != null) {
            for (int i = 0; i < flexiplan.getData().getAttribute().getmFlexiShakeBonus().size(); i++) {
                FlexiShakeBonus flexiShakeBonus = flexiplan.getData().getAttribute().getmFlexiShakeBonus().get(i);
                if (flexiShakeBonus.getFrom() != null && flexiShakeBonus.getTo() != null) {
                    if (_price >= flexiShakeBonus.getFrom() && _price <= flexiShakeBonus.getTo()) {

                        combination.setFlexiShakeBonusUpsaling(flexiShakeBonus);
                        if (!TextUtils.isEmpty(flexiShakeBonus.getValue())) {
                            return flexiShakeBonus.getValue();
                        }
                        return "";
                    }
                }

            }
        }
        return "";
    }

    /**
     * Looks the key up in the details map. A hit stores the details, derives the bonus from their
     * price and notifies the listener. A miss sends a zero-price placeholder with bonus '0' and
     * leaves the stored details unchanged. If the map itself is null, the listener is not called
     * at all.
     */
    private void loadDetails(String _combination) {

        DetailsData detailsData;
        if (flexiplan.getData().getAttribute().getFlexiResponse().getmDetails() != null) {
            detailsData = flexiplan.getData().getAttribute().getFlexiResponse().getmDetails().get(_combination);

            if (detailsData != null) {
                combination.setDetailsData(detailsData);
                AppLogger.logTagged("detailsData", new Gson().toJson(detailsData));

                //Show details with the combination
                String bonusValue = resolveShakeBonus(detailsData.getPrice());

                combination.setBonous(bonusValue);
                combinationListener.onCombinationChanged(detailsData, bonusValue);

            } else {
                //Show Empty with combination
                DetailsData detailsDataEmpty = new DetailsData();
                detailsDataEmpty.setDiscount(0);
                detailsDataEmpty.setOfferSummary("0 MB | 0 Mins | 0 SMS");
                detailsDataEmpty.setPrice(0d);
                detailsDataEmpty.setTax("");
                detailsDataEmpty.setUnit("");
                combination.setBonous("0");
                combinationListener.onCombinationChanged(detailsDataEmpty, "0");
            }

        }


    }

    /**
     * Stores the candidate upsell key and sets availability from the details map. With isApplice
     * true, used for a server-named offer, the upsell is available whenever its key has details.
     * With false, used for the next-internet-chip candidate, the discount rule below also applies.
     * A null details map leaves availability as it was.
     */
    private void updateUpsalingDetails(String _combination, boolean isApplice) {
        combination.setUpsalingCombination(_combination);
        DetailsData detailsData;
        if (flexiplan.getData().getAttribute().getFlexiResponse().getmDetails() != null) {
            detailsData = flexiplan.getData().getAttribute().getFlexiResponse().getmDetails().get(_combination);

            if (isApplice) {

                if (detailsData != null) {
                    combination.setUpsalingAvailable(true);
                    combination.setUpSalingDetailsData(detailsData);

                    String bonusValue = resolveUpsalingShakeBonus(detailsData.getPrice());
                    combination.setBonousUpsaling(bonusValue);

                } else combination.setUpsalingAvailable(false);

            } else {
                if (detailsData != null) {


                    // Without a forced offer, the upsell is offered only if its discount is
                    // strictly greater than the current plan's. The current plan's details are
                    // looked up by its key; if that key is not found, no upsell is offered.
                    DetailsData currentDetails = flexiplan.getData().getAttribute().getFlexiResponse().getmDetails().get(combination.getCombination());
                    if (currentDetails != null && detailsData.getDiscount() > currentDetails.getDiscount()) {
                        combination.setUpsalingAvailable(true);
                        combination.setUpSalingDetailsData(detailsData);

                        String bonusValue = resolveUpsalingShakeBonus(detailsData.getPrice());
                        combination.setBonousUpsaling(bonusValue);
                    } else combination.setUpsalingAvailable(false);


                } else combination.setUpsalingAvailable(false);

            }

        }

    }

    /**
     * Rewrites each entry in place and returns the same list object. populateChips passes its own
     * copy, so the enabled-data list the values came from keeps its raw strings.
     */
    private ArrayList<String> formatDataList(ArrayList<String> dataList) {


        for (int i = 0; i < dataList.size(); i++) {
            String validDataValue = formatDataAmount(dataList.get(i));
            dataList.set(i, validDataValue);
        }

        return dataList;
    }

    /**
     * Builds an upsell key from a candidate internet label. It reuses the current type, voice,
     * SMS, validity and service parts, so only the data part differs from the current key. A GB
     * label is always converted as label × 1024, truncated, with no resolveServerData lookup, so
     * '1.5 GB' gives 'D1536'. If any other part is empty, no key is checked and availability stays
     * false as checkUpsalingOffer set it.
     */
    private void updateUpsalingData(String data) {

        combination.setTvDataUpsaling(data);

        String cleanData = data.replaceAll("[^0-9?!\\\\.]", "");


        if (data.contains("GB")) {
            Double intData = Double.valueOf(cleanData) * 1024;


            Integer intDataOut = intData.intValue();


            combination.setDataUpsaling("D" + intDataOut.toString());

        } else combination.setDataUpsaling("D" + cleanData);


        if (!TextUtils.isEmpty(combination.getType()) &&
                !TextUtils.isEmpty(combination.getVoice()) &&
                !TextUtils.isEmpty(combination.getDataUpsaling()) &&
                !TextUtils.isEmpty(combination.getSms()) &&
                !TextUtils.isEmpty(combination.getValidity())

                ) {
            String _combination = "Flexi" + combination.getType() + combination.getVoice() + combination.getDataUpsaling() + combination.getSms() + combination.getValidity() + combination.getService();


            AppLogger.logTagged("getUpsalingCombination", "" + _combination);
            updateUpsalingDetails(_combination, false);
        }


    }


    /**
     * Returns the live shared object, so later selections keep changing what the caller holds.
     */
    public DetailsCombination getCombination() {
        return combination;
    }

    /**
     * Wires views and listeners once. A null rootView skips everything and leaves every view field
     * null. The observers are bound to lifecycleOwner, so LiveData delivers changes only while the
     * owner is at least started.
     */
    private void initViews() {

        if (this.rootView == null)
            return;

        refreshLayout = rootView.findViewById(R.id.llRefresh);
        serviceLayout = rootView.findViewById(R.id.llService);

        internetData.observe(lifecycleOwner, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                updateCombination();
            }
        });

        voiceData.observe(lifecycleOwner, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                updateCombination();
            }
        });

        validityData.observe(lifecycleOwner, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                updateCombination();
            }
        });

        smsData.observe(lifecycleOwner, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                updateCombination();
            }
        });
        // Shows the description of the Service whose front label equals the chosen label. The view
        // is hidden when that entry has no description or when no entry matches. The break keeps a
        // found description visible; every entry examined before the match sets the view to GONE
        // first.
        serviceData.observe(lifecycleOwner, new Observer<String>() {
            @Override
            public void onChanged(String s) {


                ArrayList<Service> serviceList = flexiplan.getData().getAttribute().getFlexiResponse().getmMap().getmService();
                for (int i = 0; i < serviceList.size(); i++) {
                    if (serviceList.get(i).getFront() != null && serviceList.get(i).getFront().equals(s)) {

                        if (serviceList.get(i).getDescription() != null) {
                            serviceDescription.setVisibility(View.VISIBLE);
                            serviceDescription.setText(serviceList.get(i).getDescription());
                            break;
                        }
                        serviceDescription.setVisibility(View.GONE);
                    } else serviceDescription.setVisibility(View.GONE);


                }

                updateCombination();
            }
        });

        // Resets the picker to the server defaults. The tap returns early when isThrottleElapsed
        // reports false, and it does nothing at all when no plan is loaded.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (session != null && !session.isThrottleElapsed())
                    return;

                if (flexiplan != null && flexiplan.getData() != null && flexiplan.getData().getAttribute() != null) {

                    if (!internetChips.isEmpty())
                        selectDefaultChip(PackCategory.INTERNET);
                    if (!voiceChips.isEmpty())
                        selectDefaultChip(PackCategory.VOICE);
                    if (!smsChips.isEmpty())
                        selectDefaultChip(PackCategory.SMS);
                    // Validity chips are reset first because selectDefaultChip only highlights and
                    // never clears. Its validity default then posts to validityData, which
                    // rebuilds the key, and reapplies that day's enabled lists.
                    if (!validityChips.isEmpty()) {

                        for (int i = 0; i < validityChips.size(); i++) {
                            validityChips.get(i).setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_default));
                            validityChips.get(i).setTextColor(context.getResources().getColor(R.color.colorText_Black));
                        }
                        selectDefaultChip(PackCategory.VALIDITY);
                    }
                    if (!serviceChips.isEmpty())
                        selectDefaultChip(PackCategory.SERVICE);

                    // The voice switch is synced last to mVoiceType (1 on, 0 off). setChecked
                    // notifies the switch listener only on an actual change, and that listener
                    // reloads the voice chips for the chosen day.
                    if (flexiplan.getData().getAttribute().getSelected() != null) {
                        Selected selected = flexiplan.getData().getAttribute().getSelected();

                        if (selected.getmVoiceType() != null) {
                            if (selected.getmVoiceType() == 1) {
                                if (!voiceSwitch.isChecked())
                                    voiceSwitch.setChecked(true);
                            } else if (selected.getmVoiceType() == 0) {
                                if (voiceSwitch.isChecked())
                                    voiceSwitch.setChecked(false);
                            }
                        }
                    }
                }
            }
        });


        serviceDescription = rootView.findViewById(R.id.tvServiceDescription);


        telenorVoiceText = rootView.findViewById(R.id.tvVoiceTelenor);
        anyNumberVoiceText = rootView.findViewById(R.id.tvVoiceAnyNumber);


        voiceSwitch = (SwitchCompat) rootView.findViewById(R.id.switchVoice);


        // Swaps the label colours and voiceEnabled, then rebuilds the voice chips from the chosen
        // day's voice-on or voice-off list. selectedValidity must already be set, because its
        // digits form the day: '7 days' gives '7' and the lookup key 'day_7'. A missing day entry
        // returns after the first rebuild.
        voiceSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        AppLogger.logTagged("switchVoice", isChecked + "");

                        if (isChecked) {

                            anyNumberVoiceText.setTextColor(context.getResources().getColor(R.color.colorText_Black));
                            voiceEnabled = true;
                            telenorVoiceText.setTextColor(context.getResources().getColor(R.color.color_flexi_switch_default));
                        } else {
                            telenorVoiceText.setTextColor(context.getResources().getColor(R.color.colorText_Black));


                            voiceEnabled = false;
                            anyNumberVoiceText.setTextColor(context.getResources().getColor(R.color.color_flexi_switch_default));

                        }

                        String day = selectedValidity.replaceAll("\\D+", "");
                        // The day is posted only so the internet observer runs updateCombination.
                        // The observer ignores the value, so the key picks up the new 'A' or 'O'
                        // type before the voice chips change.
                        internetData.setValue(day);

                        if (flexiplan.getData().getAttribute().getFlexiResponse() == null)
                            return;


                        if (flexiplan.getData().getAttribute().getFlexiResponse().getmEnabled() != null) {
                            EnabledData enabledData = flexiplan.getData().getAttribute().getFlexiResponse().getmEnabled().get("day_" + day);
                            if (enabledData == null)
                                return;

                            if (voiceEnabled) {
                                AppLogger.logTagged("day", day);
                                if (enabledData.getVoiceOn() != null && !enabledData.getVoiceOn().isEmpty()) {
                                    populateChips(enabledData.getVoiceOn(), PackCategory.VOICE);

                                }

                            } else {

                                if (enabledData.getmVoiceOff() != null && !enabledData.getmVoiceOff().isEmpty()) {

                                    populateChips(enabledData.getmVoiceOff(), PackCategory.VOICE);
                                }

                            }

                            // Rebuilds again after populateChips, which may have disabled the
                            // current voice label and moved the selection to a default.
                            updateCombination();
                        }

                    }
                });


        internetItems = rootView.findViewById(R.id.llInternetItems);
        voiceItems = rootView.findViewById(R.id.llVoiceItems);
        validityItems = rootView.findViewById(R.id.llValidityItems);
        smsItems = rootView.findViewById(R.id.llSMSItems);
        serviceItems = rootView.findViewById(R.id.llServiceItems);


    }

    /**
     * Un-highlights every internet chip flagged available (id 1), highlights the tapped chip with
     * white text, stores its label and posts it so the observer rebuilds the key. restoreHistory
     * also reaches this through callOnClick.
     */
    private OnClickListener internetClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            for (int i = 0; i < internetChips.size(); i++) {

                if (internetChips.get(i).getBackground() != context.getResources().getDrawable(R.drawable.flexiplan_chip_disable)) {
                    if (internetChips.get(i).getId() == getSelectedId()) {
                        internetChips.get(i).setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_default_intrernet));
                        internetChips.get(i).setTextColor(context.getResources().getColor(R.color.colorText_Black));
                    }
                }

            }

            v.setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_internet));
            TextView selectedChip = (TextView) v;

            selectedChip.setTextColor(context.getResources().getColor(R.color.colorWhite));
            selectedInternet = selectedChip.getText().toString();

            internetData.setValue(selectedInternet);

        }
    };
    private OnClickListener voiceClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < voiceChips.size(); i++) {

                if (voiceChips.get(i).getId() == getSelectedId()) {
                    voiceChips.get(i).setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_default_voice));
                    voiceChips.get(i).setTextColor(context.getResources().getColor(R.color.colorText_Black));
                }

            }
            v.setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_voice));

            TextView selectedChip = (TextView) v;
            selectedChip.setTextColor(context.getResources().getColor(R.color.colorWhite));

            selectedVoice = selectedChip.getText().toString();

            voiceData.setValue(selectedVoice);
        }
    };

    /**
     * Resets every validity chip, since validity chips are never flagged or disabled. Posting the
     * label rebuilds the key once with the old availability. The day's enabled lists then filter
     * the other categories and may move their selections to defaults, so updateCombination runs
     * again to capture those moves. Example: '30 days' looks up 'day_30'. With a null enabled map
     * only the first rebuild happens.
     */
    private OnClickListener validityClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            for (int i = 0; i < validityChips.size(); i++) {
                validityChips.get(i).setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_default_validity));
                validityChips.get(i).setTextColor(context.getResources().getColor(R.color.colorText_Black));
            }
            v.setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_validity));

            TextView selectedChip = (TextView) v;
            selectedChip.setTextColor(context.getResources().getColor(R.color.colorWhite));

            selectedValidity = selectedChip.getText().toString();

            validityData.setValue(selectedValidity);
            String day = selectedChip.getText().toString().replace(daysUnit, "");
            if (flexiplan.getData().getAttribute().getFlexiResponse().getmEnabled() != null) {
                EnabledData enabledData = flexiplan.getData().getAttribute().getFlexiResponse().getmEnabled().get("day_" + day);
                applyEnabledData(enabledData);
                updateCombination();
            }


        }
    };
    /**
     * Same highlight pattern as voice. The posted label makes the service observer update the
     * description before it rebuilds the key.
     */
    private OnClickListener serviceClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            for (int i = 0; i < serviceChips.size(); i++) {

                if (serviceChips.get(i).getId() == getSelectedId()) {
                    serviceChips.get(i).setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_default_service));
                    serviceChips.get(i).setTextColor(context.getResources().getColor(R.color.colorText_Black));
                }

            }
            v.setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_service));

            TextView selectedChip = (TextView) v;
            selectedChip.setTextColor(context.getResources().getColor(R.color.colorWhite));
            selectedService = selectedChip.getText().toString();


            serviceData.setValue(selectedService);
        }
    };
    /**
     * Same pattern as the internet listener, applied to SMS chips.
     */
    private OnClickListener smsClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < smsChips.size(); i++) {

                if (smsChips.get(i).getBackground() != context.getResources().getDrawable(R.drawable.flexiplan_chip_disable)) {
                    if (smsChips.get(i).getId() == getSelectedId()) {
                        smsChips.get(i).setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_default_sms));
                        smsChips.get(i).setTextColor(context.getResources().getColor(R.color.colorText_Black));
                    }
                }

            }
            v.setBackground(context.getResources().getDrawable(R.drawable.flexiplan_chip_sms));
            TextView selectedChip = (TextView) v;
            selectedChip.setTextColor(context.getResources().getColor(R.color.colorWhite));
            selectedSms = selectedChip.getText().toString();
            smsData.setValue(selectedSms);


        }
    };

    /**
     * Inflates one row layout for the category and fills its chip slots in data order: data[0]
     * into chip1 through data[3] into chip4, with internet labels formatted by setDataText. With
     * twoColumns true, the fourth slot's container is hidden and data[3] is skipped, so a row
     * holds three chips. Entries beyond the last slot are ignored, which is why callers pass at
     * most three or four. Filled chips are made visible and bound; unfilled slots keep the
     * layout's own visibility.
     */
    private void addChipRow(LinearLayout rootLayout, ArrayList<String> data, PackCategory packCategory, boolean twoColumns) {

        View chipLayout = null;

        switch (packCategory) {


            case SERVICE:
                // Inflating with a null parent drops the row root's layout_ attributes; addView at
                // the end gives it the LinearLayout's default params.
                chipLayout = inflater.inflate(R.layout.flexiplan_round_item_line_service, null);
                break;
            case VALIDITY:
                chipLayout = inflater.inflate(R.layout.flexiplan_round_item_line_validity, null);
                break;

            case INTERNET:
                chipLayout = inflater.inflate(R.layout.flexiplan_round_item_line_internet, null);
                break;

            case VOICE:
                chipLayout = inflater.inflate(R.layout.flexiplan_round_item_line_voice, null);
                break;

            case SMS:
                chipLayout = inflater.inflate(R.layout.flexiplan_round_item_line_sms, null);


                break;

        }
        if (chipLayout == null)
            return;

        LinearLayout fourthChipLayout = chipLayout.findViewById(R.id.llchip4);

        TextView chip1 = chipLayout.findViewById(R.id.chip1);
        TextView chip2 = chipLayout.findViewById(R.id.chip2);
        TextView chip3 = chipLayout.findViewById(R.id.chip3);
        TextView chip4 = chipLayout.findViewById(R.id.chip4);

        if (twoColumns) {
            fourthChipLayout.setVisibility(View.GONE);
        }

        for (int i = 0; i < data.size(); i++) {

            if (i == 0) {
                if (packCategory.equals(PackCategory.INTERNET))
                    setDataText(chip1, data.get(0));

                else
                    chip1.setText(data.get(0));
                chip1.setVisibility(View.VISIBLE);

                bindChip(packCategory, chip1);
            }

            if (i == 1) {
                if (packCategory.equals(PackCategory.INTERNET))
                    setDataText(chip2, data.get(1));

                else
                    chip2.setText(data.get(1));
                chip2.setVisibility(View.VISIBLE);
                bindChip(packCategory, chip2);
            }
            if (i == 2) {
                if (packCategory.equals(PackCategory.INTERNET))
                    setDataText(chip3, data.get(2));

                else
                    chip3.setText(data.get(2));
                chip3.setVisibility(View.VISIBLE);

                bindChip(packCategory, chip3);
            }
            if (!twoColumns && i == 3) {

                if (packCategory.equals(PackCategory.INTERNET))
                    setDataText(chip4, data.get(3));

                else
                    chip4.setText(data.get(3));
                chip4.setVisibility(View.VISIBLE);
                bindChip(packCategory, chip4);
            }


        }


        rootLayout.addView(chipLayout);

    }

    /**
     * Flags each chip of a category as available or disabled against the allowed raw values for
     * the chosen validity. The values are first turned into chip labels on a copy: service codes
     * become front labels, voice gets ' mins' and SMS gets ' SMS'. Internet values are formatted
     * further down by formatDataList. Validity has no filtering branch below.
     */
    private void populateChips(ArrayList<String> data, PackCategory packCategory) {
        ArrayList<String> list = new ArrayList<>(data);


        for (int i = 0; i < list.size(); i++) {

            switch (packCategory) {


                case SERVICE:

                    ArrayList<Service> serviceList = flexiplan.getData().getAttribute().getFlexiResponse().getmMap().getmService();
                    if (!serviceList.isEmpty()) {
                        for (int j = 0; j < serviceList.size(); j++) {

                            // A code with no matching Service keeps its raw code, which then
                            // matches no chip label.
                            if (list.get(i).equals(serviceList.get(j).getSubscribeCode()))
                                list.set(i, serviceList.get(j).getFront());
                        }

                    }

                    break;
                case VALIDITY:
                    list.set(i, list.get(i) + daysUnit);
                    break;

                case INTERNET:
                    break;

                case VOICE:
                    list.set(i, list.get(i) + minsUnit);
                    break;

                case SMS:
                    list.set(i, list.get(i) + " SMS");
                    break;

            }
        }

        // Collects the labels just disabled, so restoreSelectedChip can avoid choosing a disabled
        // default.
        ArrayList<String> updatedChipList = new ArrayList<>();

        switch (packCategory) {


            case SERVICE:
                if (serviceChips != null && !serviceChips.isEmpty()) {
                    boolean mustRestore = false;
                    for (int i = 0; i < serviceChips.size(); i++) {

                        AppLogger.logTagged("_values", list.toString());
                        // A listed chip is flagged available, and its style is reset only when it
                        // is not the current selection, so the highlight survives. Its label is
                        // removed once from the list, so a second chip with the same label is
                        // treated as unlisted.
                        if (list.contains(serviceChips.get(i).getText().toString())) {


                            serviceChips.get(i).setId(getSelectedId());

                            String selectedChip = serviceChips.get(i).getText().toString();

                            if (!selectedService.equals(selectedChip))
                                styleChip(serviceChips.get(i), true, packCategory);

                            list.remove(serviceChips.get(i).getText().toString());

                        } else if (!serviceChips.get(i).getText().toString().toLowerCase().equals("none")) {
                            serviceChips.get(i).setId(getUnselectedId());

                            styleChip(serviceChips.get(i), false, packCategory);

                            String selectedChip = serviceChips.get(i).getText().toString();

                            updatedChipList.add(serviceChips.get(i).getText().toString());

                            if (selectedService.equals(selectedChip)) {

                                mustRestore = true;
                            }

                        } else {
                            serviceChips.get(i).setId(getSelectedId());

                            String selectedChip = serviceChips.get(i).getText().toString();
                            if (!selectedService.equals(selectedChip))
                                styleChip(serviceChips.get(i), true, packCategory);

                            list.remove(serviceChips.get(i).getText().toString());

                        }


                    }
                    // Chip 0's flag is forced to 1 after the loop; any disabled styling the loop
                    // gave it is kept.
                    serviceChips.get(0).setId(getSelectedId());

                    if (mustRestore)
                        restoreSelectedChip(packCategory, updatedChipList);

                } else return;
                break;

            case VALIDITY:

                break;

            // Internet values are raw MB strings, so they are formatted into the same GB/MB text
            // as the chips before comparing. Otherwise this follows the service branch, without
            // the 'None' exception.
            case INTERNET:
                if (internetChips != null && !internetChips.isEmpty()) {
                    boolean mustRestore = false;
                    ArrayList<String> formattedDataList = formatDataList(list);
                    AppLogger.logTagged("_values", formattedDataList.toString());

                    for (int i = 0; i < internetChips.size(); i++) {

                        AppLogger.logTagged("_values", formattedDataList.toString());

                        if (formattedDataList.contains(internetChips.get(i).getText().toString())) {
                            internetChips.get(i).setId(getSelectedId());


                            if (!internetChips.get(i).getText().toString().equals(this.selectedInternet))
                                styleChip(internetChips.get(i), true, packCategory);


                            formattedDataList.remove(internetChips.get(i).getText().toString());

                        } else {
                            internetChips.get(i).setId(getUnselectedId());

                            styleChip(internetChips.get(i), false, packCategory);

                            updatedChipList.add(internetChips.get(i).getText().toString());

                            if (internetChips.get(i).getText().toString().equals(this.selectedInternet)) {
                                //Reset Data
                                mustRestore = true;

                            }

                        }


                    }

                    if (mustRestore)
                        restoreSelectedChip(packCategory, updatedChipList);
                } else return;
                break;

            // Same rule as internet, with labels already given ' mins' above; a disabled current
            // label triggers restoreSelectedChip.
            case VOICE:
                if (voiceChips != null && !voiceChips.isEmpty()) {
                    boolean voiceUpdated = false;
                    for (int i = 0; i < voiceChips.size(); i++) {

                        AppLogger.logTagged("_values", list.toString());
                        if (list.contains(voiceChips.get(i).getText().toString())) {
                            voiceChips.get(i).setId(getSelectedId());


                            String selectedVoiceTmp = voiceChips.get(i).getText().toString();
                            if (!selectedVoiceTmp.equals(this.selectedVoice))
                                styleChip(voiceChips.get(i), true, packCategory);


                            list.remove(voiceChips.get(i).getText().toString());

                        } else {
                            voiceChips.get(i).setId(getUnselectedId());

                            styleChip(voiceChips.get(i), false, packCategory);

                            String selectedVoiceTmp = voiceChips.get(i).getText().toString();

                            updatedChipList.add(voiceChips.get(i).getText().toString());

                            if (selectedVoiceTmp.equals(this.selectedVoice)) {
                                AppLogger.logTagged("voiceText", selectedVoiceTmp);
                                voiceUpdated = true;
                            }


                        }


                    }

                    if (voiceUpdated)
                        restoreSelectedChip(packCategory, updatedChipList);

                } else return;
                break;

            // Same rule as voice, with labels already given ' SMS' above.
            case SMS:

                if (smsChips != null && !smsChips.isEmpty()) {
                    boolean mustRestore = false;
                    for (int i = 0; i < smsChips.size(); i++) {

                        AppLogger.logTagged("_values", list.toString());

                        if (list.contains(smsChips.get(i).getText().toString())) {
                            smsChips.get(i).setId(getSelectedId());

                            String selectedChip = smsChips.get(i).getText().toString();
                            if (!selectedChip.equals(this.selectedSms))
                                styleChip(smsChips.get(i), true, packCategory);


                            list.remove(smsChips.get(i).getText().toString());
                        } else {
                            smsChips.get(i).setId(getUnselectedId());

                            styleChip(smsChips.get(i), false, packCategory);
                            String selectedChip = smsChips.get(i).getText().toString();

                            updatedChipList.add(smsChips.get(i).getText().toString());

                            if (selectedChip.equals(this.selectedSms)) {
                                mustRestore = true;

                            }


                        }


                    }
                    if (mustRestore)
                        restoreSelectedChip(packCategory, updatedChipList);

                } else return;
                break;


        }

    }

    /**
     * Highlights the chip at the category's default index from Selected and stores its label,
     * falling back to chip 0 when the index is null or past the end. Example: voice index 2 with
     * four chips picks the third; index 5 picks the first. A negative index passes the size check
     * but matches no position, so nothing is chosen. Nothing happens without a Selected record.
     * Only VALIDITY posts to LiveData, so the other categories reach the key when validity,
     * rendered last, rebuilds it.
     */
    private void selectDefaultChip(PackCategory packCategory) {
        if (flexiplan.getData().getAttribute().getSelected() != null) {
            Selected selected = flexiplan.getData().getAttribute().getSelected();

            switch (packCategory) {

                case INTERNET:

                    if (!internetChips.isEmpty() && selected.getInternet() != null && internetChips.size() >= selected.getInternet() + 1) {
                        for (int i = 0; i < internetChips.size(); i++) {

                            if (i == selected.getInternet()) {
                                internetChips.get(i).setBackground(context.getResources().getDrawable((R.drawable.flexiplan_chip_internet)));
                                internetChips.get(i).setTextColor(ContextCompat.getColor(context, R.color.colorWhite));


                                this.selectedInternet = internetChips.get(i).getText().toString();

                                return;


                            }
                        }

                    } else if (!internetChips.isEmpty()) {
                        internetChips.get(0).setBackground(context.getResources().getDrawable((R.drawable.flexiplan_chip_internet)));
                        internetChips.get(0).setTextColor(ContextCompat.getColor(context, R.color.colorWhite));


                        this.selectedInternet = internetChips.get(0).getText().toString();


                    }
                    break;


                case VOICE:
                    if (!voiceChips.isEmpty() && selected.getVoice() != null && voiceChips.size() >= selected.getVoice() + 1) {
                        for (int i = 0; i < voiceChips.size(); i++) {

                            if (i == selected.getVoice()) {
                                voiceChips.get(i).setBackground(context.getResources().getDrawable((R.drawable.flexiplan_chip_voice)));
                                voiceChips.get(i).setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                                voiceChips.get(i).setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                                this.selectedVoice = voiceChips.get(i).getText().toString();

                                return;
                            }
                        }

                    } else if (!voiceChips.isEmpty()) {
                        voiceChips.get(0).setBackground(context.getResources().getDrawable((R.drawable.flexiplan_chip_voice)));
                        voiceChips.get(0).setTextColor(ContextCompat.getColor(context, R.color.colorWhite));

                        this.selectedVoice = voiceChips.get(0).getText().toString();
                    }

                    break;

                case SMS:
                    if (!smsChips.isEmpty() && selected.getSms() != null && smsChips.size() >= selected.getSms() + 1) {

                        for (int i = 0; i < smsChips.size(); i++) {

                            if (i == selected.getSms()) {
                                smsChips.get(i).setBackground(context.getResources().getDrawable((R.drawable.flexiplan_chip_sms)));
                                smsChips.get(i).setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                                this.selectedSms = smsChips.get(i).getText().toString();

                                return;
                            }

                        }

                    } else if (!smsChips.isEmpty()) {
                        smsChips.get(0).setBackground(context.getResources().getDrawable((R.drawable.flexiplan_chip_sms)));
                        smsChips.get(0).setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                        this.selectedSms = smsChips.get(0).getText().toString();

                    }
                    break;

                case VALIDITY:
                    if (!validityChips.isEmpty() && selected.getDay() != null && validityChips.size() >= selected.getDay() + 1) {
                        for (int i = 0; i < validityChips.size(); i++) {

                            if (i == selected.getDay()) {
                                validityChips.get(i).setBackground(context.getResources().getDrawable((R.drawable.flexiplan_chip_validity)));
                                validityChips.get(i).setTextColor(ContextCompat.getColor(context, R.color.colorWhite));

                                this.selectedValidity = validityChips.get(i).getText().toString();

                                // Posting here runs updateCombination through the observer before
                                // applyEnabledData filters the other categories. Unlike the
                                // validity click listener, no second rebuild follows.
                                validityData.setValue(selectedValidity);
                                if (flexiplan.getData().getAttribute().getFlexiResponse().getmEnabled() != null) {
                                    String day = validityChips.get(i).getText().toString().replace(daysUnit, "");
                                    EnabledData enabledData = flexiplan.getData().getAttribute().getFlexiResponse().getmEnabled().get("day_" + day);
                                    applyEnabledData(enabledData);
                                }

                                return;
                            }


                        }

                    } else if (!validityChips.isEmpty()) {
                        validityChips.get(0).setBackground(context.getResources().getDrawable((R.drawable.flexiplan_chip_validity)));
                        validityChips.get(0).setTextColor(ContextCompat.getColor(context, R.color.colorWhite));

                        this.selectedValidity = validityChips.get(0).getText().toString();

                        validityData.setValue(selectedValidity);
                        if (flexiplan.getData().getAttribute().getFlexiResponse().getmEnabled() != null) {
                            String day = validityChips.get(0).getText().toString().replace(daysUnit, "");
                            EnabledData enabledData = flexiplan.getData().getAttribute().getFlexiResponse().getmEnabled().get("day_" + day);
                            applyEnabledData(enabledData);
                        }
                    }


                    break;
                case SERVICE:
                    if (!serviceChips.isEmpty() && selected.getService() != null && serviceChips.size() >= selected.getService() + 1) {
                        for (int i = 0; i < serviceChips.size(); i++) {

                            if (i == selected.getService()) {
                                serviceChips.get(i).setBackground(context.getResources().getDrawable((R.drawable.flexiplan_chip_service)));
                                serviceChips.get(i).setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                                this.selectedService = serviceChips.get(i).getText().toString();
                                return;
                            }

                        }

                    } else if (!serviceChips.isEmpty()) {
                        serviceChips.get(0).setBackground(context.getResources().getDrawable((R.drawable.flexiplan_chip_service)));
                        serviceChips.get(0).setTextColor(ContextCompat.getColor(context, R.color.colorWhite));

                        this.selectedService = serviceChips.get(0).getText().toString();


                    }

                    break;
            }
        }
    }

    /**
     * Taps the available chip whose label matches a history value. Internet values are full labels
     * such as '1.5 GB'; voice and SMS values are bare numbers and get ' mins' or ' SMS' added.
     * callOnClick runs the category listener, so highlight, selection and key update as for a user
     * tap. Service and validity are not handled here.
     */
    private void restoreHistoryChip(PackCategory type, String value) {

        AppLogger.logTagged("setHistorySelected", "called");
        switch (type) {


            case SERVICE:
                break;
            case VALIDITY:
                break;
            case INTERNET:
                if (!internetChips.isEmpty()) {
                    AppLogger.logTagged("setHistorySelected-data", "called");

                    for (int i = 0; i < internetChips.size(); i++) {
                        if (internetChips.get(i).getId() == getSelectedId() && internetChips.get(i).getText().toString().equals(value)) {
                            internetChips.get(i).callOnClick();
                            break;
                        }

                    }
                }


                break;
            case VOICE:
                if (!voiceChips.isEmpty()) {
                    for (int i = 0; i < voiceChips.size(); i++) {

                        if (voiceChips.get(i).getId() == getSelectedId() && voiceChips.get(i).getText().toString().equals(value + " mins")) {
                            voiceChips.get(i).callOnClick();
                            break;
                        }

                    }
                }

                break;
            case SMS:
                if (!smsChips.isEmpty()) {
                    for (int i = 0; i < smsChips.size(); i++) {

                        if (smsChips.get(i).getId() == getSelectedId() && smsChips.get(i).getText().toString().equals(value + " SMS")) {
                            smsChips.get(i).callOnClick();
                            break;
                        }


                    }

                }
                break;
        }
    }

    /**
     * Reapplies a past purchase. The first non-zero of data ('0 MB' counts as zero), voice and SMS
     * is restored first and set to null so the later blocks skip it. The rest follow in order:
     * data, voice, SMS, then validity, service and the voice switch. data is always dereferenced;
     * voice is read when data is '0 MB', and sms when voice is also '0'. A zero value that reaches
     * a later block is still looked up, so voice '0' searches for '0 mins'.
     */
    void restoreHistory(String data, String voice, String day, String sms, String type, String service) {


        if (!data.equals("0 MB")) {
            restoreHistoryChip(PackCategory.INTERNET, data);
            data = null;
        } else if (!voice.equals("0")) {
            restoreHistoryChip(PackCategory.VOICE, voice);
            voice = null;

        } else if (!sms.equals("0")) {
            restoreHistoryChip(PackCategory.SMS, sms);
            sms = null;

        }

        AppLogger.logTagged("setHistorySelected", "called");
        if (data != null && !internetChips.isEmpty()) {
            AppLogger.logTagged("setHistorySelected-data", "called");

            for (int i = 0; i < internetChips.size(); i++) {
                if (internetChips.get(i).getId() == getSelectedId() && internetChips.get(i).getText().toString().equals(data)) {
                    internetChips.get(i).callOnClick();
                    break;
                }

            }
        }
        if (voice != null && !voiceChips.isEmpty()) {
            for (int i = 0; i < voiceChips.size(); i++) {

                if (voiceChips.get(i).getId() == getSelectedId() && voiceChips.get(i).getText().toString().equals(voice + " mins")) {
                    voiceChips.get(i).callOnClick();
                    break;
                }

            }
        }

        if (sms != null && !smsChips.isEmpty()) {
            for (int i = 0; i < smsChips.size(); i++) {

                if (smsChips.get(i).getId() == getSelectedId() && smsChips.get(i).getText().toString().equals(sms + " SMS")) {
                    smsChips.get(i).callOnClick();
                    break;
                }


            }

        }

        // Validity is matched by label alone, without the id flag, because validity chips never
        // receive one. The tap then refilters the other categories for that day, which may move
        // the selections just restored.
        if (!validityChips.isEmpty()) {
            for (int i = 0; i < validityChips.size(); i++) {
                if (validityChips.get(i).getText().toString().equals(day + " days")) {
                    validityChips.get(i).callOnClick();
                    break;
                }

            }
        }

        if (service != null && !service.isEmpty()) {
            if (!serviceChips.isEmpty()) {
                for (int i = 0; i < serviceChips.size(); i++) {

                    if (serviceChips.get(i).getId() == getSelectedId() && serviceChips.get(i).getText().toString().equals(service)) {
                        serviceChips.get(i).callOnClick();
                        break;
                    }

                }
            }
        }

        // Type 'A' or 'O' sets the switch; any other value leaves it unchanged. setChecked
        // notifies the listener only on an actual change.
        if ("A".equals(type) && !voiceSwitch.isChecked()) {
            voiceSwitch.setChecked(true);
        } else if ("O".equals(type) && voiceSwitch.isChecked()) {
            voiceSwitch.setChecked(false);
        }

    }

    /**
     * Splits the values into rows: three per row when deviceWidth is below 480, otherwise four,
     * with any remainder as a shorter last row. Example: seven values give rows of 3, 3 and 1 on a
     * narrow device, and 4 and 3 on a wide one. Values are passed raw because addChipRow formats
     * them. The default is selected only after all rows exist, so its index can reach any row.
     */
    private void renderInternetItems(ArrayList<String> data) {

        ArrayList<String> subData = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            String dataFor_one = data.get(i);
            subData.add(dataFor_one);
            if (deviceWidth < widthThreshold) {
                if (subData.size() == 3) {
                    addChipRow(internetItems, subData, PackCategory.INTERNET, true);
                    subData.clear();
                }
            } else if (subData.size() == 4) {
                addChipRow(internetItems, subData, PackCategory.INTERNET, false);

                subData.clear();
            }

        }

        if (!subData.isEmpty()) {


            if (deviceWidth < widthThreshold) {
                addChipRow(internetItems, subData, PackCategory.INTERNET, true);
                subData.clear();
            } else {

                addChipRow(internetItems, subData, PackCategory.INTERNET, false);

                subData.clear();
            }

        }

        selectDefaultChip(PackCategory.INTERNET);
    }

    /**
     * Scans from index for the first internet chip not flagged -1 and builds the upsell key from
     * its label. Chips that populateChips has never flagged count as available. If none remain, no
     * key is built and availability stays false.
     */
    private void loadNextInternetData(int index) {

        for (int i = index; i < internetChips.size(); i++) {

            if (internetChips.get(i).getId() != getUnselectedId()) {
                AppLogger.logTagged("NextData2", internetChips.get(i).getText().toString());
                updateUpsalingData(internetChips.get(i).getText().toString());
                break;
            }

        }
    }

    /**
     * Same row splitting as renderInternetItems, using each Service's front label as chip text;
     * populateChips maps subscribe codes to these labels so they can match.
     */
    private void renderServiceItems(ArrayList<Service> data) {

        ArrayList<String> subData = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            String dataFor_one = data.get(i).getFront();
            subData.add(dataFor_one);
            if (deviceWidth < widthThreshold) {
                if (subData.size() == 3) {
                    addChipRow(serviceItems, subData, PackCategory.SERVICE, true);
                    subData.clear();
                }
            } else if (subData.size() == 4) {
                addChipRow(serviceItems, subData, PackCategory.SERVICE, false);

                subData.clear();
            }

        }

        if (!subData.isEmpty()) {

            if (deviceWidth < widthThreshold) {
                addChipRow(serviceItems, subData, PackCategory.SERVICE, true);
                subData.clear();
            } else {
                addChipRow(serviceItems, subData, PackCategory.SERVICE, false);

                subData.clear();
            }


        }


        selectDefaultChip(PackCategory.SERVICE);
    }

    /**
     * Same row splitting. Chips read '<n> SMS', the form that populateChips, restoreHistory and
     * updateCombination expect.
     */
    private void renderSmsItems(ArrayList<String> data) {

        ArrayList<String> subData = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            String dataFor_one = data.get(i) + " SMS";
            subData.add(dataFor_one);
            if (deviceWidth < widthThreshold) {
                if (subData.size() == 3) {
                    addChipRow(smsItems, subData, PackCategory.SMS, true);
                    subData.clear();
                }
            } else if (subData.size() == 4) {
                addChipRow(smsItems, subData, PackCategory.SMS, false);

                subData.clear();
            }

        }

        if (!subData.isEmpty()) {

            if (deviceWidth < widthThreshold) {
                addChipRow(smsItems, subData, PackCategory.SMS, true);
                subData.clear();
            } else {
                addChipRow(smsItems, subData, PackCategory.SMS, false);

                subData.clear();
            }


        }

        selectDefaultChip(PackCategory.SMS);
    }

    /**
     * Same row splitting with daysUnit appended. The validity listener strips daysUnit back off to
     * build the 'day_<n>' lookup, so both must use the same suffix.
     */
    private void renderValidityItems(ArrayList<String> data) {

        ArrayList<String> subData = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            String dataFor_one = data.get(i) + daysUnit;
            subData.add(dataFor_one);
            if (deviceWidth < widthThreshold) {
                if (subData.size() == 3) {
                    addChipRow(validityItems, subData, PackCategory.VALIDITY, true);
                    subData.clear();
                }
            } else if (subData.size() == 4) {
                addChipRow(validityItems, subData, PackCategory.VALIDITY, false);

                subData.clear();
            }

        }

        if (!subData.isEmpty()) {
            if (deviceWidth < widthThreshold) {
                addChipRow(validityItems, subData, PackCategory.VALIDITY, true);
                subData.clear();
            } else {
                addChipRow(validityItems, subData, PackCategory.VALIDITY, false);

                subData.clear();
            }
        }

        selectDefaultChip(PackCategory.VALIDITY);
    }

    /**
     * Same row splitting with minsUnit appended to each voice value.
     */
    private void renderVoiceItems(ArrayList<String> data) {


        ArrayList<String> subData = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            String dataFor_one = data.get(i) + minsUnit;
            subData.add(dataFor_one);
            if (deviceWidth < widthThreshold) {
                if (subData.size() == 3) {
                    addChipRow(voiceItems, subData, PackCategory.VOICE, true);
                    subData.clear();
                }
            } else if (subData.size() == 4) {
                addChipRow(voiceItems, subData, PackCategory.VOICE, false);

                subData.clear();
            }

        }

        if (!subData.isEmpty()) {

            if (deviceWidth < widthThreshold) {
                addChipRow(voiceItems, subData, PackCategory.VOICE, true);
                subData.clear();
            } else {
                addChipRow(voiceItems, subData, PackCategory.VOICE, false);

                subData.clear();
            }

        }

        selectDefaultChip(PackCategory.VOICE);


    }

    public Flexiplan getFlexiplan() {
        return flexiplan;
    }

    /**
     * Builds every chip row from a new plan. The chip lists are cleared first because bindChip
     * only appends. A category's old row views are removed only when the new plan has values for
     * that category. Validity is rendered last, so its default selection rebuilds the key after
     * the other defaults exist; the voice switch is then synced to mVoiceType (1 on, 0 off).
     */
    void renderFlexiplan(Flexiplan flexiplan) {
        this.flexiplan = flexiplan;
        chipsByType.clear();
        internetChips.clear();
        smsChips.clear();
        validityChips.clear();
        voiceChips.clear();
        serviceChips.clear();


        if (flexiplan.getData().getAttribute() != null && flexiplan.getData().getAttribute().getFlexiResponse() != null) {
            FlexiplanResponse response = flexiplan.getData().getAttribute().getFlexiResponse();

            if (response.getmMap() != null) {
                if (response.getmMap().getInternet() != null && !response.getmMap().getInternet().isEmpty()) {
                    internetItems.removeAllViews();
                    renderInternetItems(response.getmMap().getInternet());
                }

                if (response.getmMap().getVoice() != null && !response.getmMap().getVoice().isEmpty()) {
                    voiceItems.removeAllViews();
                    renderVoiceItems(response.getmMap().getVoice());
                }

                if (response.getmMap().getSms() != null && !response.getmMap().getSms().isEmpty()) {
                    smsItems.removeAllViews();
                    renderSmsItems(response.getmMap().getSms());
                }
                // The service row shows only when getIsflexiServicesEnable is 1, the day list is
                // present and the service list is non-empty; otherwise it is hidden.
                if (flexiplan.getData().getAttribute().getIsflexiServicesEnable() != null && flexiplan.getData().getAttribute().getIsflexiServicesEnable() == 1) {
                    if (response.getmMap().getDay() != null && response.getmMap().getmService() != null && !response.getmMap().getmService().isEmpty()) {
                        serviceLayout.setVisibility(View.VISIBLE);
                        serviceItems.removeAllViews();
                        renderServiceItems(response.getmMap().getmService());
                    } else serviceLayout.setVisibility(View.GONE);
                } else serviceLayout.setVisibility(View.GONE);

                if (response.getmMap().getDay() != null && !response.getmMap().getDay().isEmpty()) {
                    validityItems.removeAllViews();
                    renderValidityItems(response.getmMap().getDay());
                }
            }

        }


        if (flexiplan.getData().getAttribute().getSelected() != null) {
            Selected selected = flexiplan.getData().getAttribute().getSelected();

            if (selected.getmVoiceType() != null) {
                if (selected.getmVoiceType() == 1) {
                    if (!voiceSwitch.isChecked())
                        voiceSwitch.setChecked(true);
                } else if (selected.getmVoiceType() == 0) {
                    if (voiceSwitch.isChecked())
                        voiceSwitch.setChecked(false);
                }
            }
        }

    }


    /**
     * Fills the upsell fields of combination. When getIsflexiShakeNwin is 1 and a current key
     * exists, it uses the upsell offer id from that key's details. Otherwise it falls through to
     * the next-internet-chip search below.
     */
    public void checkUpsalingOffer() {


        if (getFlexiplan().getData().getAttribute().getIsflexiShakeNwin() != null && getFlexiplan().getData().getAttribute().getIsflexiShakeNwin() == 1) {


            if (!TextUtils.isEmpty(combination.getCombination())) {

                if (getFlexiplan().getData().getAttribute().getFlexiResponse().getmDetails() != null && getFlexiplan().getData().getAttribute().getFlexiResponse().getmDetails().get(combination.getCombination()) != null) {

                    if (!TextUtils.isEmpty(getFlexiplan().getData().getAttribute().getFlexiResponse().getmDetails().get(combination.getCombination()).getmUpsellOfferId())) {
                        String upsalingOfferId = getFlexiplan().getData().getAttribute().getFlexiResponse().getmDetails().get(combination.getCombination()).getmUpsellOfferId();

                        // Splits an offer key such as 'FlexiAV100D2048S50VL7' into type, voice,
                        // MB, SMS and days, plus an optional 'P'-prefixed service part. The
                        // pattern is anchored at both ends, so find succeeds at most once.
                        final Pattern pattern = Pattern.compile("^Flexi(.)V(\\d+)D(\\d+)S(\\d+)VL(\\d+)(P(\\w+))?$");
                        final Matcher matcher = pattern.matcher(upsalingOfferId);

                        // Check all occurrences

                        while (matcher.find()) {
                            AppLogger.logTagged("upsellOfferId-match", matcher.group(0));

                            // groupCount is 7, so i runs from 1 to 6. Group 6 is the whole
                            // optional service part including its 'P', and that text is what is
                            // compared with each subscribe code; group 7 is not read. Example:
                            // voice '100' becomes '100 Mins', data '2048' goes through
                            // formatDataAmount, and validity '7' becomes '7 DAYS'.
                            for (int i = 1; i < matcher.groupCount(); i++) {
                                AppLogger.logTagged("upsellOfferId-match " + i, " " + matcher.group(i));

                                if (i == 1)
                                    combination.setTypeUpsaling(matcher.group(i));
                                if (i == 2)
                                    combination.setTvVoiceUpsaling(matcher.group(i) + " Mins");
                                if (i == 3)
                                    combination.setTvDataUpsaling(formatDataAmount(matcher.group(i)));
                                if (i == 4)
                                    combination.setTvSmsUpsaling(matcher.group(i) + " SMS");
                                if (i == 5)
                                    combination.setTvValidityUpsaling(matcher.group(i) + " DAYS");
                                if (i == 6 && matcher.group(i) != null) {
                                    ArrayList<Service> serviceList = flexiplan.getData().getAttribute().getFlexiResponse().getmMap().getmService();
                                    if (!serviceList.isEmpty()) {
                                        for (int j = 0; j < serviceList.size(); j++) {

                                            if (serviceList.get(j).getSubscribeCode() != null && serviceList.get(j).getSubscribeCode().equals(matcher.group(i))) {
                                                combination.setTvServiceUpsaling(serviceList.get(j).getFront());
                                                break;
                                            }
                                        }

                                    }


                                }

                            }

                        }

                        // The named offer is checked with isApplice true, so it is available
                        // whenever its key has details, without the discount comparison.
                        updateUpsalingDetails(upsalingOfferId, true);


                    } else combination.setUpsalingAvailable(false);


                }
                // Reached whenever the flag is 1 and a current key exists, so the next-chip search
                // below runs only when the flag is off or no key has been built yet. When the
                // current key has no details, availability is left unchanged.
                return;

            }


        }


        AppLogger.logTagged("setUpsalingDetails", "Called");
        // The upsell candidate is the internet chip after the current one: that next chip if it is
        // available, otherwise the first available chip further on. Example: chips '500 MB', '1
        // GB' and '2 GB' with '500 MB' chosen and '1 GB' disabled give '2 GB'. The last chip, or a
        // label not found among the chips, gives no upsell. selectedInternet must be non-null
        // here.
        combination.setUpsalingAvailable(false);

        if (internetChips == null || internetChips.isEmpty())
            return;
        String curData = this.selectedInternet.trim();

        if (TextUtils.isEmpty(curData))
            return;


        for (int i = 0; i < internetChips.size(); i++) {
            String data = internetChips.get(i).getText().toString().trim();
            if (data.equals(curData)) {
                if ((i + 1) < internetChips.size()) {

                    if (internetChips.get(i + 1).getId() != getUnselectedId()) {

                        AppLogger.logTagged("NextData", internetChips.get(i + 1).getText().toString());
                        updateUpsalingData(internetChips.get(i + 1).getText().toString());
                        break;

                    } else {

                        loadNextInternetData((i + 1));
                        break;
                    }


                } else {
                    break;
                }

            }
        }


    }


}
