/*
 * Holder type with no members of its own, extending NullViewHolder.
 */
package mm.cws.telenor.app.adapter;

class PacksPostpaidListAdapter$ItemViewHolder extends NullViewHolder {
}
