package urlutil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Takes the link out of a pasted share text.
public final class UrlUtils {
    private static final Pattern LINK = Pattern.compile("https?://[^\\s]+");

    private UrlUtils() {
    }

    // The first http(s) link in the text; the text itself when it holds none.
    public static String extractUrl(String text) {
        Matcher matcher = LINK.matcher(text);
        return matcher.find() ? matcher.group() : text;
    }
}
