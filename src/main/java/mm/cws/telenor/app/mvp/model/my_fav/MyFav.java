/*
 * Gson target for the favourite packs response; with no setters, data and attribute are filled
 * only by reflection and stay null when keys are absent.
 */
package mm.cws.telenor.app.mvp.model.my_fav;

import java.util.ArrayList;

import mm.cws.telenor.app.mvp.model.shop.Pack;

/**
 * The body of GET my-favourite: {"data": {"attribute": [pack, ...]}}.
 */
public class MyFav {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<Pack> attribute;

        public ArrayList<Pack> getAttribute() {
            return attribute;
        }
    }
}
