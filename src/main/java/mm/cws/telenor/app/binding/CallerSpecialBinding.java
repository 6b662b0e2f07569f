/*
 * Data-binding implementation of a caller list card whose thumbnail icon and background follow one
 * Boolean, selected. setSelected and invalidateAll set bits in mDirtyFlags under the object lock
 * and request a rebind. executeBindings later takes and clears those bits and, if 0x1 or 0x2 was
 * set, loads the two drawables that match the value and applies them to the thumbnail. The
 * constructor maps the inflated views into a six-slot array and ends with invalidateAll, so the
 * first pass always runs.
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.R;

public class CallerSpecialBinding extends ListItemMytuneCallerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the bindings array: 2 title, 3 subtitle, 4 settings button, 5 delete
   * button. Slot 0 (the root card) and slot 1 (the thumbnail) have no entry here and are filled by
   * mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvCallerTitle, 2);
    sViewsWithIds.put(R.id.tvCallerSubTitle, 3);
    sViewsWithIds.put(R.id.btCallerSettings, 4);
    sViewsWithIds.put(R.id.btCallerDelete, 5);
  }
  // views
  private final CardView mRootView;
  // General
  private long mDirtyFlags = -1L;

  public CallerSpecialBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CallerSpecialBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent's parameter order, which is not slot order: delete (5),
    // settings (4), thumbnail (1), subtitle (3), title (2).
    super(bindingComponent, root, 0, (MaterialButton) bindings[5], (MaterialButton) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.thumbnail.setTag(null);
    this.mRootView = (androidx.cardview.widget.CardView) bindings[0];
    this.mRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x2 is set. executeBindings() tests mask 0x3, and 0x2 & 0x3 = 2, so the drawables refresh even
      // before setSelected is called.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Only variable id 7, the selected flag, is accepted. A value that is not a Boolean throws
    // ClassCastException, and any other id returns false.
    if (7 == variableId) {
        setSelected((Boolean) variable);
        return true;
    }
    return false;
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
  public void setSelected(Boolean Selected) {
    this.selected = Selected;
    synchronized(this) {
      // 0x1 marks the selected value as changed. It falls inside executeBindings()'s mask 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setSelected that arrives during this pass sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean selected = this.selected;
    android.graphics.drawable.Drawable selectedDrawableThumb = null;
    android.graphics.drawable.Drawable selectedDrawableBackground = null;
    boolean divFlag = false;

    // safeUnbox turns null into false. For example, selected null or false gives ic_mytune_account
    // on bg_mytune_special_caller_thumb, while true gives ic_mytune_group on
    // bg_mytune_group_thumb.
    divFlag = (dirtyFlags & 0x3L) != 0 ? androidx.databinding.ViewDataBinding.safeUnbox(selected) : false;
    if ((dirtyFlags & 0x3L) != 0) {
      if (divFlag) {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x20L;
      }
      else {
          dirtyFlags |= 0x4L;
          dirtyFlags |= 0x10L;
      }
      selectedDrawableThumb = divFlag ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thumbnail.getContext(), R.drawable.ic_mytune_group) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thumbnail.getContext(), R.drawable.ic_mytune_account);
      selectedDrawableBackground = divFlag ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thumbnail.getContext(), R.drawable.bg_mytune_group_thumb) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thumbnail.getContext(), R.drawable.bg_mytune_special_caller_thumb);
    }

    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.thumbnail, selectedDrawableBackground);
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.thumbnail, selectedDrawableThumb);
    }
  }

}
