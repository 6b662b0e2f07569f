/*
 * Binds the fragment's annotated view fields and its click handler to views inside a given root
 * view, in the form ButterKnife's Unbinder expects. The constructor looks up each view by id,
 * requires it to be present, and assigns it straight into the fragment's fields. The lower panel's
 * clicks go through a debouncing listener to rlLowerViewCameraClick. unbind reverses all of this
 * and can run only once.
 */
package mm.cws.telenor.app.mvp.view.sim_registration;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class FragmentCameraView_ViewBinding implements Unbinder {
    private FragmentCameraView target;

    /**
     * Kept so unbind can detach the click listener it registered.
     */
    private View sourceView;

    public FragmentCameraView_ViewBinding(final FragmentCameraView fragment, View source) {
        this.target = fragment;

        // The "field '…'" strings only describe the target in the error raised when a required
        // view is missing or has the wrong type.
        fragment.imgClickImage = Utils.findRequiredViewAsType(source, R.id.imgClickImage, "field 'imgClickImage'", ImageView.class);
        fragment.imgTakenPhoto = Utils.findRequiredViewAsType(source, R.id.imgTakenPhoto, "field 'imgTakenPhoto'", ImageView.class);
        fragment.tvCameraMsg = Utils.findRequiredViewAsType(source, R.id.tvCameraMsg, "field 'tvCameraMsg'", TextView.class);
        fragment.cameraPreview = Utils.findRequiredViewAsType(source, R.id.cPreview, "field 'cameraPreview'", LinearLayout.class);
        fragment.llTouchPanel = Utils.findRequiredViewAsType(source, R.id.llTouchPanel, "field 'llTouchPanel'", LinearLayout.class);
        // Looked up once as a plain View so the same instance serves both the field cast and the
        // listener.
        View view = Utils.findRequiredView(source, R.id.rlLowerViewCamera, "field 'rlLowerViewCamera' and method 'rlLowerViewCameraClick'");
        fragment.rlLowerViewCamera = Utils.castView(view, R.id.rlLowerViewCamera, "field 'rlLowerViewCamera'", RelativeLayout.class);
        sourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.rlLowerViewCameraClick();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentCameraView target = this.target;
        // A second unbind throws because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view hierarchy.
        target.imgClickImage = null;
        target.imgTakenPhoto = null;
        target.tvCameraMsg = null;
        target.cameraPreview = null;
        target.llTouchPanel = null;
        target.rlLowerViewCamera = null;

        sourceView.setOnClickListener(null);
        sourceView = null;

    }
}
