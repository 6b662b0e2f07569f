/*
 * Gson model of a draw outcome. A status string comes first, then data, which holds a type and an
 * attribute block with the win flag, the display texts, two image strings and a link.
 */
package mm.cws.telenor.app.mvp.model.gamification;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DrawResult {

    public String status;
    public Data data;

    public class Data {

        public String type;
        public Attribute attribute;

        public class Attribute {

            public Boolean drawWin = false;
            public String message;
            public String name;
            public String description;

            public String pageTitle;
            public String title;

            @SerializedName("image2x")
            public String image_2x = "";
            @SerializedName("image3x")
            public String image_3x = "";

            public String btnFbLink = "";

            /**
             * Serializes only this attribute block with a new Gson. The image fields come out
             * under the keys image2x and image3x, and null fields are left out, because Gson skips
             * nulls by default.
             */
            public String toJson() {
                return new Gson().toJson(this);
            }
        }
    }


}
