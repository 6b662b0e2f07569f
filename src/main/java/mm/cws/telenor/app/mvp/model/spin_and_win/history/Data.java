/*
 * Gson model for the "data" object of a spin-win history response. It pairs the nested attribute
 * with the response language and type strings sent beside it. Gson fills the fields by reflection,
 * so the setters are not needed for parsing.
 */
package mm.cws.telenor.app.mvp.model.spin_and_win.history;

import com.google.gson.annotations.SerializedName;

public class Data {

	@SerializedName("attribute")
	private Attribute mAttribute;

	@SerializedName("responseLanguage")
	private String mResponseLanguage;

	@SerializedName("type")
	private String mType;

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
