/*
 * Gson model of the winnings listing. It has the same tree as PrizeList, except that each group
 * under "megaDraw" and "instantWin" also carries a title and a description.
 */
package mm.cws.telenor.app.mvp.model.gamification;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mm.cws.telenor.app.mvp.model.spin_and_win.coupon_balance.CampaignStatus;

public class WinList {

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

            public class Type {
                public Integer total = 0;

                public String title;
                public String description;

                /**
                 * Each won item reuses Prize, so winCount, usedCoupon and coupon come from the
                 * same keys as in the prize listing.
                 */
                public List<Prize> data = new ArrayList<>();
            }
        }
    }
}
