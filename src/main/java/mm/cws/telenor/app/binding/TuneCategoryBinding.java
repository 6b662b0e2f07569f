/*
 * Data-binding implementation for a category card. A click listener and a Category item are stored
 * through their setters or setVariable, and each setter marks a bit in a dirty mask and requests a
 * rebind. executeBindings then applies the stored values to the card and its label. Bit 0x1 means
 * the listener changed, 0x2 means the item changed, and 0x4 means a full refresh set by
 * invalidateAll.
 */
package mm.cws.telenor.app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import mm.cws.telenor.app.R;

public class TuneCategoryBinding extends CategoryItemBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 3 and 4 are found by id. Slots 0 to 2 (root frame, card and label) are located through
    // binding tags, and there are no included layouts.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ivThumb, 3);
    sViewsWithIds.put(R.id.tvTunes, 4);
  }
  // views
  private final android.widget.FrameLayout rootFrame;

  public TuneCategoryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TuneCategoryBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
    // No local fields are watched, which is why the onFieldChange switch is empty.
    super(bindingComponent, root, 0
        , (mm.cws.telenor.app.utils.MaskedCardView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.cardCategory.setTag(null);
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.tvLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 makes both masks in executeBindings() match (0x6 and 0x5), so the first pass binds the
        // listener, the color and the label together.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable ids 2 and 3 route to the two setters and report true. Any other id is not handled
    // here and returns false.
    if (2 == variableId) {
      setOnClickListener((android.view.View.OnClickListener) variable);
      return true;
    }
    if (3 == variableId) {
      setCategory((mm.cws.telenor.app.api.model.responsemodel.mytune.Category) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }
  @Override
  public void setOnClickListener(android.view.View.OnClickListener Listener) {
    this.mClickListener = Listener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // The id passed to notifyPropertyChanged matches the one that setVariable accepts for this
    // setter.
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setCategory(mm.cws.telenor.app.api.model.responsemodel.mytune.Category item) {
    this.mItem = item;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    android.view.View.OnClickListener adapterClickListener = mClickListener;
    mm.cws.telenor.app.api.model.responsemodel.mytune.Category item = mItem;
    java.lang.Integer itemColor1 = null;
    java.lang.String categoryLabel = null;
    int itemColor = 0;

    // A null item leaves both color and label null. safeUnbox turns the null color into 0, so the
    // card gets a fully transparent background and the label is cleared.
    if ((dirtyFlags & 0x6L) != 0) {
            if (item != null) {
                // read item.color
                itemColor1 = item.getColor();
                // read item.label
                categoryLabel = item.getLabel();
            }
            itemColor = androidx.databinding.ViewDataBinding.safeUnbox(itemColor1);
    }
    // After only setCategory the mask is 0x2, which matches 0x6 but not 0x5. The listener is not
    // reapplied, while the color and label are.
    if ((dirtyFlags & 0x5L) != 0) {
        this.cardCategory.setOnClickListener(adapterClickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.cardCategory.setCardBackgroundColor(itemColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, categoryLabel);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
