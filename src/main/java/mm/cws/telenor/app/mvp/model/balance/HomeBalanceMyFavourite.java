/*
 * Favourite packs shown on the home balance with their section title; getPacks returns the stored
 * list itself, or null if absent.
 */
package mm.cws.telenor.app.mvp.model.balance;

import java.io.Serializable;
import java.util.ArrayList;

import mm.cws.telenor.app.mvp.model.shop.Pack;

public class HomeBalanceMyFavourite implements Serializable {

    private ArrayList<Pack> packsList;

    private String title;

    public ArrayList<Pack> getPacks() {
        return packsList;
    }

    public String getTitle() {
        return title;
    }
}
