package com.zenvilio.photo.video.hide.locker.camera;

import android.content.Context;
import android.hardware.Camera;

/**
 * How HiddenCameraActivity takes its pictures: which camera, what picture size and the rotation
 * applied before the picture is written as a JPEG. Made with getBuilder(..)...build().
 */
public class CameraConfig {

    public static final int FACING_REAR = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    // The largest of the camera's picture sizes; any other value keeps the camera's default size.
    public static final int RESOLUTION_HIGH = 7895;

    public static final int FORMAT_JPEG = 849;

    private int cameraFacing = FACING_REAR;
    private int resolution = RESOLUTION_HIGH;
    private int imageRotation = 0;

    public Builder getBuilder(Context context) {
        return new Builder();
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    public int getResolution() {
        return resolution;
    }

    public int getImageRotation() {
        return imageRotation;
    }

    public class Builder {

        public Builder setCameraFacing(int cameraFacing) {
            CameraConfig.this.cameraFacing = cameraFacing;
            return this;
        }

        public Builder setResolution(int resolution) {
            CameraConfig.this.resolution = resolution;
            return this;
        }

        /**
         * FORMAT_JPEG, the one format pictures are written in.
         */
        public Builder setImageFormat(int imageFormat) {
            return this;
        }

        /**
         * Degrees clockwise: 0, 90, 180 or 270.
         */
        public Builder setImageRotation(int imageRotation) {
            CameraConfig.this.imageRotation = imageRotation;
            return this;
        }

        public CameraConfig build() {
            return CameraConfig.this;
        }
    }
}
