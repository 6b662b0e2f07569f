/*
 * Binds a view tree that is already inflated, with a ConstraintLayout root, to typed fields for a
 * fragment container and a RecyclerView. The class has no inflate method, so callers pass a root
 * they created. bind looks up each id in order and throws naming the first one that is absent.
 */
package mm.cws.telenor.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class CardsClassroomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView cardsContainer;

  @NonNull
  public final RecyclerView classroomRecycler;

  private CardsClassroomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView cardsContainer, @NonNull RecyclerView classroomRecycler) {
    this.rootView = rootView;
    this.cardsContainer = cardsContainer;
    this.classroomRecycler = classroomRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardsClassroomBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.llCardsView;
      // findViewById searches the whole subtree under rootView, so the views need not be direct
      // children.
      FragmentContainerView cardsContainer = rootView.findViewById(id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = R.id.recyclerViewClassroom;
      RecyclerView classroomRecycler = rootView.findViewById(id);
      if (classroomRecycler == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another type throws
      // ClassCastException here.
      return new CardsClassroomBinding((ConstraintLayout) rootView, cardsContainer,
          classroomRecycler);
    }
    // getResourceName turns the int id into its resource name so the message names the view; id
    // still holds the id from the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
