/*
 * Data binding for one pack detail row that shows a formatted name and unit, an amount and an
 * optional divider. Each setter, also reachable through setVariable, stores its value, sets its
 * own dirty bit and requests a rebind; invalidateAll sets a bit that means everything.
 * executeBindings takes and clears the bits under the lock and refreshes only the views whose
 * inputs changed. Name or unit refresh the label, amount refreshes the value text, and visible
 * refreshes the divider. The divider goes through the component's ViewBindingAdapters and the
 * label through PackViewUtils.
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.binding2.ViewBindingAdapters;
import mm.cws.telenor.app.pack_purchase.PackViewUtils;

public class PackDetailBinding extends PackDetailBindingBase {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * The bits are 0x1 name, 0x2 unit, 0x4 amount, 0x8 visible and 0x10 full rebind. The initial
     * all-ones value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Only the barrier, which needs an ID but no expression, is looked up by ID into slot 4;
        // slots 0 to 3 are filled without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrierNameValue, 4);
    }

    /**
     * The base class has no field for the root layout, so it is kept here to clear its tag.
     */
    private final ConstraintLayout rootLayout;
  public PackDetailBinding(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
  }

  private PackDetailBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Slot 1 is passed as valueView and slot 2 as labelView, following the base constructor's
    // parameter order.
    super(_bindingComponent, _root, 0, (Barrier) bindings[4]
            , (View) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]);
    // Throws at construction if the binding component gives no ViewBindingAdapters, which the
    // divider update needs.
    ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
    divider.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    valueView.setTag(null);
    labelView.setTag(null);
    setRootTag(_root);
    invalidateAll();

  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Assigning 0x10 rather than OR'ing it replaces the single-input bits, since a full rebind
        // covers them all.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }

    return false;
  }

  @Override
  protected boolean onFieldChange(int _localFieldId, Object _variable, int _fieldId) {
    return false;
  }

    @Override
    protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized (this) {
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      String nameValue = name;
      String unitValue = unit;
      String amountValue = amount;
      Boolean visibleValue = visible;
      java.lang.String labelViewResourcesGetStringLabelViewAndroidStringPackFormattedValueLabelViewResourcesGetStringLabelViewAndroidStringPackFormattedValue0 = null;
      boolean isEmptyNamelongLabelViewResourcesGetStringLabelViewAndroidStringPackFormattedValueNameUnit = false;
      boolean isEmptyUnitlongLabelViewResourcesGetStringLabelViewAndroidStringPackFormattedValueNameUnit = false;
      boolean VisiblelongDividerAndroidVisibleGONEVisibilityGONEVISIBLE = false;

      // 0x13 covers name, unit and a full rebind, which are the inputs of the label.
      long dirtyFlagsAndLong11L = dirtyFlags & 0x13L;
      if (dirtyFlagsAndLong11L != 0) {
          // Only null counts as empty here, so an empty string passes through unchanged.
          isEmptyNamelongLabelViewResourcesGetStringLabelViewAndroidStringPackFormattedValueNameUnit = nameValue == null;
          isEmptyUnitlongLabelViewResourcesGetStringLabelViewAndroidStringPackFormattedValueNameUnit = unitValue == null;
          if (dirtyFlagsAndLong11L != 0) {
              dirtyFlags |= isEmptyNamelongLabelViewResourcesGetStringLabelViewAndroidStringPackFormattedValueNameUnit ? 0x40L : 0x20L;
          }
          if ((dirtyFlags & 0x13L) != 0) {
              dirtyFlags |= isEmptyUnitlongLabelViewResourcesGetStringLabelViewAndroidStringPackFormattedValueNameUnit ? 0x100L : 0x80L;
          }
      }

      // 0x14 is amount or a full rebind, for the value text. 0x18 is visible or a full rebind, for
      // the divider.
      long dirtyFlagsAndLong = dirtyFlags & 0x14L;
      long dirtyFlagsAndLong0InLong8 = dirtyFlags & 0x18L;
      if (dirtyFlagsAndLong0InLong8 != 0) {
          // safeUnbox turns a null visible into false.
          VisiblelongDividerAndroidVisibleGONEVisibilityGONEVISIBLE = ViewDataBinding.safeUnbox(visibleValue);
      }
      long dirtyFlagsAndLong13L = dirtyFlags & 0x13L;
      if (dirtyFlagsAndLong13L != 0) {
          // A null name or unit becomes an empty string before formatting, so the label never
          // shows the word null. For example, name "Data" with unit null is formatted with "Data"
          // and "".
          nameValue = isEmptyNamelongLabelViewResourcesGetStringLabelViewAndroidStringPackFormattedValueNameUnit ? "" : nameValue;
          unitValue = isEmptyUnitlongLabelViewResourcesGetStringLabelViewAndroidStringPackFormattedValueNameUnit ? "" : unitValue;
          labelViewResourcesGetStringLabelViewAndroidStringPackFormattedValueLabelViewResourcesGetStringLabelViewAndroidStringPackFormattedValue0 = labelView.getResources().getString(R.string.pack_formatted_value, nameValue, unitValue);
      }
      if (dirtyFlagsAndLong0InLong8 != 0) {
          // The unboxed flag is handed to setGoneIf on the component's ViewBindingAdapters.
          mBindingComponent.getViewBindingAdapters().setGoneIf(divider, VisiblelongDividerAndroidVisibleGONEVisibilityGONEVISIBLE);
      }
      if (dirtyFlagsAndLong != 0) {
          TextViewBindingAdapter.setText(valueView, amountValue);
          valueView.setText(amountValue);
      }
      if (dirtyFlagsAndLong13L != 0) {
          // The formatted string goes to PackViewUtils.setHtmlText instead of being set as plain
          // text.
          PackViewUtils.setHtmlText(labelView, labelViewResourcesGetStringLabelViewAndroidStringPackFormattedValueLabelViewResourcesGetStringLabelViewAndroidStringPackFormattedValue0);
      }
  }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The variable IDs are 21 name, 22 unit, 20 amount and 6 visible, and unknown IDs return
        // false. Each ID casts its value, so a value of the wrong type throws ClassCastException.
        if (21 == variableId) {
            setName((String) variable);
            return true;
        }
        if (22 == variableId) {
            setUnit((String) variable);
            return true;
        }
        if (20 == variableId) {
            setAmount((String) variable);
            return true;
        }
        if (6 == variableId) {
            setVisible((Boolean) variable);
            return true;
        }
        return false;
    }


      @Override
      public void setName(String Name) {
          this.name = Name;
          // The bit is set under the lock executeBindings uses, so a name set during a rebind is
          // picked up by the next one.
          synchronized (this) {
              mDirtyFlags |= 0x1L;
          }
          notifyPropertyChanged(21);
          super.requestRebind();
      }

      @Override
      public void setUnit(String Unit) {
          this.unit = Unit;
          synchronized (this) {
              mDirtyFlags |= 0x2L;
          }
          // Listeners hear about the unit property before the rebind is scheduled.
          notifyPropertyChanged(22);
          super.requestRebind();
      }

      @Override
      public void setAmount(String Amount) {
          this.amount = Amount;
          synchronized (this) {
              mDirtyFlags |= 0x4L;
          }
          notifyPropertyChanged(20);
          super.requestRebind();
      }

      @Override
      public void setVisible(Boolean Visible) {
          this.visible = Visible;
          synchronized (this) {
              mDirtyFlags |= 0x8L;
          }
          notifyPropertyChanged(6);
          super.requestRebind();
      }
    }
