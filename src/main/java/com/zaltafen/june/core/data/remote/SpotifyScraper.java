package com.zaltafen.june.core.data.remote;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps the HTTP client passed in; this class builds no client of its own.
 */
public final class SpotifyScraper {
    public static final String DEFAULT_BASE_URL = "https://open.spotify.com";

    private static final Pattern OG_TITLE = Pattern.compile("<meta[^>]+property=\"og:title\"[^>]+content=\"([^\"]*)\"");
    private static final Pattern OG_DESCRIPTION = Pattern.compile("<meta[^>]+property=\"og:description\"[^>]+content=\"([^\"]*)\"");
    private static final Pattern OG_IMAGE = Pattern.compile("<meta[^>]+property=\"og:image\"[^>]+content=\"([^\"]*)\"");

    public final OkHttpClient client;
    /** Root the track page's path is read from; a constructor value so it can point elsewhere. */
    public final String baseUrl;

    public SpotifyScraper(OkHttpClient client) {
        this(client, DEFAULT_BASE_URL);
    }

    public SpotifyScraper(OkHttpClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
    }

    /**
     * Reads a Spotify track page (the link's path under {@link #baseUrl}) and returns
     * {title, artist, artwork url} from its og:title, og:description ("Song · Artist · Year") and
     * og:image; the artwork may be null. Used when the Songlink lookup fails.
     */
    public String[] scrape(String trackUrl) throws IOException {
        HttpUrl link = HttpUrl.parse(trackUrl);
        if (link == null) throw new IOException("Not a link: " + trackUrl);
        HttpUrl base = HttpUrl.parse(baseUrl);
        if (base == null) throw new IOException("Bad Spotify base url");
        HttpUrl url = base.newBuilder().encodedPath(link.encodedPath()).build();
        String html;
        try (Response response = client.newCall(new Request.Builder().url(url).get().build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("Spotify answered HTTP " + response.code());
            }
            html = response.body().string();
        }
        String title = find(OG_TITLE, html);
        if (title == null || title.isEmpty()) throw new IOException("No track on the Spotify page");
        String artist = "";
        String description = find(OG_DESCRIPTION, html);
        if (description != null) {
            String[] parts = description.split(" · ");
            // "Song · Artist · 2020": the artist follows the type; otherwise the first part.
            artist = parts.length > 1 && parts[0].trim().equalsIgnoreCase("Song") ? parts[1].trim() : parts[0].trim();
        }
        return new String[]{unescape(title), unescape(artist), find(OG_IMAGE, html)};
    }

    private static String find(Pattern pattern, String html) {
        Matcher matcher = pattern.matcher(html);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static String unescape(String text) {
        return text.replace("&amp;", "&").replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">");
    }
}
