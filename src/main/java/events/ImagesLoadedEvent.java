package events;

import java.io.File;
import java.util.List;

/**
 * The capture files that were loaded from the doorbell's capture folder, posted under the "fenmeno" tag.
 */
public class ImagesLoadedEvent {
    public final List<File> files;

    public ImagesLoadedEvent(List<File> files) {
        this.files = files;
    }
}
