package rsd.main.lib.virtual;

/**
 * The two row kinds; each item's getItemViewType must return one.
 */
public interface StreamsLogItem {


    int TYPE_DOOR_LOCK = 0;
    int TYPE_LOG_TITLE = 1;

    int getItemViewType();

}
