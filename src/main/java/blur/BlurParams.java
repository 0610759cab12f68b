package blur;

// How strongly a picture is blurred: the radius in pixels of the box that each pixel is averaged over.
public class BlurParams {
    public int radius;
}
