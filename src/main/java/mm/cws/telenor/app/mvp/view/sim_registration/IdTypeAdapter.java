/*
 * Backs a spinner of IdType entries. Each row, both closed and in the dropdown, is a black
 * TextView whose text is the item's getName, not its toString. Positions map directly onto the
 * given list, and an item's id is its position.
 */
package mm.cws.telenor.app.mvp.view.sim_registration;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mm.cws.telenor.app.mvp.model.sim_registration.nrc_data.IdType;

public class IdTypeAdapter extends ArrayAdapter<IdType> {

    private Context context;
    private List<IdType> items;

    /**
     * The same list goes to ArrayAdapter and to items, so count and lookups read that list. The
     * resource layout's root must be a TextView, because both view methods cast the row to one.
     */
    public IdTypeAdapter(Context context, int resource, List<IdType> items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        label.setTextColor(Color.BLACK);
        // Setting the text again replaces the toString value that ArrayAdapter put there.
        label.setText(items.get(position).getName());
        return label;
    }

    @Override
    public IdType getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setTextColor(Color.BLACK);
        label.setText(items.get(position).getName());
        return label;
    }
}
