/*
 * Gathers stateless static helpers, and the private constructor keeps the class from being
 * instantiated. The map helper reads the neighborhood outlines through readAssetFile. Helpers that
 * need assets or the package manager reach the app through MyApplication's instance instead of a
 * passed context.
 */
package com.melrerex.houstonliving.parser;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.melrerex.houstonliving.MyApplication;
import com.melrerex.houstonliving.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import timber.log.Timber;

/**
 * Small helpers shared by the data layer and the screens.
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * Log tag from a class name: the simple name without any inner-class suffix,
     * e.g. "com.example.MainActivity$1" gives "MainActivity".
     */
    public static String createTag(String className) {
        // lastIndexOf gives -1 for a name with no package, so the whole name is kept, e.g.
        // "Foo$Bar" gives "Foo".
        String tag = className.substring(className.lastIndexOf('.') + 1);
        int inner = tag.indexOf('$');
        // The test is inner > 0, not >= 0, so a name that starts with '$' stays whole.
        return inner > 0 ? tag.substring(0, inner) : tag;
    }

    public static void handleError(Throwable throwable) {
        Timber.e(throwable);
    }

    public static String readAssetFile(String fileName) throws IOException {
        try (InputStream in = MyApplication.getInstance().getAssets().open(fileName);
             Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so the single token is the
            // whole file; an empty file has no token and gives "". Both the scanner and the stream
            // close on return.
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    /**
     * Density-independent pixels to pixels on this device, rounded, e.g. 56 dp at density 2 gives 112.
     */
    public static int dpToPx(int dp) {
        // Uses the system display metrics rather than a context's, so no context is needed.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Draws the outline of the super neighborhood with the given id on the map and centres the
     * camera on it. The outlines come from the asset super_neighborhoods.json: an object from each
     * id to its outline points as [latitude, longitude] pairs. An id not in it leaves the map as it is.
     */
    public static void showNeighborhoodOnMap(Context context,
                                             GoogleMap map, int id) {
        try {
            // optJSONArray returns null for an id missing from the object, which is handled next;
            // malformed JSON throws and ends up in handleError.
            JSONArray points = new JSONObject(readAssetFile("super_neighborhoods.json"))
                    .optJSONArray(String.valueOf(id));
            if (points == null) {
                Timber.e("No outline for super neighborhood %d", id);
                return;
            }
            List<LatLng> outline = new ArrayList<>();
            // The bounds start past their far ends, so the first point replaces all four; an empty
            // outline leaves them unchanged, and the centre then works out to 0,0.
            double south = 90, north = -90, west = 180, east = -180;
            for (int i = 0; i < points.length(); i++) {
                double latitude = points.getJSONArray(i).getDouble(0);
                double longitude = points.getJSONArray(i).getDouble(1);
                outline.add(new LatLng(latitude, longitude));
                south = Math.min(south, latitude);
                north = Math.max(north, latitude);
                west = Math.min(west, longitude);
                east = Math.max(east, longitude);
            }
            map.addPolygon(new PolygonOptions()
                    .addAll(outline)
                    .strokeColor(ContextCompat.getColor(context, R.color.neighborhood_outline))
                    .fillColor(ContextCompat.getColor(context, R.color.neighborhood_fill)));
            // Zoom 12 shows about 12 km across a phone screen, room for the largest area.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng((south + north) / 2, (west + east) / 2), 12F));
        } catch (IOException | JSONException e) {
            handleError(e);
        }
    }

    /**
     * Offers the text to the apps that can send it, e.g. mail or messaging, with the subject for
     * those that take one.
     */
    public static void share(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser shows the subject as the chooser's title and makes the user pick an app
        // each time.
        context.startActivity(Intent.createChooser(intent, subject));
    }

    /**
     * Search radius in metres for what the map shows: half the diagonal of the visible region,
     * so the circle round the camera target covers the whole view.
     */
    public static double toSearchRadius(VisibleRegion region) {
        float[] results = new float[1];
        // farLeft to nearRight is the diagonal of the visible region; distanceBetween writes it in
        // metres into results[0], so a 5000 m diagonal gives a radius of 2500.
        Location.distanceBetween(region.farLeft.latitude, region.farLeft.longitude,
                region.nearRight.latitude, region.nearRight.longitude, results);
        return results[0] / 2;
    }

    /**
     * True for 0,0: where a map's camera points before anything moved it.
     */
    public static boolean isEmptyLocation(LatLng latLng) {
        // The comparison is exact, so a real point at 0,0 also counts as empty, while 0.000001,0
        // does not.
        return latLng.latitude == 0 && latLng.longitude == 0;
    }

    /**
     * Whole dollars with grouping, e.g. 250000 gives "$250,000".
     */
    public static String formatPrice(long price) {
        // No symbols are passed, so the grouping separator comes from the default locale.
        return new DecimalFormat("$#,###").format(price);
    }

    /**
     * Draws a view that is not attached to a window into a bitmap of its measured size.
     */
    public static Bitmap createBitmapFromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED lets the view take the size it wants, and layout then places it, which draw
        // needs. A view that measures to zero width or height makes createBitmap throw.
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Whether an installed app opens the listings app's own links (listingsapp://...).
     */
    public static boolean isListingsAppInstalled() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("listingsapp://listing"));
        // resolveActivity returns null when no installed activity handles a view intent for this
        // URI.
        return intent.resolveActivity(MyApplication.getInstance().getPackageManager()) != null;
    }

    /**
     * Lower-case words joined by dashes for a URL path, e.g. "Central Library (Downtown)" gives
     * "central-library-downtown".
     */
    public static String toUrlSlug(String text) {
        // Locale.US keeps lower-casing independent of the device language. Each run of anything
        // other than ASCII letters and digits becomes one dash, then a leading or trailing dash is
        // removed, e.g. " A & B! " becomes "-a-b-" and then "a-b". Accented letters also become
        // dashes.
        return text.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }
}
