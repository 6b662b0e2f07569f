/*
 * Plain holder for one stored favourite, filled field by field by
 * MyFavouritesRepository.insertTask from a partner offer plus the partner's name, shortCode and
 * image, then written on a background executor. Primitive int fields read 0 when unset, while
 * eligibility stays boxed so a missing value survives as null.
 */
package mm.cws.telenor.app.mvp.model.loyalty.myfavourites;

/**
 * A favourite loyalty offer, stored per msisdn in the MyFavouriteItem table (columns as in
 * FavoutiresOfferDao_Impl). An id of 0 lets the database assign one.
 */
public class MyFavouriteItem {
    private int id;
    /**
     * Copied from the offer's id; deleteTask matches rows on this value together with msisdn.
     */
    private int offer_id;
    private String name;
    private String shortCode;
    /**
     * insertTask stores 0 here when the offer has no amount.
     */
    private int amount;
    private String amountUnit;
    private String tnc;
    /**
     * Holds the image argument passed to insertTask, while partnerImage holds the offer's own
     * image3x.
     */
    private String image;
    private int validity;
    private String validityUnit;
    private String details;
    private String details2;
    /**
     * Boxed, so an offer without eligibility keeps null instead of turning into 0.
     */
    private Integer eligibility;
    /**
     * The owner key that getAll and deleteTask pass to the DAO.
     */
    private String msisdn;
    /**
     * The offer's image3x, or null when the offer has no images.
     */
    private String partnerImage;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getOffer_id() { return offer_id; }
    public void setOffer_id(int offer_id) { this.offer_id = offer_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getShortCode() { return shortCode; }
    public void setShortCode(String shortCode) { this.shortCode = shortCode; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public String getAmountUnit() { return amountUnit; }
    public void setAmountUnit(String amountUnit) { this.amountUnit = amountUnit; }
    public String getTnc() { return tnc; }
    public void setTnc(String tnc) { this.tnc = tnc; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public int getValidity() { return validity; }
    public void setValidity(int validity) { this.validity = validity; }
    public String getValidityUnit() { return validityUnit; }
    public void setValidityUnit(String validityUnit) { this.validityUnit = validityUnit; }
    public String getDetails() { return details; }
    public void setDetails(String details) { this.details = details; }
    public String getDetails2() { return details2; }
    public void setDetails2(String details2) { this.details2 = details2; }
    public Integer getEligibility() { return eligibility; }
    public void setEligibility(Integer eligibility) { this.eligibility = eligibility; }
    public String getMsisdn() { return msisdn; }
    public void setMsisdn(String msisdn) { this.msisdn = msisdn; }
    public String getPartnerImage() { return partnerImage; }
    public void setPartnerImage(String partnerImage) { this.partnerImage = partnerImage; }
}
