/*
 * Gson model for the prize list's attribute block: campaign status, coupon validity message, prize
 * entries, a total, and display strings for message, title and themeType. Gson fills fields by
 * reflection from the annotated keys, so fields without setters are still populated.
 */
package mm.cws.telenor.app.mvp.model.spin_and_win.prize_item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Attribute {

	@SerializedName("campaignStatus")
	private CampaignStatus mCampaignStatus;

	@SerializedName("couponValidityMessage")
	private String mCouponValidityMessage;

	/**
	 * Declared as ArrayList, so Gson builds an ArrayList for the "data" array.
	 */
	@SerializedName("data")
	private ArrayList<Datum> mData;

	@SerializedName("total")
	private Long mTotal;

	@SerializedName("message")
	private String message;

	/**
	 * Boxed Integer, so it is null when "themeType" is absent, and unboxing it unchecked would
	 * throw.
	 */
	@SerializedName("themeType")
	private Integer themeType;

	@SerializedName("title")
	private String title;

	public CampaignStatus getCampaignStatus(){
		return mCampaignStatus;
	}

	public String getCouponValidityMessage(){
		return mCouponValidityMessage;
	}

	public ArrayList<Datum> getData(){
		return mData;
	}

	public String getMessage() {
		return message;
	}

	public Integer getThemeType() {
		return themeType;
	}

	public String getTitle() {
		return title;
	}

	public Long getTotal(){
		return mTotal;
	}

	public void setCampaignStatus(CampaignStatus campaignStatus){
		this.mCampaignStatus = campaignStatus;
	}

	public void setCouponValidityMessage(String couponValidityMessage){
		this.mCouponValidityMessage = couponValidityMessage;
	}

	public void setTotal(Long total){
		this.mTotal = total;
	}

}
