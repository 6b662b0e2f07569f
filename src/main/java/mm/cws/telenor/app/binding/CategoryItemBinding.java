/*
 * Declares the shape of a data-binding class for one category card. It has four view fields filled
 * by the subclass constructor, plus a click listener and a Category item that only subclasses
 * assign. Static inflate methods build the concrete binding from the layout, and callers then pass
 * the item and listener through the abstract setters.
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
import mm.cws.telenor.app.api.model.responsemodel.mytune.Category;
import mm.cws.telenor.app.utils.MaskedCardView;

/**
 * Data-binding base for item_my_tune_category (one MyTune category card). TuneCategoryBinding is
 * its implementation, found through DataBinderMapperImpl.
 */
public abstract class CategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final MaskedCardView cardCategory;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTunes;

  /**
   * Held for subclasses; this class neither reads it nor offers a getter for it.
   */
  protected View.OnClickListener mClickListener;

  protected Category mItem;

  /**
   * The local field count tells ViewDataBinding how many observable fields the subclass watches;
   * the four views arrive already found in the inflated layout.
   */
  protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaskedCardView cardCategory, ImageView ivThumb, TextView tvLabel, TextView tvTunes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCategory = cardCategory;
    this.ivThumb = ivThumb;
    this.tvLabel = tvLabel;
    this.tvTunes = tvTunes;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  public abstract void setCategory(@Nullable Category category);

  @Nullable
  public Category getCategory() {
    return mItem;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which stays null unless one was set
    // app-wide.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns the binding the data-binding mapper
    // creates for it, typed as this class.
    return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater, R.layout.item_my_tune_category, root, attachToRoot, component);
  }
}
