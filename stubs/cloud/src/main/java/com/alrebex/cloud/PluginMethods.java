package com.alrebex.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.alrebex.cloud.Methods.error;
import static com.alrebex.cloud.Methods.obj;

/**
 * Stand-in for the app's cloud: the devices' H5 panels (plugins) and the family's firmware
 * versions. The seed's catalogue "h5_plugins" ([{product_id, version, name}]) names the newest
 * plugin of a product; a product the cloud holds devices of and the catalogue doesn't name has
 * version 1.0.0, named as its devices. dl_upgrade_h5 tells the app, for each product it sends
 * with the plugin version it holds, whether to fetch that one (upgrade 1, download_url its object
 * key h5/&lt;product_id&gt;_&lt;version&gt;.zip). The package is fetched as the app fetches files: the user
 * centre's OSS token (POST v1/oss/sts_token) names this server as the OSS endpoint and "plugin"
 * as the bucket, and GET of an object of that bucket answers the package in its plainest form:
 * a zip holding one index.html. dm_get_version lists the family's devices that report a firmware
 * "version" attribute, with the router's as router_version.
 */
final class PluginMethods {

    static final String BUCKET = "plugin";
    private static final String PREFIX = "h5/";

    private PluginMethods() {
    }

    static void register(Methods m) {
        CloudState st = m.state;

        m.on("dm_get_version", c -> {
            JsonObject f = m.family(c);
            long fid = f.get("family_id").getAsLong();
            List<JsonObject> list = new java.util.ArrayList<>();
            String router = "";
            for (JsonObject d : Devices.devicesOf(st, fid)) {
                String version = CloudState.str(d.getAsJsonObject("attribute"), "version");
                if (version != null) {
                    list.add(obj("device_id", d.get("device_id").getAsLong(), "device_uuid", CloudState.str(d, "device_uuid"),
                            "device_name", CloudState.str(d, "device_name"), "version", version));
                    if (f.has("router_id") && d.get("device_id").getAsLong() == f.get("router_id").getAsLong()) {
                        router = version;
                    }
                }
            }
            JsonObject out = Devices.page(c, list);
            out.addProperty("router_version", router);
            return out;
        });

        m.on("dl_upgrade_h5", c -> {
            JsonArray asked = c.a("list");
            if (asked.size() == 0) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : asked) {
                String pid = CloudState.str(e.getAsJsonObject(), "product_id");
                String held = CloudState.str(e.getAsJsonObject(), "version");
                JsonObject plugin = plugin(st, pid);
                if (plugin == null) {
                    out.add(obj("product_id", pid, "version", held, "upgrade", 0, "download_url", ""));
                } else {
                    String version = CloudState.str(plugin, "version");
                    out.add(obj("product_id", pid, "version", version, "upgrade", version.equals(held) ? 0 : 1,
                            "download_url", PREFIX + pid + "_" + version + ".zip"));
                }
            }
            return obj("list", out);
        });
    }

    /** The catalogue's plugin of the product; else, for a product the cloud holds devices of, version 1.0.0. */
    private static JsonObject plugin(CloudState st, String productId) {
        if (st.catalogues.has("h5_plugins")) {
            for (JsonElement e : st.catalogues.getAsJsonArray("h5_plugins")) {
                if (String.valueOf(productId).equals(CloudState.str(e.getAsJsonObject(), "product_id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        for (JsonObject d : st.devices.values()) {
            if (String.valueOf(productId).equals(CloudState.str(d, "product_id"))) {
                return obj("product_id", productId, "version", "1.0.0", "name", CloudState.str(d, "default_device_name"));
            }
        }
        return null;
    }

    /**
     * HTTP: the OSS token, and the requests signed for OSS ("Authorization: OSS ..."): GET of a
     * plugin package (path style, plugin/h5/..., or the bare key) answers it; any other object is
     * not held (404 NoSuchKey) and the bucket takes no writes (403 AccessDenied). False for every
     * other request. The path is read as sent: the user centre's address ends in "/" and its paths
     * start with one, and a "//" must not be taken for a host.
     */
    static boolean serve(CloudState st, int port, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("^/+", "");
        if (path.equals("v1/oss/sts_token")) {
            JsonObject token = obj("AccessKeyId", "STS." + CloudState.token(), "AccessKeySecret", CloudState.token(),
                    "SecurityToken", CloudState.token(), "Expiration", CloudState.now() + 3600, "bucket", BUCKET,
                    "endpoint", "http://localhost:" + port);
            JsonObject r = obj("code", "0", "msg", "OK");
            r.add("result", token);
            send(ex, 200, "application/json; charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        }
        if (!String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).startsWith("OSS ")) {
            return false;
        }
        String key = path.startsWith(BUCKET + "/") ? path.substring(BUCKET.length() + 1) : path;
        if (!ex.getRequestMethod().equals("GET")) {
            send(ex, 403, "application/xml", ("<Error><Code>AccessDenied</Code><Key>" + key + "</Key></Error>").getBytes(StandardCharsets.UTF_8));
            return true;
        }
        String name = key.startsWith(PREFIX) && key.endsWith(".zip") ? key.substring(PREFIX.length(), key.length() - ".zip".length()) : "";
        JsonObject plugin;
        synchronized (st) {
            int sep = name.lastIndexOf('_');
            plugin = sep < 0 ? null : plugin(st, name.substring(0, sep));
            if (plugin != null && !name.substring(sep + 1).equals(CloudState.str(plugin, "version"))) {
                plugin = null;
            }
        }
        if (plugin == null) {
            send(ex, 404, "application/xml", ("<Error><Code>NoSuchKey</Code><Key>" + key + "</Key></Error>").getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/zip", zip(CloudState.str(plugin, "name")));
        }
        return true;
    }

    /** The package: index.html, the panel page whose switch the page's bridge sends as dm_set. */
    private static byte[] zip(String name) throws IOException {
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>\n<body>\n<h1>"
                + name + "</h1>\n<p id=\"state\"></p>\n<button id=\"switch\">开关</button>\n<script>\n"
                + "document.getElementById('switch').onclick = function () {\n"
                + "  var on = document.getElementById('state').innerText === 'on';\n"
                + "  WebViewJavascriptBridge.callHandler('control', JSON.stringify({content: {method: 'dm_set', "
                + "device_uuid: window.device_uuid, attribute: {'switch': on ? 'off' : 'on'}}}), function () {});\n"
                + "};\n"
                + "window.onDeviceChange = function (d) { document.getElementById('state').innerText = d.result.attribute['switch']; };\n"
                + "</script>\n</body></html>\n";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write(html.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
