/*
 * A plain mutable holder, filled and read only through its setters and getters, with no logic,
 * validation or derived value, so it is only as consistent as the code that fills it. Nothing
 * recomputes combination when a key part changes, and nothing clears the upsell fields when
 * upsalingAvailable turns false, so whoever changes one of these must set the related fields
 * again. The main choice and the upsell are two parallel groups of fields in one object, not two
 * objects of the same type.
 */
package mm.cws.telenor.app.mvp.model.flexiplan;

/**
 * The flexiplan the user has put together with the chips: the key parts (type, voice, data, sms,
 * validity, service) that make the combination key looked up in the flexiplan map, the texts shown
 * for each choice, the details (price, discount) and shake bonus found for the key, and the same
 * for the upsell (a larger data choice) when one is offered.
 */
public class DetailsCombination {

    /**
     * Raw key parts of the main choice; each one starts null until it is set.
     */
    private String type;
    private String voice;
    private String data;
    private String sms;
    private String validity;
    private String service;
    /**
     * The tv fields hold display texts only and are separate from the key parts above, so setting
     * voice does not change tvVoice, and setting tvVoice does not change voice.
     */
    private String tvVoice;
    private String tvData;
    private String tvSms;
    private String tvValidity;
    private String tvService;
    /**
     * Stored as given; it is never built here from type, voice, data, sms, validity and service.
     */
    private String combination;
    /**
     * DetailsData and FlexiShakeBonus are held by reference, not copied, so later changes to those
     * objects show through these getters.
     */
    private DetailsData detailsData;
    /**
     * A plain string, independent of flexiShakeBonus below; setting one does not fill the other.
     */
    private String bonous;
    private FlexiShakeBonus flexiShakeBonus;
    /**
     * The upsell counterpart of combination, held separately and likewise never derived from
     * typeUpsaling or dataUpsaling.
     */
    private String upsalingCombination;
    /**
     * Primitive boolean, so a new object reports false until setUpsalingAvailable(true) is called;
     * the flag is not tied to whether upSalingDetailsData is set, so check both.
     */
    private boolean upsalingAvailable;
    private DetailsData upSalingDetailsData;
    private String bonousUpsaling;
    private FlexiShakeBonus flexiShakeBonusUpsaling;
    /**
     * Only type and data have raw upsell parts; voice, sms, validity and service appear on the
     * upsell side only as the tv texts that follow.
     */
    private String typeUpsaling;
    private String dataUpsaling;
    private String tvVoiceUpsaling;
    private String tvDataUpsaling;
    private String tvSmsUpsaling;
    private String tvValidityUpsaling;
    private String tvServiceUpsaling;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getTvVoice() {
        return tvVoice;
    }

    public void setTvVoice(String tvVoice) {
        this.tvVoice = tvVoice;
    }

    public String getTvData() {
        return tvData;
    }

    public void setTvData(String tvData) {
        this.tvData = tvData;
    }

    public String getTvSms() {
        return tvSms;
    }

    public void setTvSms(String tvSms) {
        this.tvSms = tvSms;
    }

    public String getTvValidity() {
        return tvValidity;
    }

    public void setTvValidity(String tvValidity) {
        this.tvValidity = tvValidity;
    }

    public String getTvService() {
        return tvService;
    }

    public void setTvService(String tvService) {
        this.tvService = tvService;
    }

    public String getCombination() {
        return combination;
    }

    public void setCombination(String combination) {
        this.combination = combination;
    }

    public DetailsData getDetailsData() {
        return detailsData;
    }

    public void setDetailsData(DetailsData detailsData) {
        this.detailsData = detailsData;
    }

    public String getBonous() {
        return bonous;
    }

    public void setBonous(String bonous) {
        this.bonous = bonous;
    }

    public FlexiShakeBonus getFlexiShakeBonus() {
        return flexiShakeBonus;
    }

    public void setFlexiShakeBonus(FlexiShakeBonus flexiShakeBonus) {
        this.flexiShakeBonus = flexiShakeBonus;
    }

    public String getUpsalingCombination() {
        return upsalingCombination;
    }

    public void setUpsalingCombination(String upsalingCombination) {
        this.upsalingCombination = upsalingCombination;
    }

    /**
     * The boolean getter uses the is prefix, following JavaBeans naming for a primitive boolean.
     */
    public boolean isUpsalingAvailable() {
        return upsalingAvailable;
    }

    public void setUpsalingAvailable(boolean upsalingAvailable) {
        this.upsalingAvailable = upsalingAvailable;
    }

    public DetailsData getUpSalingDetailsData() {
        return upSalingDetailsData;
    }

    public void setUpSalingDetailsData(DetailsData upSalingDetailsData) {
        this.upSalingDetailsData = upSalingDetailsData;
    }

    public String getBonousUpsaling() {
        return bonousUpsaling;
    }

    public void setBonousUpsaling(String bonousUpsaling) {
        this.bonousUpsaling = bonousUpsaling;
    }

    public FlexiShakeBonus getFlexiShakeBonusUpsaling() {
        return flexiShakeBonusUpsaling;
    }

    public void setFlexiShakeBonusUpsaling(FlexiShakeBonus flexiShakeBonusUpsaling) {
        this.flexiShakeBonusUpsaling = flexiShakeBonusUpsaling;
    }

    public String getTypeUpsaling() {
        return typeUpsaling;
    }

    public void setTypeUpsaling(String typeUpsaling) {
        this.typeUpsaling = typeUpsaling;
    }

    public String getDataUpsaling() {
        return dataUpsaling;
    }

    public void setDataUpsaling(String dataUpsaling) {
        this.dataUpsaling = dataUpsaling;
    }

    public String getTvVoiceUpsaling() {
        return tvVoiceUpsaling;
    }

    public void setTvVoiceUpsaling(String tvVoiceUpsaling) {
        this.tvVoiceUpsaling = tvVoiceUpsaling;
    }

    public String getTvDataUpsaling() {
        return tvDataUpsaling;
    }

    public void setTvDataUpsaling(String tvDataUpsaling) {
        this.tvDataUpsaling = tvDataUpsaling;
    }

    public String getTvSmsUpsaling() {
        return tvSmsUpsaling;
    }

    public void setTvSmsUpsaling(String tvSmsUpsaling) {
        this.tvSmsUpsaling = tvSmsUpsaling;
    }

    public String getTvValidityUpsaling() {
        return tvValidityUpsaling;
    }

    public void setTvValidityUpsaling(String tvValidityUpsaling) {
        this.tvValidityUpsaling = tvValidityUpsaling;
    }

    /**
     * Last of the upsell texts; like the others it starts null, so display code should handle a
     * missing value.
     */
    public String getTvServiceUpsaling() {
        return tvServiceUpsaling;
    }

    public void setTvServiceUpsaling(String tvServiceUpsaling) {
        this.tvServiceUpsaling = tvServiceUpsaling;
    }
}
