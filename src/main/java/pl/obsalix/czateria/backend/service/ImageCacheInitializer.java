/*
 * Creates the IgDiskCache in a priv_image_cache directory under the service's files directory,
 * capped at 20971520 bytes (20 MiB), and stores it in the static
 * CzateriaAndroidService.imageCache. CzateriaAndroidService.onCreate runs this on a thread and
 * joins it.
 */
package pl.obsalix.czateria.backend.service;

import java.io.File;

public final class ImageCacheInitializer implements Runnable {
    public final CzateriaAndroidService service;

    public ImageCacheInitializer(CzateriaAndroidService service) {
        this.service = service;
    }

    @Override public final void run() {
        ChatServiceHandler handler = CzateriaAndroidService.backendHandler;
        File imageCacheDir = new File(service.getFilesDir(), "priv_image_cache");
        CzateriaAndroidService.imageCache =
                new com.instagram.igdiskcache.IgDiskCache(imageCacheDir, 20971520L);
    }
}
