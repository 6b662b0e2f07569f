/*
 * Serves as both a Gson model for one instant-win record and a Room entity in the
 * spin_win_v2_history table. Each field becomes a column named after it, such as mEpoch. Titles
 * and descriptions come in three language variants.
 */
package mm.cws.telenor.app.mvp.model.spinwin_v2;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "spin_win_v2_history")
public class InstantWinSpinWinV2 {

	/**
	 * Has no annotation. The DAO selects rows by this column, so callers must set it before insert
	 * or the rows are never matched.
	 */
	private String msisdn;
	@SerializedName("desc_en")
	private String mDescEn;
	@SerializedName("desc_mm")
	private String mDescMm;
	@SerializedName("desc_my")
	private String mDescMy;
	@SerializedName("epoch")
	private Long mEpoch;
	/**
	 * A null id lets Room generate one on insert. An id parsed from JSON is kept, so under the
	 * DAO's REPLACE strategy a record with an existing id overwrites that row.
	 */
	@PrimaryKey(autoGenerate = true)
	@SerializedName("id")
	private Long mId;
	@SerializedName("title_en")
	private String mTitleEn;
	@SerializedName("title_mm")
	private String mTitleMm;
	@SerializedName("title_my")
	private String mTitleMy;
	@SerializedName("winTime")
	private String mWinTime;

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getDescEn(){
		return mDescEn;
	}

	public String getDescMm(){
		return mDescMm;
	}

	public String getDescMy(){
		return mDescMy;
	}

	public Long getEpoch(){
		return mEpoch;
	}

	public Long getId(){
		return mId;
	}

	public String getTitleEn(){
		return mTitleEn;
	}

	public String getTitleMm(){
		return mTitleMm;
	}

	public String getTitleMy(){
		return mTitleMy;
	}

	public String getWinTime(){
		return mWinTime;
	}

	public void setDescEn(String descEn){
		this.mDescEn = descEn;
	}

	public void setDescMm(String descMm){
		this.mDescMm = descMm;
	}

	public void setDescMy(String descMy){
		this.mDescMy = descMy;
	}

	public void setEpoch(Long epoch){
		this.mEpoch = epoch;
	}

	public void setId(Long id){
		this.mId = id;
	}

	public void setTitleEn(String titleEn){
		this.mTitleEn = titleEn;
	}

	public void setTitleMm(String titleMm){
		this.mTitleMm = titleMm;
	}

	public void setTitleMy(String titleMy){
		this.mTitleMy = titleMy;
	}

	public void setWinTime(String winTime){
		this.mWinTime = winTime;
	}

}
