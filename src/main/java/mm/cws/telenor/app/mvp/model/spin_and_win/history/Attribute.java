/*
 * Gson model that wraps the spin-win history block found under the "spinWin" JSON key.
 */
package mm.cws.telenor.app.mvp.model.spin_and_win.history;

import com.google.gson.annotations.SerializedName;

public class Attribute {

	@SerializedName("spinWin")
	private SpinWin mSpinWin;

	public SpinWin getSpinWin(){
		return mSpinWin;
	}

	public void setSpinWin(SpinWin spinWin){
		this.mSpinWin = spinWin;
	}
}
