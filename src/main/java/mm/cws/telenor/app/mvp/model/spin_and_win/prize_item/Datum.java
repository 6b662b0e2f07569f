/*
 * Gson model for one prize on the spin wheel: display name, congratulation text, two image
 * strings, partner and offer details, coupon count, stock figures and validity. Each field maps
 * one JSON key. The numeric counts are boxed Longs, so absent keys stay null and callers must
 * check them before unboxing.
 */
package mm.cws.telenor.app.mvp.model.spin_and_win.prize_item;

import com.google.gson.annotations.SerializedName;

public class Datum {

	@SerializedName("congrats")
	private String mCongrats;

	/**
	 * Holds separate image strings for the "image2x" and "image3x" keys.
	 */
	@SerializedName("image2x")
	private String mImage2x;

	@SerializedName("image3x")
	private String mImage3x;

	@SerializedName("name")
	private String mName;

	@SerializedName("offerCouponCount")
	private Long mOfferCouponCount;

	@SerializedName("offerDetails")
	private String mOfferDetails;

	/**
	 * Mapped from the snake_case key "offer_id", unlike the camelCase keys around it. It is kept
	 * as a String, while prizeId is a Long.
	 */
	@SerializedName("offer_id")
	private String mOfferId;

	@SerializedName("partnerName")
	private String mPartnerName;

	@SerializedName("prizeId")
	private Long mPrizeId;

	@SerializedName("prizeType")
	private String mPrizeType;

	/**
	 * The "stock" value arrives as a String, separate from the numeric stockAvailable and
	 * stockUsed counts below.
	 */
	@SerializedName("stock")
	private String mStock;

	/**
	 * Boxed Long counts. No relation between stock, stockAvailable and stockUsed is checked here,
	 * so any totals are the caller's to compute.
	 */
	@SerializedName("stockAvailable")
	private Long mStockAvailable;

	@SerializedName("stockUsed")
	private Long mStockUsed;

	@SerializedName("validity")
	private String mValidity;

	public String getCongrats(){
		return mCongrats;
	}

	public String getImage2x(){
		return mImage2x;
	}

	public String getImage3x(){
		return mImage3x;
	}

	public String getName(){
		return mName;
	}

	public Long getOfferCouponCount(){
		return mOfferCouponCount;
	}

	public String getOfferDetails(){
		return mOfferDetails;
	}

	public String getOfferId(){
		return mOfferId;
	}

	public String getPartnerName(){
		return mPartnerName;
	}

	public Long getPrizeId(){
		return mPrizeId;
	}

	public String getPrizeType(){
		return mPrizeType;
	}

	public String getStock(){
		return mStock;
	}

	public Long getStockAvailable(){
		return mStockAvailable;
	}

	public Long getStockUsed(){
		return mStockUsed;
	}

	public String getValidity(){
		return mValidity;
	}

	public void setCongrats(String congrats){
		this.mCongrats = congrats;
	}

	public void setImage2x(String image2x){
		this.mImage2x = image2x;
	}

	public void setImage3x(String image3x){
		this.mImage3x = image3x;
	}

	public void setName(String name){
		this.mName = name;
	}

	public void setOfferCouponCount(Long offerCouponCount){
		this.mOfferCouponCount = offerCouponCount;
	}

	public void setOfferDetails(String offerDetails){
		this.mOfferDetails = offerDetails;
	}

	public void setOfferId(String offerId){
		this.mOfferId = offerId;
	}

	public void setPartnerName(String partnerName){
		this.mPartnerName = partnerName;
	}

	public void setPrizeId(Long prizeId){
		this.mPrizeId = prizeId;
	}

	public void setPrizeType(String prizeType){
		this.mPrizeType = prizeType;
	}

	public void setStock(String stock){
		this.mStock = stock;
	}

	public void setStockAvailable(Long stockAvailable){
		this.mStockAvailable = stockAvailable;
	}

	public void setStockUsed(Long stockUsed){
		this.mStockUsed = stockUsed;
	}

	public void setValidity(String validity){
		this.mValidity = validity;
	}

}
