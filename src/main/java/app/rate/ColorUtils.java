/*
 * Holds the rating state shared by the rate listeners, plus a color helper. StarClickListener
 * writes currentRating, and ContinueClickListener reads it and sets rated.
 */
package app.rate;

public class ColorUtils {

    public static boolean rated = false;
    public static int currentRating = 1;

    public static String shadeColor(String color, int percent) {
        // Reads two hex digits per channel from indices 1 to 6, so the input must be at least 7
        // characters; the first character is skipped without being checked.
        int r = Integer.parseInt(color.substring(1, 3), 16);
        int g = Integer.parseInt(color.substring(3, 5), 16);
        int b = Integer.parseInt(color.substring(5, 7), 16);
        // Integer scaling truncates: for "#804020" at 20, red 128*120/100 = 153, and the result is
        // "#994c26" in lowercase.
        r = r * (100 + percent) / 100;
        g = g * (100 + percent) / 100;
        b = b * (100 + percent) / 100;
        r = (r < 255) ? r : 255;
        g = (g < 255) ? g : 255;
        b = (b < 255) ? b : 255;
        String rr = Integer.toString(r, 16).length() == 1 ? "0" + Integer.toString(r, 16) : Integer.toString(r, 16);
        String gg = Integer.toString(g, 16).length() == 1 ? "0" + Integer.toString(g, 16) : Integer.toString(g, 16);
        String bb = Integer.toString(b, 16).length() == 1 ? "0" + Integer.toString(b, 16) : Integer.toString(b, 16);
        return "#" + rr + gg + bb;
    }

    public interface RatingCallback {
        void onRatingChanged(int rating);
    }
}
