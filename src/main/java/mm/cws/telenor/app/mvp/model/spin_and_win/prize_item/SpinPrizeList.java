/*
 * Root Gson model of the spin prize list response: a status string and the data object that leads
 * to the campaign status and prize entries.
 */
package mm.cws.telenor.app.mvp.model.spin_and_win.prize_item;

import com.google.gson.annotations.SerializedName;

public class SpinPrizeList {

	@SerializedName("data")
	private Data mData;

	@SerializedName("status")
	private String mStatus;

	public Data getData(){
		return mData;
	}

	public String getStatus(){
		return mStatus;
	}

	public void setData(Data data){
		this.mData = data;
	}

	public void setStatus(String status){
		this.mStatus = status;
	}

}
