package recorder;

import java.io.File;

/**
 * Told when a voice recording has been saved: the file, the device it is for and its length in
 * seconds.
 */
public interface ComponentBuilder {
    void onSaved(File outputFile, String uuid, int duration);
}
