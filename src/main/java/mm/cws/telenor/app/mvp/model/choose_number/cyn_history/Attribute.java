/*
 * Wraps the number-selection payload that Gson reads from the JSON key chooseYourNumber into a
 * ChooseYourNumber object; the field stays null if the key is absent.
 */
package mm.cws.telenor.app.mvp.model.choose_number.cyn_history;

import com.google.gson.annotations.SerializedName;

public class Attribute {

    @SerializedName("chooseYourNumber")
    private ChooseYourNumber mChooseYourNumber;

    public ChooseYourNumber getChooseYourNumber() {
        return mChooseYourNumber;
    }

    public void setChooseYourNumber(ChooseYourNumber mChooseYourNumber) {
        this.mChooseYourNumber = mChooseYourNumber;
    }

}
