/*
 * Concrete data binding for a hot-deals item: it shows a LoyaltyOffer's partner image in dealImage
 * and its name in dealName. setOffer stores the offer, sets dirty bit 1 and schedules a rebind,
 * while invalidateAll sets bit 2. executeBindings later takes and clears the flags. If either bit
 * was set, it pushes the offer's values into the views. The dirty flags are read and written only
 * inside synchronized(this).
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import mm.cws.telenor.app.binding2.ViewBindingAdapters;
import mm.cws.telenor.app.data.model.ImageUrl;
import mm.cws.telenor.app.star.data.model.LoyaltyOffer;

public class ItemHotDealsBindingImpl extends ItemHotDealsBinding {
	private static final ViewDataBinding.IncludedLayouts emptyIncludes = null;
	private static final SparseIntArray emptyViewsIndex = null;

	/**
	 * Bit 1 marks a changed offer and bit 2 asks for a full rebind. executeBindings() reads and clears both bits
	 * under the lock.
	 */
	private long dirtyFlags;

	public ItemHotDealsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// mapBindings collects the tagged views under root into a three-slot array. The casts in
		// the next constructor fix slot 0 as the container, slot 1 as the image and slot 2 as the
		// name.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, emptyIncludes, emptyViewsIndex));
	}

	private ItemHotDealsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Passes 0 local fields because the layout observes no observable fields, which is why
		// onFieldChange never reacts.
		super(bindingComponent, root, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
		// -1 sets every bit, so the first pass of executeBindings() always sees mask 3 as dirty.
		this.dirtyFlags = -1L;
		// Fails at construction when no binding component was supplied, rather than later in
		// executeBindings, which calls getViewBindingAdapters() on it.
		ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
		// Clears the tags that mapBindings used to find these views.
		this.dealImage.setTag(null);
		this.dealContainer.setTag(null);
		this.dealName.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// This assigns rather than ORs, so a pending offer bit becomes 2. Mask 3 in executeBindings()
				// still covers it.
				dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
		// ID 3 is the same one setOffer passes to notifyPropertyChanged. Any other ID returns
		// false, telling the caller that this layout has no such variable.
		if (3 == variableId) {
			setOffer((LoyaltyOffer) variable);
			return true;
		}
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// True from construction until the first executeBindings, and again after each
			// setOffer or invalidateAll.
			return dirtyFlags != 0;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int i) {
		switch (localFieldId) {
			default :
				return false;
		}
	}

	@Override
	public void setOffer(LoyaltyOffer Offer) {
		this.offer = Offer;
		synchronized(this) {
			dirtyFlags |= 1L;
		}
		// Notifies observers first, then asks for a rebind. Bit 1, set above, is what makes the
		// next executeBindings refresh the views.
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Taking and clearing the flags in one locked step means a setOffer that runs during
			// this pass sets bit 1 again and causes another pass, so its change is not lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		java.lang.String offerName = null;
		LoyaltyOffer offer = this.offer;
		ImageUrl offerPartnerImage = null;

		// Example: after only setOffer, the flags are 1 and 1 & 3 = 1, so the views refresh; with
		// flags 0 both blocks are skipped. A null offer leaves both values null, and null is then
		// sent to both view updates.
		if ((dirtyFlags & 3L) != 0) {
			if (offer != null) {
				// read Offer.partnerImage
				offerPartnerImage = offer.getPartnerImage();
				// read Offer.name
				offerName = offer.getName();
			}
		}
		if ((dirtyFlags & 3L) != 0) {
			this.mBindingComponent.getViewBindingAdapters().bindImageUrl(this.dealImage, offerPartnerImage, null, null, false, false, null);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dealName, offerName);
		}
	}
}
