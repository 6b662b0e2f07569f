/*
 * Reply to a plan switch: a status string, an ErrorBody under errors, and the service setting
 * change Data carrying its title and message.
 */
package mm.cws.telenor.app.mvp.model.account.switchPlan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import mm.cws.telenor.app.mvp.model.account.service_setting_change.Data;
import mm.cws.telenor.app.mvp.model.error_body.ErrorBody;

public class SwitchPlan implements Serializable {

	/**
	 * This value is fixed so that Java serialization of this class stays compatible when the class
	 * is rebuilt.
	 */
	private static final long serialVersionUID = 2706325226255307470L;
	private Data data;
	@SerializedName("errors")
	private ErrorBody errors;
	private String status;

    public Data getData() {
		return data;
	}

	public ErrorBody getErrors() {
		return errors;
	}

	public String getStatus() {
		return status;
	}

    public void setData(Data data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
