/*
 * Root Gson model of the spin-win history response. It holds a status string plus data, which
 * leads through attribute and spinWin to the entries.
 */
package mm.cws.telenor.app.mvp.model.spin_and_win.history;

import com.google.gson.annotations.SerializedName;

public class SpinHistory {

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
