/*
 * Dashboard screen that only gives BaseDashboardActivity its layout, activity_telenor_star;
 * onCreate just passes through to the base class.
 */
package mm.cws.telenor.app.mvp.view.star;

import android.os.Bundle;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.view.BaseDashboardActivity;

public class TelenorStarActivity extends BaseDashboardActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_telenor_star;
    }
}
