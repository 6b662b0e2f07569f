/*
 * Declares the data-binding contract for a My Tune subcategory item: an ImageView, a label
 * TextView, and two bound variables, a click listener and a SubCategory. The setters are abstract,
 * so each concrete subclass decides how a set value reaches the views. inflate() routes through
 * ViewDataBinding.inflateInternal, which returns the concrete subclass registered for this layout.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.api.model.responsemodel.mytune.SubCategory;

public abstract class ItemMyTuneSubCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvLabel;

  /**
   * Holds the last value passed to setOnClickListener(). Subclasses read it when applying
   * bindings.
   */
  protected View.OnClickListener mOnClickListener;

  /**
   * Holds the last value passed to setSubCategory(), which getSubCategory() returns as-is,
   * including null.
   */
  protected SubCategory mSubCategory;

  protected ItemMyTuneSubCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivThumb, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumb = ivThumb;
    this.tvLabel = tvLabel;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  public abstract void setSubCategory(@Nullable SubCategory subCategory);

  @Nullable
  public SubCategory getSubCategory() {
    return mSubCategory;
  }

  @NonNull
  public static ItemMyTuneSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from androidx.databinding.DataBindingUtil.getDefaultComponent(). The overload below lets a caller pass
    // its own component instead.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyTuneSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal producing a subclass of this type for this layout ID.
    // Passing a null component falls back to whatever inflateInternal does with none.
    return (ItemMyTuneSubCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_my_tune_sub_category, root, attachToRoot, component);
  }
}
