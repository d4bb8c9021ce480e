// Stand-in for the Alsaro content server: the script Alsaro/PHP/getJSONforBOST.php and the Alsaro/Images folders that the download store (com.alsaro.studio.bost) reads.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Serves a store folder laid out as Kind/id_Name/ (Kind is Background, Overlay or Sticker), each
 * category folder holding catagory.png, thumb/item.png and orignal/item.png. Category thumbnails
 * are served as "id.png", items as "id_item.png". Download counts are kept while it runs.
 * Start: java stubs/contentserver/ContentServer.java stubs/contentserver/store 8080
 */
public class ContentServer {

    static final String SCRIPT = "/Alsaro/PHP/getJSONforBOST.php";
    static final String[] KINDS = {"Background", "Overlay", "Sticker"};

    final File store;
    final Map<String, Integer> downloads = new HashMap<>();

    ContentServer(File store) {
        this.store = store;
    }

    /** args: store folder, port. */
    public static void main(String[] args) throws IOException {
        ContentServer server = new ContentServer(new File(args[0]));
        HttpServer http = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[1])), 0);
        http.createContext("/", server::handle);
        http.start();
    }

    void handle(HttpExchange exchange) throws IOException {
        // The item grid asks with "//Alsaro/...", which a URI reads as a host: take the raw text.
        String path = exchange.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/");
        byte[] body;
        String type;
        if (path.equals(SCRIPT)) {
            body = answer(form(exchange.getRequestBody())).getBytes("UTF-8");
            type = "application/json";
        } else {
            File image = image(path.split("/"));
            if (image == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(image.toPath());
            type = "image/png";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, read);
        }
        Map<String, String> pairs = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            String[] nameValue = pair.split("=", 2);
            pairs.put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
        }
        return pairs;
    }

    /** One pair picks the answer: View<Kind>Catagory, <Kind>CatagoryID or Download<Kind>CatagoryID. */
    String answer(Map<String, String> form) {
        for (String kind : KINDS) {
            if (form.containsKey("View" + kind + "Catagory")) {
                return categories(kind);
            }
            if (form.containsKey(kind + "CatagoryID")) {
                return items(kind, form.get(kind + "CatagoryID"));
            }
            String download = form.get("Download" + kind + "CatagoryID");
            if (download != null && categories(kind, download) != null) {
                downloads.merge(kind + download, 1, Integer::sum);
                return "{\"success\": 1}";
            }
        }
        return "{\"success\": 0}";
    }

    /** Category folders "id_Name" of a kind by id, or only the one with the given id. */
    TreeMap<Integer, File> categories(String kind, String onlyId) {
        TreeMap<Integer, File> folders = new TreeMap<>();
        File[] files = new File(store, kind).listFiles();
        for (File folder : files == null ? new File[0] : files) {
            String[] idName = folder.getName().split("_", 2);
            if (folder.isDirectory() && idName.length == 2 && idName[0].matches("\\d+")
                    && (onlyId == null || idName[0].equals(onlyId))) {
                folders.put(Integer.valueOf(idName[0]), folder);
            }
        }
        return onlyId != null && folders.isEmpty() ? null : folders;
    }

    String categories(String kind) {
        StringBuilder json = new StringBuilder();
        int n = 0;
        for (Map.Entry<Integer, File> category : categories(kind, null).entrySet()) {
            String id = String.valueOf(category.getKey());
            json.append(", \"").append(++n).append("\": {")
                    .append(field(kind + "CatagoryID", id)).append(", ")
                    .append(field(kind + "CatagoryThumbPath", id + ".png")).append(", ")
                    .append(field(kind + "CatagoryName", category.getValue().getName().split("_", 2)[1])).append(", ")
                    .append("\"DownloadCount\": ").append(downloads.getOrDefault(kind + id, 0)).append("}");
        }
        return "{\"success\": " + n + json + "}";
    }

    String items(String kind, String id) {
        TreeMap<Integer, File> category = categories(kind, id);
        if (category == null) {
            return "{\"success\": 0}";
        }
        String[] names = new File(category.firstEntry().getValue(), "orignal").list();
        names = names == null ? new String[0] : names;
        Arrays.sort(names);
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            json.append(", \"").append(i + 1).append("\": {")
                    .append(field(kind + "ID", id + (i + 1))).append(", ")
                    .append(field(kind + "CatagoryID", id)).append(", ")
                    .append(field(kind + "ThumbPath", id + "_" + names[i])).append(", ")
                    .append(field(kind + "OrignalPath", id + "_" + names[i])).append("}");
        }
        return "{\"success\": " + names.length + json + "}";
    }

    static String field(String name, String value) {
        return "\"" + name + "\": \"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** "/Alsaro/Images/<Kind>/<Kind><Catagory|Thumb|Orignal>/<name>" to its file, or null. */
    File image(String[] parts) {
        if (parts.length != 6 || !parts[1].equals("Alsaro") || !parts[2].equals("Images")
                || !Arrays.asList(KINDS).contains(parts[3]) || !parts[4].startsWith(parts[3])) {
            return null;
        }
        String folder = parts[4].substring(parts[3].length());
        String[] idName = folder.equals("Catagory")
                ? new String[] {parts[5].replaceAll("\\.png$", ""), "catagory.png"}
                : parts[5].split("_", 2);
        TreeMap<Integer, File> category = categories(parts[3], idName[0]);
        if (category == null || idName.length != 2) {
            return null;
        }
        File dir = category.firstEntry().getValue();
        dir = folder.equals("Catagory") ? dir : new File(dir, folder.toLowerCase());
        // Only names the folder lists are served (no "..").
        String[] names = dir.list();
        return names != null && Arrays.asList(names).contains(idName[1]) ? new File(dir, idName[1]) : null;
    }
}
