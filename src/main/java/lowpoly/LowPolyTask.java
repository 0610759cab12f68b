/*
 * run, on its own thread, takes the bitmap showing in the activity's image view and builds the
 * low-poly picture with the shared LowPolySettings.pointCount. Back on the UI thread it shows the
 * result and dismisses ImageSaver's shared progress dialog, which must therefore exist before the
 * task starts. lowPoly places the four picture corners plus count random points, and triangulate
 * returns Delaunay triangles over them. Each triangle is then filled by testing every pixel of its
 * clamped bounding box against its three edges.
 */
package lowpoly;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.ralverel.app.PictureLowPolyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import util.ImageSaver;

// Turns the low-poly screen's picture into triangles: random points and the corners are joined by a
// Delaunay triangulation, and each triangle takes the picture's colour at its centre.
public class LowPolyTask extends Thread {
    private final PictureLowPolyActivity activity;

    public LowPolyTask(PictureLowPolyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The image view must hold a BitmapDrawable, or this cast fails.
        Bitmap source = ((BitmapDrawable) activity.img.getDrawable()).getBitmap();
        Bitmap result = lowPoly(source, LowPolySettings.pointCount, new Random());
        activity.runOnUiThread(() -> {
            activity.img.setImageBitmap(result);
            ImageSaver.progressDialog.dismiss();
        });
    }

    /**
     * With count 0 only the four corners remain, which triangulate into two triangles.
     */
    public static Bitmap lowPoly(Bitmap source, int count, Random random) {
        int w = source.getWidth();
        int h = source.getHeight();
        List<int[]> points = new ArrayList<>();
        points.add(new int[]{0, 0});
        points.add(new int[]{w - 1, 0});
        points.add(new int[]{0, h - 1});
        points.add(new int[]{w - 1, h - 1});
        for (int i = 0; i < count; i++) {
            points.add(new int[]{random.nextInt(w), random.nextInt(h)});
        }
        // n counts the picture's points before triangulate appends the three outer corners to this
        // same list, so any index of n or more in a triangle names an outer corner, and points.get
        // still finds it.
        int n = points.size();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] result = new int[w * h];
        for (double[] t : triangulate(points, Math.max(w, h))) {
            int[] a = points.get((int) t[0]);
            int[] b = points.get((int) t[1]);
            int[] c = points.get((int) t[2]);
            // the colour at the centre of the triangle's corners that lie in the picture
            int x0 = 0, y0 = 0, inside = 0;
            for (int i = 0; i < 3; i++) {
                // inside is at least 1: the only triangle made of outer corners alone is the first
                // one, and inserting the first point removes it, since that point lies within it.
                if (t[i] < n) {
                    x0 += points.get((int) t[i])[0];
                    y0 += points.get((int) t[i])[1];
                    inside++;
                }
            }
            // Integer mean of the inside corners: (0,0), (10,0) and (0,9) give (3,3). A mean of
            // picture points lies within the picture, so the index stays in the array.
            int color = pixels[y0 / inside * w + x0 / inside];
            // The box is clamped to the picture because outer corners lie far outside it.
            for (int y = Math.max(0, Math.min(a[1], Math.min(b[1], c[1]))); y <= Math.min(h - 1, Math.max(a[1], Math.max(b[1], c[1]))); y++) {
                for (int x = Math.max(0, Math.min(a[0], Math.min(b[0], c[0]))); x <= Math.min(w - 1, Math.max(a[0], Math.max(b[0], c[0]))); x++) {
                    long ab = side(a, b, x, y);
                    long bc = side(b, c, x, y);
                    long ca = side(c, a, x, y);
                    // All three signs agree, whichever way the corners wind, so the pixel is
                    // inside or on an edge; pixels on a shared edge take the colour of the
                    // triangle drawn last.
                    if (ab >= 0 && bc >= 0 && ca >= 0 || ab <= 0 && bc <= 0 && ca <= 0) {
                        result[y * w + x] = color;
                    }
                }
            }
        }
        return Bitmap.createBitmap(result, w, h, Bitmap.Config.ARGB_8888);
    }

    private static long side(int[] from, int[] to, int x, int y) {
        // Cross product of from→to and from→(x,y); its sign tells the side. long keeps products of
        // outer-corner coordinates, up to 9 times the picture size, from overflowing.
        return (long) (to[0] - from[0]) * (y - from[1]) - (long) (to[1] - from[1]) * (x - from[0]);
    }

    // Bowyer-Watson: each point in turn removes the triangles whose circumcircle holds it and joins
    // the hole's edges to it. The three corners of a triangle round the picture are added to the
    // points; the triangles that keep one of them cover the picture's border. A triangle is
    // {a, b, c, centre x, centre y, squared radius}.
    private static List<double[]> triangulate(List<int[]> all, int size) {
        int n = all.size();
        // The outer triangle has legs of 12 × size and a hypotenuse on x + y = 6 × size, which
        // holds every picture point with a wide margin.
        all.add(new int[]{-3 * size, -3 * size});
        all.add(new int[]{9 * size, -3 * size});
        all.add(new int[]{-3 * size, 9 * size});
        List<double[]> triangles = new ArrayList<>();
        triangles.add(triangle(all, n, n + 1, n + 2));
        for (int p = 0; p < n; p++) {
            int[] point = all.get(p);
            Map<Long, int[]> edges = new HashMap<>();
            List<double[]> kept = new ArrayList<>();
            for (double[] t : triangles) {
                double dx = point[0] - t[3];
                double dy = point[1] - t[4];
                // Strictly inside only: a point exactly on a circumcircle keeps that triangle.
                if (dx * dx + dy * dy < t[5]) {
                    for (int i = 0; i < 3; i++) {
                        int from = (int) t[i];
                        int to = (int) t[(i + 1) % 3];
                        // Both indexes are below n + 3, so the key is unique per unordered pair:
                        // with n + 3 = 10, edge 7–2 gives 27. An edge shared by two removed
                        // triangles is seen twice and cancels, leaving only the hole's outline.
                        long key = (long) Math.min(from, to) * (n + 3) + Math.max(from, to);
                        if (edges.remove(key) == null) {
                            edges.put(key, new int[]{from, to});
                        }
                    }
                } else {
                    kept.add(t);
                }
            }
            for (int[] edge : edges.values()) {
                kept.add(triangle(all, edge[0], edge[1], p));
            }
            triangles = kept;
        }
        return triangles;
    }

    private static double[] triangle(List<int[]> points, int a, int b, int c) {
        double ax = points.get(a)[0], ay = points.get(a)[1];
        double bx = points.get(b)[0] - ax, by = points.get(b)[1] - ay;
        double cx = points.get(c)[0] - ax, cy = points.get(c)[1] - ay;
        double d = 2 * (bx * cy - by * cx);
        // Circumcentre computed relative to a, with a moved to the origin: a(0,0), b(4,0), c(0,4)
        // give d = 32 and ux = uy = 2, so the centre is (2,2) and the squared radius is 8.
        double ux = (cy * (bx * bx + by * by) - by * (cx * cx + cy * cy)) / d;
        double uy = (bx * (cx * cx + cy * cy) - cx * (bx * bx + by * by)) / d;
        return new double[]{a, b, c, ax + ux, ay + uy, ux * ux + uy * uy};
    }
}
