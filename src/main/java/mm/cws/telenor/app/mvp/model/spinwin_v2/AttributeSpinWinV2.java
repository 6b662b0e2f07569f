/*
 * Gson model for the version-two spin-win attribute block: a list of instant-win records, a
 * refresh value and a title.
 */
package mm.cws.telenor.app.mvp.model.spinwin_v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttributeSpinWinV2 {

	@SerializedName("instantWin")
	private List<InstantWinSpinWinV2> mInstantWin;

	/**
	 * Boxed Long taken as sent under "refresh". Its unit is not interpreted here.
	 */
	@SerializedName("refresh")
	private Long mRefresh;

	@SerializedName("title")
	private String mTitle;

	public List<InstantWinSpinWinV2> getInstantWin(){
		return mInstantWin;
	}

	public Long getRefresh(){
		return mRefresh;
	}

	public String getmTitle() {
		return mTitle;
	}

	public void setInstantWin(List<InstantWinSpinWinV2> instantWin){
		this.mInstantWin = instantWin;
	}

	public void setRefresh(Long refresh){
		this.mRefresh = refresh;
	}

}
