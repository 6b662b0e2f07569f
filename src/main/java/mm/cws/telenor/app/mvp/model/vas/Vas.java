/*
 * Holds the value-added services of one account, split into those it may subscribe to and those it
 * already has, along with the app settings, reached as getData().getAttribute().
 */
package mm.cws.telenor.app.mvp.model.vas;

import java.util.ArrayList;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

/**
 * Body of GET vas-services: the value-added services the account may subscribe to (others) and
 * the ones it has (subscribed).
 */
public class Vas {

    /**
     * Has no initializer, so it is null until set; callers check getData() before going deeper.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Attribute attribute;
        private CommonApiSettings appSettings;

        public Attribute getAttribute() {
            return attribute;
        }

        public CommonApiSettings getAppSettings() {
            return appSettings;
        }
    }

    public static class Attribute {
        /**
         * Both lists start empty rather than null, so an object built without these values yields
         * empty lists.
         */
        private ArrayList<VasDataAttributeOthers> others = new ArrayList<>();
        private ArrayList<VasDataAttributeSubscribed> subscribed = new ArrayList<>();

        public ArrayList<VasDataAttributeOthers> getOthers() {
            return others;
        }

        public ArrayList<VasDataAttributeSubscribed> getSubscribed() {
            return subscribed;
        }
    }
}
