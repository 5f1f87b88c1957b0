package com.alrebex.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.alrebex.cloud.Methods.error;
import static com.alrebex.cloud.Methods.obj;

/**
 * Stand-in for the app's cloud: the music catalogue the audio pages browse (3d_music_*), from the
 * seed's "music": categories of a source (source_type 7 QQ音乐, 8 喜马拉雅) with their tags, albums
 * (each in a category, with tags) and songs (each in an album, with a duration in seconds and LRC
 * lyrics). Each method names the audio device it browses for (device_uuid, of the caller's family)
 * and the source. Albums and songs are answered as the app's MusicAlbum and Music, paged by page
 * (from 1) and count. Covers (a plain picture per album) and lyrics are served by {@link HttpApi}
 * under music/.
 */
final class MusicMethods {

    private MusicMethods() {
    }

    static void register(Methods m) {
        CloudState st = m.state;
        // a source's categories, each with its tags (the first page's rows, the category and rank pages)
        Methods.Handler categories = c -> {
            int source = source(m, c);
            JsonArray list = new JsonArray();
            for (JsonObject cat : items(st, "categories")) {
                if (cat.get("source_type").getAsInt() == source) {
                    list.add(cat.deepCopy());
                }
            }
            return list;
        };
        m.on("3d_music_get_category", categories);
        m.on("3d_music_get_tags", categories);
        m.on("3d_music_get_recommended_tags", categories);
        // the albums of a category, of one of its tags when one is named
        m.on("3d_music_get_album_list", c -> {
            int source = source(m, c);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject a : items(st, "albums")) {
                if (a.get("source_type").getAsInt() == source && (c.s("category_id") == null || c.s("category_id").equals(CloudState.str(a, "category_id")))
                        && (c.s("tag") == null || c.s("tag").isEmpty() || tagged(a, c.s("tag")))) {
                    hits.add(album(st, a));
                }
            }
            return page(c, hits, "albums");
        });
        // an album's songs; the tags of the recommendation rows open as lists too (album_id is the tag)
        m.on("3d_music_get_song_list", c -> {
            int source = source(m, c);
            String id = c.s("album_id");
            if (id == null || id.isEmpty()) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject s : items(st, "songs")) {
                JsonObject a = albumOf(st, s);
                if (a != null && a.get("source_type").getAsInt() == source && (id.equals(CloudState.str(a, "album_id")) || tagged(a, id))) {
                    hits.add(song(st, s));
                }
            }
            if (hits.isEmpty()) {
                throw error(Methods.ERR_NO_RECORD, "非法的条目ID，无相关记录");
            }
            return page(c, hits, "sounds");
        });
        // the songs the catalogue recommends in a source (the first page's banner, 每日推荐)
        Methods.Handler recommended = c -> {
            int source = source(m, c);
            JsonArray list = new JsonArray();
            for (JsonObject s : items(st, "songs")) {
                JsonObject a = albumOf(st, s);
                if (a != null && a.get("source_type").getAsInt() == source && s.has("recommended") && s.get("recommended").getAsBoolean()) {
                    list.add(song(st, s));
                }
            }
            return list;
        };
        m.on("3d_music_source_recommended_selection", recommended);
        m.on("3d_music_source_recommended", recommended);
        // songs (search_type 0) or albums (1) whose name, singer or album holds the keyword
        m.on("3d_music_search", c -> {
            int source = source(m, c);
            String word = c.s("search_word") == null ? "" : c.s("search_word").trim().toLowerCase(Locale.ROOT);
            if (word.isEmpty()) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            List<JsonObject> hits = new ArrayList<>();
            if (c.i("search_type") == 1) {
                for (JsonObject a : items(st, "albums")) {
                    if (a.get("source_type").getAsInt() == source && holds(word, a, "album_name", "artist_name")) {
                        hits.add(album(st, a));
                    }
                }
                return page(c, hits, "albums");
            }
            for (JsonObject s : items(st, "songs")) {
                JsonObject a = albumOf(st, s);
                if (a != null && a.get("source_type").getAsInt() == source && (holds(word, s, "song_name", "artist_name") || holds(word, a, "album_name"))) {
                    hits.add(song(st, s));
                }
            }
            return page(c, hits, "sounds");
        });
    }

    /**
     * The songs a pad is handed to play, each with its lyrics address (lricyUrl) where the
     * catalogue holds lyrics for it and the app sent none, as the pad looks them up before it
     * reports its list.
     */
    static void withLyrics(CloudState st, JsonArray songs) {
        for (JsonElement e : songs) {
            JsonObject song = e.getAsJsonObject();
            String id = CloudState.str(song, "id");
            JsonObject s = id == null ? null : find(st, "songs", "song_id", id);
            if (s != null && s.has("lyrics") && (CloudState.str(song, "lricyUrl") == null || CloudState.str(song, "lricyUrl").isEmpty())) {
                song.addProperty("lricyUrl", st.httpBase + "music/lyrics/" + id + ".lrc");
            }
        }
    }

    /** What HttpApi serves under music/: cover/{album_id}.png and lyrics/{song_id}.lrc, or null. */
    static byte[] file(CloudState st, String path) throws java.io.IOException {
        if (path.startsWith("lyrics/") && path.endsWith(".lrc")) {
            JsonObject s = find(st, "songs", "song_id", path.substring("lyrics/".length(), path.length() - ".lrc".length()));
            return s == null || !s.has("lyrics") ? null : CloudState.str(s, "lyrics").getBytes(StandardCharsets.UTF_8);
        }
        if (path.startsWith("cover/") && path.endsWith(".png")) {
            String id = path.substring("cover/".length(), path.length() - ".png".length());
            if (find(st, "albums", "album_id", id) == null) {
                return null;
            }
            // one solid colour per album
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int rgb = java.awt.Color.HSBtoRGB((id.hashCode() & 0xff) / 256f, 0.45f, 0.75f);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            return out.toByteArray();
        }
        return null;
    }

    /** The source browsed, for a device of the caller's family. */
    private static int source(Methods m, Methods.Call c) throws Methods.CloudError {
        Devices.device(m, c, c.s("device_uuid"));
        if (!c.has("source_type")) {
            throw error(Methods.ERR_PARAM, "参数非法");
        }
        return c.i("source_type");
    }

    /** One page of the hits (page from 1, count 20 when not given) with the paging the app reads. */
    private static JsonObject page(Methods.Call c, List<JsonObject> hits, String key) {
        int count = c.i("count") > 0 ? c.i("count") : 20;
        int page = Math.max(1, c.i("page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(hits.size(), page * count); i++) {
            list.add(hits.get(i));
        }
        return obj(key, list, "total_count", hits.size(), "total_page", (hits.size() + count - 1) / count,
                "current_page", page, "page_count", count);
    }

    /** An album as the app's MusicAlbum. */
    private static JsonObject album(CloudState st, JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("tags");
        String cover = st.httpBase + "music/cover/" + CloudState.str(a, "album_id") + ".png";
        o.addProperty("album_url_small", cover);
        o.addProperty("album_url_middle", cover);
        o.addProperty("album_url_large", cover);
        return o;
    }

    /** A song as the app's Music: its album's name, cover, source and time, and a play address. */
    private static JsonObject song(CloudState st, JsonObject s) {
        JsonObject a = album(st, albumOf(st, s));
        JsonObject o = obj("song_id", CloudState.str(s, "song_id"), "song_name", CloudState.str(s, "song_name"),
                "artist_id", CloudState.str(s, "artist_id"), "artist_name", CloudState.str(s, "artist_name"),
                "duration", s.get("duration").getAsLong(), "album_id", a.get("album_id").getAsLong(),
                "album_name", CloudState.str(a, "album_name"), "source_type", a.get("source_type").getAsInt(),
                "public_time", a.has("public_time") ? a.get("public_time").getAsLong() : 0,
                "play_url", st.httpBase + "music/song/" + CloudState.str(s, "song_id") + ".mp3", "vip", 0);
        for (String k : new String[]{"album_url_small", "album_url_middle", "album_url_large"}) {
            o.add(k, a.get(k));
        }
        return o;
    }

    private static JsonObject albumOf(CloudState st, JsonObject song) {
        return find(st, "albums", "album_id", CloudState.str(song, "album_id"));
    }

    private static boolean tagged(JsonObject album, String tag) {
        for (JsonElement t : album.has("tags") ? album.getAsJsonArray("tags") : new JsonArray()) {
            if (t.getAsString().equals(tag)) {
                return true;
            }
        }
        return false;
    }

    private static boolean holds(String word, JsonObject o, String... keys) {
        for (String k : keys) {
            String v = CloudState.str(o, k);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(word)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> items(CloudState st, String kind) {
        List<JsonObject> out = new ArrayList<>();
        if (st.music.has(kind)) {
            for (JsonElement e : st.music.getAsJsonArray(kind)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject find(CloudState st, String kind, String key, String id) {
        for (JsonObject o : items(st, kind)) {
            if (id != null && id.equals(CloudState.str(o, key))) {
                return o;
            }
        }
        return null;
    }
}
