package dispatch;

import java.io.File;

import com.instagram.igdiskcache.IgDiskCache;

import app.chat.bridge.GifRepository;
import pl.obsalix.czateria.CzateriaApplication;

/**
 * Work GifRepository starts on its own thread (id 1): opening the GIF disk cache, files/gif_cache
 * of at most 5 MB, as the old generation's GifManager does. Until it is open, diskCache stays null
 * and every GIF is downloaded.
 */
public final class DispatchTask implements Runnable {
    public final int id;
    public final GifRepository repository;
    public final CzateriaApplication application;

    public DispatchTask(int id, GifRepository repository, CzateriaApplication application) {
        this.id = id;
        this.repository = repository;
        this.application = application;
    }

    @Override
    public void run() {
        repository.diskCache = new IgDiskCache(new File(application.getFilesDir(), "gif_cache"), 5 * 1024 * 1024);
    }
}
