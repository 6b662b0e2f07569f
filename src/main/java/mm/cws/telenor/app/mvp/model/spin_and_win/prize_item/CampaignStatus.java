/*
 * Gson model of the campaign state that comes with the prize list: end date, whether the campaign
 * has ended, a message, the spin expiration and terms text.
 */
package mm.cws.telenor.app.mvp.model.spin_and_win.prize_item;

import com.google.gson.annotations.SerializedName;

public class CampaignStatus {

	@SerializedName("endDate")
	private String mEndDate;

	/**
	 * Boxed Boolean, so it is null rather than false when "hasEnded" is missing.
	 */
	@SerializedName("hasEnded")
	private Boolean mHasEnded;

	@SerializedName("message")
	private String mMessage;

	@SerializedName("spinExpiration")
	private String mSpinExpiration;

	/**
	 * Has no annotation, so Gson maps it from the JSON key "termsConditions", the field name
	 * itself.
	 */
	private String termsConditions;

	public String getEndDate(){
		return mEndDate;
	}

	public Boolean getHasEnded(){
		return mHasEnded;
	}

	public String getMessage(){
		return mMessage;
	}

	public String getSpinExpiration(){
		return mSpinExpiration;
	}

	public String getTermsConditions() {
		return termsConditions;
	}

	public void setEndDate(String endDate){
		this.mEndDate = endDate;
	}

	public void setHasEnded(Boolean hasEnded){
		this.mHasEnded = hasEnded;
	}

	public void setMessage(String message){
		this.mMessage = message;
	}

	public void setSpinExpiration(String spinExpiration){
		this.mSpinExpiration = spinExpiration;
	}
}
