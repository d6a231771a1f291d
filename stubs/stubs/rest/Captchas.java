// Stand-in REST server (stubs/, not app code): captchas. Each one is a random four-digit code
// drawn into a small PNG; it can be checked once, and only before it expires.
package stubs.rest;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

final class Captchas {
    /** 3x5 pixel digits 0-9, one row per 3 bits. */
    private static final int[][] DIGITS = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};
    private static final int SCALE = 6;

    private record Captcha(String answer, long expires) {}

    private final Map<String, Captcha> issued = new ConcurrentHashMap<>();

    /** Issues a captcha living the given number of seconds; returns its uid. */
    String issue(int seconds) {
        String uid = Store.randomHex(12);
        String answer = String.format("%04d", Store.randomInt(10000));
        issued.put(uid, new Captcha(answer, System.currentTimeMillis() + Math.max(seconds, 1) * 1000L));
        return uid;
    }

    /** True when the uid is known and still valid: it does not use it up. */
    boolean known(String uid) {
        Captcha c = issued.get(uid);
        return c != null && c.expires > System.currentTimeMillis();
    }

    /** Checks and uses up the captcha, whatever the answer. */
    boolean check(String uid, String answer) {
        Captcha c = uid == null ? null : issued.remove(uid);
        return c != null && c.expires > System.currentTimeMillis() && c.answer.equals(answer == null ? "" : answer.trim());
    }

    /** The app's call sites pass the uid/answer pair in either order: the uid is the one we issued. */
    boolean checkPair(String a, String b) {
        return known(a) ? check(a, b) : check(b, a);
    }

    /**
     * A form's captcha (a report or a comment): a wrong answer leaves it for the next try, as the app keeps its
     * captcha after the -9 answer; the right one uses it up.
     */
    boolean checkForm(String a, String b) {
        String uid = known(a) ? a : b, answer = known(a) ? b : a;
        Captcha c = uid == null ? null : issued.get(uid);
        if (c == null || c.expires <= System.currentTimeMillis() || !c.answer.equals(answer == null ? "" : answer.trim())) return false;
        issued.remove(uid);
        return true;
    }

    byte[] png(String uid) throws IOException {
        Captcha c = issued.get(uid);
        if (c == null) return null;
        int w = (c.answer.length() * 4 + 1) * SCALE, h = 7 * SCALE;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, 0xFFFFFF);
        for (int i = 0; i < c.answer.length(); i++) {
            int[] rows = DIGITS[c.answer.charAt(i) - '0'];
            for (int r = 0; r < 5; r++)
                for (int col = 0; col < 3; col++)
                    if ((rows[r] >> (2 - col) & 1) != 0)
                        fill(img, ((i * 4 + 1 + col) * SCALE), (r + 1) * SCALE);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void fill(BufferedImage img, int x0, int y0) {
        for (int x = x0; x < x0 + SCALE; x++) for (int y = y0; y < y0 + SCALE; y++) img.setRGB(x, y, 0x202060);
    }

    /** For tests that read the code as a user reads the image. */
    String answer(String uid) {
        Captcha c = issued.get(uid);
        return c == null ? null : c.answer;
    }
}
