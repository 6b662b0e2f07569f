/*
 * Gson model of the prize listing. data.attribute holds two groups, read from "megaDraw" and
 * "instantWin", each made of a total and a list of Prize, next to the campaign status.
 */
package mm.cws.telenor.app.mvp.model.gamification;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mm.cws.telenor.app.mvp.model.spin_and_win.coupon_balance.CampaignStatus;

public class PrizeList {

    public String status;
    public Data data;


    public class Data {

        public String type;
        public Attribute attribute;

        public class Attribute {

            @SerializedName("megaDraw")
            public Type megadraw;

            @SerializedName("instantWin")
            public Type instantwin;

            public CampaignStatus campaignStatus;

            /**
             * Both groups share this shape. total is read from its own key and is not computed
             * from the size of data.
             */
            public class Type {
                public Integer total = 0;
                public List<Prize> data = new ArrayList<>();
            }

        }

    }


}
