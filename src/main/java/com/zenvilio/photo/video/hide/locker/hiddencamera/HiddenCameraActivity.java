package com.zenvilio.photo.video.hide.locker.hiddencamera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zenvilio.photo.video.hide.locker.camera.CameraConfig;
import com.zenvilio.photo.video.hide.locker.helpers.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * An activity that keeps a camera open with no preview on screen, so that it can take a picture
 * without the user seeing it. Each picture is written into StoragePaths.getHiddenCameraDir() and
 * handed to onFileReady; every problem reaches handleCameraEvent as one of the codes below.
 */
public abstract class HiddenCameraActivity extends AppCompatActivity {

    public static final int ERROR_CAMERA_OPEN_FAILED = 1122;
    public static final int ERROR_CAMERA_PERMISSION_NOT_AVAILABLE = 3136;
    public static final int ERROR_IMAGE_WRITE_FAILED = 5472;
    public static final int ERROR_DOES_NOT_HAVE_FRONT_CAMERA = 8722;

    private Camera camera;
    private CameraConfig cameraConfig;
    // The camera only previews into a texture, which nothing draws on screen.
    private SurfaceTexture previewTexture;

    public abstract void onFileReady(File file);

    public abstract void handleCameraEvent(int errorCode);

    /**
     * Opens the camera the config names, once the camera permission is granted.
     */
    public void showPermissionCamera(CameraConfig config) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            handleCameraEvent(ERROR_CAMERA_PERMISSION_NOT_AVAILABLE);
            return;
        }
        int cameraId = findCameraId(config.getCameraFacing());
        if (cameraId < 0) {
            handleCameraEvent(config.getCameraFacing() == CameraConfig.FACING_FRONT ? ERROR_DOES_NOT_HAVE_FRONT_CAMERA : ERROR_CAMERA_OPEN_FAILED);
            return;
        }
        stopCamera();
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = choosePictureSize(parameters.getSupportedPictureSizes(), config.getResolution());
            if (size != null) {
                parameters.setPictureSize(size.width, size.height);
                camera.setParameters(parameters);
            }
            previewTexture = new SurfaceTexture(0);
            camera.setPreviewTexture(previewTexture);
            camera.startPreview();
            cameraConfig = config;
        } catch (Exception e) {
            e.printStackTrace();
            stopCamera();
            handleCameraEvent(ERROR_CAMERA_OPEN_FAILED);
        }
    }

    /**
     * Takes a picture with the camera opened by showPermissionCamera.
     */
    public void takePicture() {
        if (camera == null) {
            handleCameraEvent(ERROR_CAMERA_OPEN_FAILED);
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera takenBy) {
                // Taking a picture stops the preview, and the next picture needs it running.
                takenBy.startPreview();
                savePicture(data);
            }
        });
    }

    private void savePicture(byte[] data) {
        File folder = StoragePaths.getHiddenCameraDir();
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                // Nothing to rotate or convert: the bytes are kept as the camera gave them.
                outputStream.write(data);
            } else {
                Matrix matrix = new Matrix();
                matrix.postRotate(cameraConfig.getImageRotation());
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                rotated.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
            handleCameraEvent(ERROR_IMAGE_WRITE_FAILED);
            return;
        }
        onFileReady(file);
    }

    private int findCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    private Camera.Size choosePictureSize(List<Camera.Size> sizes, int resolution) {
        if (sizes == null || sizes.isEmpty() || resolution != CameraConfig.RESOLUTION_HIGH) {
            return null;
        }
        return Collections.max(sizes, (a, b) -> Integer.compare(a.width * a.height, b.width * b.height));
    }

    private void stopCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (previewTexture != null) {
            previewTexture.release();
            previewTexture = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCamera();
    }
}
