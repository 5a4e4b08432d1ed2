// Stand-in for the app's backend: files sent to fileUpload, kept in memory under
// /upload/<modeName>/<serverName> and served back on GET of that path. The seed records' pictures
// (/files/<folder>/<name>.png or .jpg) are served from one plain placeholder per folder, seed/files/<folder>.png.
package server;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Uploads {

    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis());

    private Uploads() {
    }

    static String dir(String modeName) {
        return "/upload/" + modeName + "/";
    }

    /** Stores the file and returns its server name (a new id with the client name's extension). */
    static String put(String modeName, String clientName, byte[] bytes) {
        int dot = clientName.lastIndexOf('.');
        String name = SEQ.incrementAndGet() + (dot >= 0 ? clientName.substring(dot) : "");
        FILES.put(dir(modeName) + name, bytes);
        return name;
    }

    static byte[] get(String path) {
        byte[] file = FILES.get(path);
        String[] parts = path.split("/");
        if (file != null || parts.length != 4 || !parts[1].equals("files") || !parts[3].matches(".+\\.(png|jpg)")) {
            return file;
        }
        try (InputStream in = Uploads.class.getResourceAsStream("/server/seed/files/" + parts[2] + ".png")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
