/*
 * Binds four layout views to the fragment's fields and wires three container clicks to its
 * handlers through ButterKnife's Utils, which fail at once if a required id is missing from the
 * layout. The clicked views are kept so unbind can detach their listeners. unbind also nulls the
 * fragment's view fields and may run only once.
 */
package mm.cws.telenor.app.mvp.view.menu.store_locator;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import mm.cws.telenor.app.R;

public class StoreLocatorMapView_ViewBinding implements Unbinder {
  private StoreLocatorMapView target;

  private View selectRegionView;

  private View selectAreaView;

  private View nearestStoreView;

  public StoreLocatorMapView_ViewBinding(final StoreLocatorMapView target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvSelectRegion = Utils.findRequiredViewAsType(source, R.id.tvSelectRegion, "field 'tvSelectRegion'", TextView.class);
    target.tvSelectArea = Utils.findRequiredViewAsType(source, R.id.tvSelectArea, "field 'tvSelectArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSelectRegion, "method 'tvSelectRegionCLick'");
    selectRegionView = view;
    // DebouncingOnClickListener drops a second tap that comes right after the first, so one double
    // tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSelectRegionCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelectArea, "method 'tvSelectAreaCLick'");
    selectAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSelectAreaCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCurrentNerestStore, "method 'imgCurrentNerestStoreClick'");
    nearestStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgCurrentNerestStoreClick();
      }
    });
  }

  @Override
  public void unbind() {
    StoreLocatorMapView target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mapView = null;
    target.tvSelectRegion = null;
    target.tvSelectArea = null;

    selectRegionView.setOnClickListener(null);
    selectRegionView = null;
    selectAreaView.setOnClickListener(null);
    selectAreaView = null;
    nearestStoreView.setOnClickListener(null);
    nearestStoreView = null;
  }
}
