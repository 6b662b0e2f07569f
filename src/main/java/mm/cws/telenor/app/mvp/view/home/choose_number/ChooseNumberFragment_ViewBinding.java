/*
 * Connects ChooseNumberFragment's annotated fields to the views inside a given root view. The
 * constructor looks up each view by id; a view that is missing or of the wrong type makes the
 * Utils lookup fail. It also wires the search view's click to tvSearchClick. unbind undoes this:
 * it clears every field and the click listener so the fragment holds no view references after
 * teardown.
 */
package mm.cws.telenor.app.mvp.view.home.choose_number;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class ChooseNumberFragment_ViewBinding implements Unbinder {
  private ChooseNumberFragment target;

  /**
   * Kept only so unbind can remove the click listener from the search view.
   */
  private View viewTvSearch;

  public ChooseNumberFragment_ViewBinding(final ChooseNumberFragment target, View source) {
    this.target = target;

    View view;
    target.llSearchView = Utils.findRequiredViewAsType(source, R.id.llSearchView, "field 'llSearchView'", LinearLayout.class);
    target.etSearchDigit = Utils.findRequiredViewAsType(source, R.id.etSearchDigit, "field 'etSearchDigit'", EditText.class);
    // A single lookup serves both the tvSearch field and its click handler.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'tvSearchClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach tvSearchClick,
    // which also applies its own throttle check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSearchClick();
      }
    });
    target.tvTextReserveNumber = Utils.findRequiredViewAsType(source, R.id.tvTextReserveNumber, "field 'tvTextReserveNumber'", TextView.class);
    target.llReserveHistory = Utils.findRequiredViewAsType(source, R.id.llReserveHistory, "field 'llReserveHistory'", LinearLayout.class);
    target.recyclerViewReserveHistory = Utils.findRequiredViewAsType(source, R.id.recyclerViewReserveHistory, "field 'recyclerViewReserveHistory'", RecyclerView.class);
    target.tvReachedMaxed = Utils.findRequiredViewAsType(source, R.id.tvReachedMaxed, "field 'tvReachedMaxed'", TextView.class);
    target.tvSearchError = Utils.findRequiredViewAsType(source, R.id.tvSearchError, "field 'tvSearchError'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseNumberFragment target = this.target;
    // target is cleared on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearchView = null;
    target.etSearchDigit = null;
    target.tvSearch = null;
    target.tvTextReserveNumber = null;
    target.llReserveHistory = null;
    target.recyclerViewReserveHistory = null;
    target.tvReachedMaxed = null;
    target.tvSearchError = null;

    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
