/*
 * Holds typed references to the tune category layout: a ConstraintLayout root with a RecyclerView
 * of subcategories and a custom search view. inflate builds the view tree and passes its root to
 * bind. bind looks up both ids in order and throws a NullPointerException naming the first one
 * that is missing.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mytune.customview.MyTuneSearchView;

public final class MyTuneCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSubCategories;

  @NonNull
  public final MyTuneSearchView searchView;

  private MyTuneCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSubCategories, @NonNull MyTuneSearchView searchView) {
    this.rootView = rootView;
    this.rvSubCategories = rvSubCategories;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTuneCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added manually when attachToParent is true, so parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_my_tune_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTuneCategoryBinding bind(@NonNull View rootView) {
    // The id of the current lookup names the view in the exception if it is missing.
    int id;
    missingId: {
      id = R.id.rvSubCategories;
      // findViewById is generic, so the result is assigned to RecyclerView without an explicit
      // cast. A view of another type under this id fails with ClassCastException.
      RecyclerView rvSubCategories = rootView.findViewById(id);
      if (rvSubCategories == null) {
        break missingId;
      }

      id = R.id.searchView;
      MyTuneSearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new MyTuneCategoryBinding((ConstraintLayout) rootView, rvSubCategories, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
