package events;

import java.io.File;
import java.util.List;

/**
 * The capture files that were deleted from the doorbell's capture folder, posted under the "fenmeno" tag.
 */
public class ImagesDeletedEvent {
    public final List<File> files;

    public ImagesDeletedEvent(List<File> files) {
        this.files = files;
    }
}
