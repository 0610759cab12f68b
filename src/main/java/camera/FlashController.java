package camera;

import android.hardware.Camera;

// The flash of the protractor's camera, as a torch or off.
public final class FlashController {
    private FlashController() {
    }

    public static void setFlashOn(boolean on) {
        Camera camera = CameraController.instance.camera;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }
}
