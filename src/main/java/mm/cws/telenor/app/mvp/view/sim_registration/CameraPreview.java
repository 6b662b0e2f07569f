package mm.cws.telenor.app.mvp.view.sim_registration;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import mm.cws.telenor.app.utils.AppLogger;

/**
 * Shows a camera preview on this view's surface. The camera can be swapped through updateCamera
 * without recreating the view.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder holder;
    private Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        holder = getHolder();
        holder.addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Does nothing until the surface exists. The current preview is stopped before the swap, and a
     * failure there is ignored. The new camera then draws to this holder, and a failure to start
     * is only logged.
     */
    public void updateCamera(Camera mCamera) {

        if (holder.getSurface() == null) {
            // preview surface does not exist
            return;
        }

        // stop preview before making changes
        try {
            camera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }

        setCamera(mCamera);

        // start preview with new settings
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();

        } catch (Exception e) {
            AppLogger.logTagged("View", "Error starting camera preview: " + e.getMessage());
        }
    }


    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // The Surface has been created, now tell the camera where to draw the preview.
        try {
            // With no camera the surface stays blank until updateCamera supplies one.
            if(camera != null) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        } catch (Exception e) {
            AppLogger.logTagged("View", "Error setting camera preview: " + e.getMessage());
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Any change of size or format restarts the preview on the same camera.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        updateCamera(camera);

    }

}
