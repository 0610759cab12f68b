package camera;

import android.app.Application;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

// The back camera behind the protractor: opened on the first preview, shown on the given surface.
// stopPreview() stops the preview; the screen then turns the flash off and releases the camera itself.
public class CameraController {
    public static CameraController instance;
    public Camera camera;

    public CameraController(Application app) {
    }

    public void startPreview(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
        }
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
