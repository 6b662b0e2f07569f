/*
 * Gson model that holds the history entries under "data" and a separate "total" count. The total
 * is read from the JSON and is not computed from the list size.
 */
package mm.cws.telenor.app.mvp.model.spin_and_win.history;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpinWin {

	@SerializedName("data")
	private List<Datum> mData;

	@SerializedName("total")
	private Integer mTotal;

	public List<Datum> getData(){
		return mData;
	}

	public Integer getTotal(){
		return mTotal;
	}

	public void setData(List<Datum> data){
		this.mData = data;
	}

	public void setTotal(Integer total){
		this.mTotal = total;
	}

}
