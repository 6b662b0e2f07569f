/*
 * Data-binding implementation of a dismiss dialog that shows two strings, title and subtitle. Each
 * string goes into its own text view, which is shown or hidden by whether that string is empty. No
 * variable can be set through setVariable, and in this code only invalidateAll sets dirty bits, so
 * a rebind applies both strings together. The binding component must supply ViewBindingAdapters,
 * which the constructor checks before any binding runs.
 */
package mm.cws.telenor.app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import mm.cws.telenor.app.R;

public class DismissDialogBinding extends ListItemBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgDismissDialog, 3);
    sViewsWithIds.put(R.id.btnOK, 4);
  }
  // views
  private final RelativeLayout mRootLayout;
  // General
  private long mDirtyFlags = -1L;

  public DismissDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DismissDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 is the OK button, slot 3 the dismiss image, and slots 2 and 1 the two text views;
    // slot 0 is the root layout.
    super(bindingComponent, root, 0, (Button) bindings[4], (ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // executeBindings calls getViewBindingAdapters on the component, so a component without that
    // adapter is rejected here rather than on the first bind.
    ensureBindingComponentIsNotNull(mm.cws.telenor.app.binding2.ViewBindingAdapters.class);
    this.mRootLayout = (RelativeLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.titleText.setTag(null);
    this.descriptionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x4 is set. executeBindings() tests masks 0x5 and 0x6, and 0x4 & 0x5 = 4 and 0x4 & 0x6 = 4, so both
      // branches run on the next update.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including 0x4 from invalidateAll(), counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String titleText = title;
    java.lang.String subtitleText = subtitle;
    boolean subFlag = false;
    boolean divFlag1 = false;
    boolean titleFlag = false;
    boolean divFlag = false;

    // TextUtils.isEmpty is true for null or a zero-length string. For example, title "" gives
    // subFlag true and divFlag false, so setVisibleIf gets false for descriptionText; subtitle
    // "Done" gives divFlag1 true for titleText.
    subFlag = (dirtyFlags & 0x5L) != 0 ? TextUtils.isEmpty(titleText) : false;
    divFlag = (dirtyFlags & 0x5L) != 0 ? !subFlag : false;
    titleFlag = (dirtyFlags & 0x6L) != 0 ? TextUtils.isEmpty(subtitleText) : false;
    divFlag1 = (dirtyFlags & 0x6L) != 0 ? !titleFlag : false;
    // The string named subtitle is written to the view named titleText, and title to
    // descriptionText, each paired with the visibility flag of the same string.
    if ((dirtyFlags & 0x6L) != 0) {
      this.mBindingComponent.getViewBindingAdapters().setVisibleIf(this.titleText, divFlag1);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, subtitleText);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, titleText);
      this.mBindingComponent.getViewBindingAdapters().setVisibleIf(this.descriptionText, divFlag);
    }
  }

}
