/*
 * Gson model for the "data" object of the version-two instant history response. It links the
 * attribute block with the response language and type strings, and mirrors the history Data class
 * but points at AttributeSpinWinV2.
 */
package mm.cws.telenor.app.mvp.model.spinwin_v2;

import com.google.gson.annotations.SerializedName;

public class Data {

	@SerializedName("attribute")
	private AttributeSpinWinV2 mAttribute;

	@SerializedName("responseLanguage")
	private String mResponseLanguage;

	@SerializedName("type")
	private String mType;

	public AttributeSpinWinV2 getAttribute(){
		return mAttribute;
	}

	public String getResponseLanguage(){
		return mResponseLanguage;
	}

	public String getType(){
		return mType;
	}

	public void setAttribute(AttributeSpinWinV2 attribute){
		this.mAttribute = attribute;
	}

	public void setResponseLanguage(String responseLanguage){
		this.mResponseLanguage = responseLanguage;
	}

	public void setType(String type){
		this.mType = type;
	}

}
