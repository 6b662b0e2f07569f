package mm.cws.telenor.app.utils;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

import mm.cws.telenor.app.R;

/**
 * Lets the user take the ID photo with the camera or pick it from the gallery. The camera writes
 * into the file of the chosen slot (1 front, 2 back); both results come back to the fragment's
 * onActivityResult under the request codes it passed in.
 */
public class PhotoCaptureDialog extends Dialog {

    public PhotoCaptureDialog(Fragment fragment, int photoTarget, File frontImageFile, File backImageFile,
                              int cameraRequestCode, int galleryRequestCode, String title) {
        super(fragment.requireContext());
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = new TextView(getContext());
            tvTitle.setText(title);
            layout.addView(tvTitle);
        }
        Button btnCamera = new Button(getContext());
        btnCamera.setText(R.string.photo_capture_camera);
        Button btnGallery = new Button(getContext());
        btnGallery.setText(R.string.photo_capture_gallery);
        layout.addView(btnCamera);
        layout.addView(btnGallery);
        setContentView(layout);

        File target = photoTarget == 1 ? frontImageFile : backImageFile;
        btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Without a target file the camera result has nowhere to go, so only the gallery works.
            if (target != null) {
                Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", target);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                fragment.startActivityForResult(intent, cameraRequestCode);
            }
            dismiss();
        });
        btnGallery.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            fragment.startActivityForResult(intent, galleryRequestCode);
            dismiss();
        });
    }
}
