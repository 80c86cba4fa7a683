// Part of the backend stand-in (the app's backend is not available; see Backend.java).
package com.evlelia.qmeiw.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * APK downloads: GET /download/NAME.apk serves the app NAME of seed/downloads.json as an APK
 * archive (a zip holding its manifest), 404 for an unknown name.
 */
final class DownloadApi {
    static final String APK_TYPE = "application/vnd.android.package-archive";

    private DownloadApi() {
    }

    static void register(Backend backend) {
        backend.route("/download/", (path, query) -> {
            String file = path.substring("/download/".length());
            if (!file.endsWith(".apk")) {
                return null;
            }
            JsonObject app = app(backend.store(), file.substring(0, file.length() - ".apk".length()));
            return app == null ? null : new Backend.Response(APK_TYPE, apk(app));
        });
    }

    static JsonObject app(Store store, String name) {
        for (JsonElement e : store.seed("downloads").getAsJsonArray("apps")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The archive of one app: the same bytes for the same app every time. */
    static byte[] apk(JsonObject app) throws IOException {
        String manifest = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"" + app.get("package").getAsString() + "\""
                + " android:versionCode=\"" + app.get("versionCode").getAsInt() + "\""
                + " android:versionName=\"" + app.get("versionName").getAsString() + "\">\n"
                + "  <application android:label=\"" + app.get("label").getAsString() + "\"/>\n"
                + "</manifest>\n";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            entry(zip, "META-INF/MANIFEST.MF", "Manifest-Version: 1.0\nCreated-By: backend stand-in\n\n");
            entry(zip, "AndroidManifest.xml", manifest);
        }
        return bytes.toByteArray();
    }

    private static void entry(ZipOutputStream zip, String name, String text) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0L);
        zip.putNextEntry(entry);
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
