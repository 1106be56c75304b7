package control;

/**
 * The offline clock screen that AlarmHandler sends the alarm settings for.
 */
public interface AlarmViewListener {
}
