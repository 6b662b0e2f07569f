/*
 * Gson model for the "data" object of the spin prize list response. It holds the attribute block,
 * the response language, the type and the common app settings.
 */
package mm.cws.telenor.app.mvp.model.spin_and_win.prize_item;

import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

public class Data {

	@SerializedName("attribute")
	private Attribute mAttribute;

	@SerializedName("responseLanguage")
	private String mResponseLanguage;

	@SerializedName("type")
	private String mType;

	/**
	 * Has no annotation, so Gson reads it from the "appSettings" key. It has a getter but no
	 * setter, so only deserialization fills it.
	 */
	private CommonApiSettings appSettings;

	public CommonApiSettings getAppSettings() {
		return appSettings;
	}

	public Attribute getAttribute(){
		return mAttribute;
	}

	public String getResponseLanguage(){
		return mResponseLanguage;
	}

	public String getType(){
		return mType;
	}

	public void setAttribute(Attribute attribute){
		this.mAttribute = attribute;
	}

	public void setResponseLanguage(String responseLanguage){
		this.mResponseLanguage = responseLanguage;
	}

	public void setType(String type){
		this.mType = type;
	}

}
