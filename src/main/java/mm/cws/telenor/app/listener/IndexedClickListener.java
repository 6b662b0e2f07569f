/*
 * Click listener bound to a fixed index, so one ClickHandler can serve many views and still tell
 * which item was clicked.
 */
package mm.cws.telenor.app.listener;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
  final int index;
  final ClickHandler callback;

  public IndexedClickListener(ClickHandler callback, int index) {
    this.callback = callback;
    this.index = index;
  }

  @Override
  public void onClick(View view) {
    // Forwards the index captured at construction, not a position looked up at click time.
    callback.onItemClick(index, view);
  }

  public interface ClickHandler {
    void onItemClick(int index, View view);
  }
}
