// Stand-in REST server (stubs/, not app code): images held as small files. GIFs sit in
// stubs/data/gifs/<categoryId>_<category name>/<gif name>.gif; they make the GIF index of the API
// host (images/get) and are served by the image host as -/{attachmentId}-{class}.{ext}, the
// attachment id being <categoryId>_<gif name>. The stock avatars' image ids, listed in
// stubs/data/avatars/stock-ids.txt (as StaticMappings has them), are asked there too: each gets a
// placeholder PNG made here, one solid shape whose colour and form follow its line, so that the ids
// look apart. Avatars the users put up are files under stubs/data/avatars/.
package stubs.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

final class Media {
    private static final Pattern ATTACHMENT = Pattern.compile("/-/(.+)-([^-/.]+)\\.([A-Za-z0-9]+)");
    private static final int STOCK_SIZE = 96;
    private static final Pattern AVATAR = Pattern.compile("/chat/applet/chat_resources/images/avatars/(users|temporary)/([\\w.-]+\\.jpg)");

    private final Path dir;

    Media(Path dir) {
        this.dir = dir;
    }

    /** attachment id to file, read from the folders at each call so that added files count. */
    private Map<String, Path> gifs(JsonArray categories, JsonObject images) throws IOException {
        Map<String, Path> files = new TreeMap<>();
        Path root = dir.resolve("gifs");
        try (Stream<Path> folders = Files.list(root)) {
            for (Path folder : folders.filter(Files::isDirectory).sorted().toList()) {
                String[] idName = folder.getFileName().toString().split("_", 2);
                JsonObject category = new JsonObject();
                category.addProperty("id", idName[0]);
                category.addProperty("name", idName.length > 1 ? idName[1] : idName[0]);
                if (categories != null) categories.add(category);
                JsonArray list = new JsonArray();
                try (Stream<Path> gifs = Files.list(folder)) {
                    for (Path gif : gifs.filter(p -> p.toString().endsWith(".gif")).sorted().toList()) {
                        String name = gif.getFileName().toString().replace(".gif", "");
                        String attachmentId = idName[0] + "_" + name;
                        files.put(attachmentId, gif);
                        JsonArray pair = new JsonArray();
                        pair.add(name);
                        pair.add(attachmentId);
                        list.add(pair);
                    }
                }
                if (images != null) images.add("cat" + idName[0], list);
            }
        }
        return files;
    }

    /** GET images/get on the API host: categories_list and images_list. */
    void gifIndex(Request r) throws IOException {
        JsonObject data = new JsonObject();
        JsonArray categories = new JsonArray();
        JsonObject images = new JsonObject();
        gifs(categories, images);
        data.add("categories_list", categories);
        data.add("images_list", images);
        r.ok(data);
    }

    /** The image host: GET -/{attachmentId}-{class}.{ext}, a GIF or a stock avatar's placeholder. */
    void image(Request r) throws IOException {
        Matcher m = ATTACHMENT.matcher(r.path);
        Path file = m.matches() ? gifs(null, null).get(m.group(1)) : null;
        int stock = m.matches() ? Files.readAllLines(dir.resolve("avatars/stock-ids.txt")).indexOf(m.group(1)) : -1;
        if (file != null) r.send(200, "image/gif", Files.readAllBytes(file));
        else if (stock >= 0) r.send(200, "image/png", stockAvatar(stock));
        else r.notFound();
    }

    /**
     * The n-th stock avatar's placeholder: a filled circle or a square on a clear ground, its hue 137.5
     * degrees on from the one before it, the form and the shade changing with n too.
     */
    private static byte[] stockAvatar(int n) throws IOException {
        int rgb = Color.HSBtoRGB(n * 0.381966f, n % 3 == 1 ? 0.45f : 0.85f, n % 3 == 2 ? 0.7f : 0.95f);
        boolean circle = n % 2 == 0;
        float c = (STOCK_SIZE - 1) / 2f, half = circle ? STOCK_SIZE / 2f : STOCK_SIZE * 0.35f;
        BufferedImage img = new BufferedImage(STOCK_SIZE, STOCK_SIZE, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < STOCK_SIZE; x++)
            for (int y = 0; y < STOCK_SIZE; y++) {
                float dx = x - c, dy = y - c;
                boolean in = circle ? dx * dx + dy * dy <= half * half : Math.abs(dx) <= half && Math.abs(dy) <= half;
                if (in) img.setRGB(x, y, rgb);
            }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The avatar host: users/<id>.jpg and temporary/<id>.jpg. */
    void avatar(Request r) throws IOException {
        Matcher m = AVATAR.matcher(r.path);
        Path file = m.matches() ? dir.resolve("avatars").resolve(m.group(1)).resolve(m.group(2)) : null;
        if (file == null || !Files.isRegularFile(file)) r.notFound();
        else r.send(200, "image/jpeg", Files.readAllBytes(file));
    }
}
