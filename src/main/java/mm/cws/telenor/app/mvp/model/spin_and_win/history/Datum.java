/*
 * Gson model for one entry in the spin-win history list: a won prize's id, type, title,
 * description and win time, as sent by the server.
 */
package mm.cws.telenor.app.mvp.model.spin_and_win.history;

import com.google.gson.annotations.SerializedName;

public class Datum {

	@SerializedName("desc")
	private String mDesc;

	/**
	 * Boxed Long, so a missing "prizeId" stays null instead of defaulting to zero.
	 */
	@SerializedName("prizeId")
	private Long mPrizeId;

	@SerializedName("prizeType")
	private String mPrizeType;

	@SerializedName("title")
	private String mTitle;

	@SerializedName("winTime")
	private String mWinTime;

	public String getDesc(){
		return mDesc;
	}

	public Long getPrizeId(){
		return mPrizeId;
	}

	public String getPrizeType(){
		return mPrizeType;
	}

	public String getTitle(){
		return mTitle;
	}

	public String getWinTime(){
		return mWinTime;
	}

	public void setDesc(String desc){
		this.mDesc = desc;
	}

	public void setPrizeId(Long prizeId){
		this.mPrizeId = prizeId;
	}

	public void setPrizeType(String prizeType){
		this.mPrizeType = prizeType;
	}

	public void setWinTime(String winTime){
		this.mWinTime = winTime;
	}
}
