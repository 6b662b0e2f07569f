/*
 * Captures one or two photos of an identity document with the rear camera, scales each to 640x480,
 * stores them in dataManager and then swaps to the final-info fragment. onActivityCreated clears
 * the stored bitmaps, opens the camera through setupCamera and reads the document type from the
 * "type" argument. A tap on the shutter image calls takePicture, and the JPEG callback fills
 * frontBitmap first, then backBitmap. "NRIC" needs both pages; "Driving/Passport card" stores the
 * one image as both main and secondary. The camera is released in onPause and on the last capture,
 * and reopened in onResume.
 */
package mm.cws.telenor.app.mvp.view.sim_registration;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaActionSound;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AppLogger;

public class FragmentCameraView extends BaseDashboardFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_camera_view;
    }

    @BindView(R.id.imgClickImage)
    ImageView imgClickImage;

    @BindView(R.id.imgTakenPhoto)
    ImageView imgTakenPhoto;

    @BindView(R.id.tvCameraMsg)
    TextView tvCameraMsg;

    @BindView(R.id.cPreview)
    LinearLayout cameraPreview;

    @BindView(R.id.llTouchPanel)
    LinearLayout llTouchPanel;

    @BindView(R.id.rlLowerViewCamera)
    RelativeLayout rlLowerViewCamera;

    /**
     * Registering this empty handler makes the lower panel clickable, so taps on it are consumed
     * and do nothing.
     */
    @OnClick(R.id.rlLowerViewCamera)
    void rlLowerViewCameraClick(){
    }
    /**
     * Null whenever the camera is released; the click and touch handlers return early in that
     * state, and onResume reopens it.
     */
    private Camera camera;
    /**
     * Created once in setupCamera and kept; onResume hands it each newly opened camera instead of
     * building a new view.
     */
    private CameraPreview preview;
    /**
     * Rebuilt every time the camera is opened, and read at click time by takePicture.
     */
    private Camera.PictureCallback pictureCallback;
    /**
     * Set only when the "type" argument is non-empty; the picture callback compares it with "NRIC"
     * and "Driving/Passport card".
     */
    private String documentType;
    private MediaActionSound shutterSound;

    private boolean capturing = false;
    /**
     * Set to 1 once the NRIC front page has been captured.
     */
    private int stage = 0;
    /**
     * Whether frontBitmap and backBitmap are null decides which page the next picture fills.
     */
    public Bitmap frontBitmap;
    public Bitmap backBitmap;

    /**
     * Only logs whether the focus attempt succeeded; no state changes on either result.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                AppLogger.logWarning("tap_to_focus", "success!");

            } else {
                // unsuccessful focus
                AppLogger.logWarning("tap_to_focus", "fail!");
            }
        }
    };

    // tap to focus

    private static final int FOCUS_AREA_SIZE = 300;


    // Maps a touch point to the camera's -1000..1000 focus coordinate space
    private Rect toFocusRect(float x, float y) {
        // Example: a touch at x=540 on a 1080-wide preview gives 0.5*2000-1000 = 0, and clamping
        // yields a left edge of -150. intValue truncates toward zero.
        int left = clampFocusCoordinate(
                Float.valueOf((x / cameraPreview.getWidth()) * 2000 - 1000).intValue(),
                FOCUS_AREA_SIZE
        );
        int top = clampFocusCoordinate(
                Float.valueOf((y / cameraPreview.getHeight()) * 2000 - 1000).intValue(),
                FOCUS_AREA_SIZE
        );
        // The box extends FOCUS_AREA_SIZE to the right and down from the clamped edges.
        return new Rect(left, top, left + FOCUS_AREA_SIZE, top + FOCUS_AREA_SIZE);
    }

    /**
     * Returns the left or top edge of a FOCUS_AREA_SIZE box centred on the coordinate, for example
     * 400 gives 250. When half the box would pass ±1000, the edge is pinned at 700, so the box ends
     * at 1000, or at -850.
     */
    private int clampFocusCoordinate(int coordinate, int focusAreaSize) {
        final int touchCoordinateInCameraReper = Math.abs(coordinate);
        final int focusRectSize = focusAreaSize / 2;
        if (touchCoordinateInCameraReper + focusRectSize > 1000) {
            return coordinate > 0 ? 1000 - focusAreaSize : -1000 + focusRectSize;
        } else{
            return coordinate - focusRectSize;
        }
    }

    /**
     * Cancels any running focus first. If the device supports focus areas, it sets one area at the
     * touch point with weight 800 out of Camera.Area's 1..1000 range, and switches to auto focus
     * mode when that mode is supported. The parameters must be applied with setParameters before
     * autoFocus for the area to take effect. Otherwise it just triggers focus with the driver's
     * default area.
     */
    private void focusOnTouch(MotionEvent event) {
        if (camera != null ) {

            camera.cancelAutoFocus();
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0) {

                Rect focusRect = toFocusRect(event.getX(), event.getY());

                if (parameters.getSupportedFocusModes().contains(
                        Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }

                List<Camera.Area> mylist = new ArrayList<>();
                mylist.add(new Camera.Area(focusRect, 800));
                parameters.setFocusAreas(mylist);

                camera.setParameters(parameters);
                camera.autoFocus(autoFocusCallback);
            } else {
                camera.autoFocus(autoFocusCallback);
            }
        }
    }

    /**
     * Checked by the touch listener before focusOnTouch; returns false while the camera is
     * released.
     */
    public boolean isAutoFocusSupported() {
        return camera != null && camera.getParameters().getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    private Camera.PictureCallback createPictureCallback() {

        return new Camera.PictureCallback() {

            @Override
            public void onPictureTaken(byte[] bytes, Camera camera) {
                // The first picture is always treated as the front page.
                if (frontBitmap == null) {
                    // Decodes the JPEG bytes, then stretches the image to a fixed 640x480 whatever
                    // its aspect ratio.
                    frontBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    frontBitmap = Bitmap.createScaledBitmap(frontBitmap, 640, 480, false);
                    dataManager.setMainBitmap(frontBitmap);
                    Glide.with(getActivity()).load(frontBitmap).into(imgTakenPhoto);
                    imgTakenPhoto.setImageBitmap(frontBitmap);

                    // takePicture stops the preview, so for the second page the preview is
                    // restarted after 1000 ms. The shutter is then re-enabled, the progress dialog
                    // hidden and the back-page hint shown.
                    if (documentType.equals("NRIC")) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (FragmentCameraView.this.camera != null) {
                                    FragmentCameraView.this.camera.startPreview();
                                }
                                imgClickImage.setClickable(true);
                                imgClickImage.setEnabled(true);
                                hideProgressDialog();
                                showCaptureHintDialog(getString(R.string.sim_registration), getString(R.string.please_place_the_back_page_of_your) +" "+getArguments().getString("type"));
                            }
                        }, 1000);

                        stage = 1;

                        tvCameraMsg.setText(getString(R.string.please_place_the_back_page_of_your) + " " + getArguments().getString("type"));

                    } else if (documentType.equals("Driving/Passport card")) {
                        dataManager.setSecondaryBitmap(frontBitmap);
                        releaseCamera();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                navigateToFinalInfo();
                            }
                        }, 500);
                    }
                } else if(backBitmap==null) {
                    releaseCamera();
                    backBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    backBitmap = Bitmap.createScaledBitmap(backBitmap, 640, 480, false);
                    dataManager.setSecondaryBitmap(backBitmap);

                    Glide.with(getActivity()).load(backBitmap).into(imgTakenPhoto);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            navigateToFinalInfo();
                        }
                    }, 1000);
                }

                AppLogger.logTagged("Camera", "Picture Captured");
            }


        };
    }

    /**
     * Camera.open() with no argument opens the first back-facing camera. The 90-degree display
     * orientation matches a portrait screen.
     */
    private void setupCamera() {
        camera = Camera.open(); // for rear camera, there is another API for front camera
        camera.setDisplayOrientation(90);
        preview = new CameraPreview(getActivity(), camera);
        cameraPreview.addView(preview);
        imgClickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The throttle check stops rapid repeat taps from starting a second capture.
                if (dataManager != null && (!dataManager.isThrottleElapsed())) {
                    return;
                }
                if (camera == null) {
                    return;
                }

                // The shutter stays disabled until the callback re-enables it for the back page or
                // navigates away.
                showProgressDialog();
                imgClickImage.setClickable(false);
                imgClickImage.setEnabled(false);

                // A failure of the shutter sound is swallowed so the capture still goes ahead.
                try {
                    if (shutterSound == null) {
                        shutterSound = new MediaActionSound();
                    }
                    shutterSound.play(MediaActionSound.SHUTTER_CLICK);
                } catch (Exception ignored) {
                }

                // Only the JPEG callback is supplied; the shutter and raw callbacks are null.
                camera.takePicture(null, null, pictureCallback);
            }
        });
        // Consumes every touch but only acts on ACTION_DOWN, so each finger press starts one focus
        // request.
        llTouchPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (isAutoFocusSupported()) {
                        focusOnTouch(motionEvent);
                    }
                }
                return true;
            }
        });


        // Assigned after the listeners are registered; this works because the click handler reads
        // the field only when tapped.
        pictureCallback = createPictureCallback();
    }

    public static FragmentCameraView newInstance(Bundle bundle) {
        FragmentCameraView fragmentCameraView = new FragmentCameraView();
        fragmentCameraView.setArguments(bundle);
        return fragmentCameraView;
    }

    /**
     * Pops the top back-stack entry immediately, then adds the final-info fragment into
     * R.id.container with the same "type" argument and puts that transaction on the back stack.
     */
    private void navigateToFinalInfo() {
        hideProgressDialog();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.popBackStackImmediate();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("type", getArguments().getString("type"));
        fragmentTransaction.add(R.id.container, FragmentSimRegFinalInfo.newInstance(bundle), "FragmentSimRegFinalInfo");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Can be called repeatedly; the null check makes later calls no-ops. Nulling the field is what
     * signals onResume to reopen.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Clears any images from an earlier run so the final screen cannot show stale captures.
        dataManager.setSecondaryBitmap(null);
        dataManager.setMainBitmap(null);

        setupCamera();


        // The hint and the document type both depend on a non-empty "type" argument.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("type"))) {
            tvCameraMsg.setText(getString(R.string.please_place_the_front_page_of_your) + "  " + getArguments().getString("type"));
            showCaptureHintDialog(getString(R.string.sim_registration), getString(R.string.please_place_the_front_page_of_your) +"  "+ getArguments().getString("type"));

            if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("type"))) {
                documentType = getArguments().getString("type");
            }
        }


    }

    /**
     * Releasing here lets other apps open the camera while this screen is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The sound player is created lazily on the first shutter tap, so it may still be null
        // here.
        if (shutterSound != null) {
            shutterSound.release();
            shutterSound = null;
        }
    }

    /**
     * On the first resume the camera is already open from setupCamera, which runs earlier, so the
     * block is skipped. After a pause it reopens the camera and rebuilds the picture callback.
     */
    @Override
    public void onResume() {
        super.onResume();
        setButtonEnabled(true);
        setErrorVisible(true);
        setFabVisible(true);
        try {
            if(camera == null) {
                camera = Camera.open(); // for rear camera, there is another API for front camera
                camera.setDisplayOrientation(90);
                pictureCallback = createPictureCallback();
                preview.updateCamera(camera);
                AppLogger.logTagged("nu","null");
            }


        }catch (Exception e){
            releaseCamera();

        }
    }


    /**
     * Inflates a reusable dialog layout and fills in its title and text. The close icon and the
     * main button both only dismiss it, and the dialog can also be cancelled with back or an
     * outside tap.
     */
    private void showCaptureHintDialog(String title, String description) {
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.dialog_layout_switch_plan, null, false);

        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(alertLayout)
                .setCancelable(true)
                .show();

        TextView tvTitle = alertLayout.findViewById(R.id.tvTitle);
        TextView tvDescription = alertLayout.findViewById(R.id.tvDescription);
        tvTitle.setText(title);
        tvDescription.setText(description);
        View imgClose = alertLayout.findViewById(R.id.imgDismissDialog);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        alertLayout.findViewById(R.id.btnSwitchPlan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
