/*
 * Holds shared date patterns and helpers for the message list: picking an icon from a message's
 * device type, parsing and formatting times with SimpleDateFormat, and loading a user's messages.
 * loadMessages queries the database off the main thread and sorts the results newest first. It
 * then inserts a date header before the first message of each day and posts the list on the event
 * bus.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.BusHelper;
import messagedb.MessageDatabase;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.event.EntityListEvent;
import com.brirebex.smarthome.base.model.MessageModel;
import com.brirebex.smarthome.wifiapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageUtils {
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000.
     */
    public static long MILLIS_PER_DAY = 86400000;
    public static String dateShortPattern = "yy/MM/dd";
    public static String timeShortPattern = "HH:mm";
    public static String dateTimePattern = "yy-MM-dd HH:mm:ss";
    public static String compactDateTimePattern = "yyyyMMddHHmmss";
    public static String monthPattern = "MM";
    public static String dayPattern = "dd";
    public static String timeFullPattern = "HH:mm:ss";
    public static String weekdayPattern = "EEEE";
    public static String compactDatePattern = "yyyyMMdd";

    /**
     * 报警消息图标
     *
     * @param message 消息，为 null 时返回 -1
     */
    public static int getMessageIcon(MessageModel message) {
        int icon;
        if (message == null) {
            return -1;
        }

        // Device types not listed here, for example 3 or 8, fall to the generic unknown icon.
        switch (message.deviceType) {
            case 2:
                icon = R.drawable.message_fenmeno;
                break;
            case 4:
                icon = R.drawable.message_sensor_temp_humi;
                break;
            case 5:
                icon = R.drawable.scene_device_zg_infrared;
                break;
            case 6:
                icon = R.drawable.scene_device_push_btn;
                break;
            case 7:
                icon = R.drawable.scene_device_door_magnetic;
                break;
            case 9:
                icon = R.drawable.scene_device_door_lock;
                break;
            default:
                icon = R.drawable.message_unknown;
                break;
        }

        return icon;
    }

    /**
     * Parses with the default locale and time zone, and returns -1 when the text does not match
     * the pattern.
     */
    public static long parseTime(String pattern, String str) {
        long time = -1;
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        try {
            time = formatter.parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 按给定格式格式化时间戳
     */
    public static String formatTime(String pattern, long time) {
        // Because a new formatter is built on each call, no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String formatTime = sdf.format(
                new Date(time));
        return formatTime;
    }

    /**
     * The query runs on the io scheduler and results arrive on the main thread. Nothing is
     * returned; the grouped list reaches listeners only through BusHelper.postEvent.
     */
    public static void loadMessages(MessageDatabase database, User user) {
        List<MessageModel> orig = new ArrayList<>();
        List<MessageModel> messages = new ArrayList<>();
        List<String> dates = new ArrayList<>();
        database.queryByUser(user.getLoginname()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<MessageModel>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<MessageModel> messagesTem) {
                // Each emission rebuilds all three lists from scratch, and the same messages list
                // object is refilled and posted each time.
                messages.clear();
                dates.clear();
                orig.clear();
                orig.addAll(messagesTem);
                // Sorts by time in descending order, newest first. Equal times compare as 0 and
                // keep their order, since Collections.sort is stable.
                Collections.sort(orig, new Comparator<MessageModel>() {
                    @Override
                    public int compare(MessageModel e1, MessageModel e2) {
                        return e1.time == e2.time ? 0
                                : (e1.time > e2.time ? -1 : 1);
                    }
                });
                // Example: times on day B, day B, then an earlier day A give header B, message,
                // message, header A, message.
                for (int i = 0; i < orig.size(); i++) {
                    // The day key is the yy/MM/dd form of the time, so grouping follows local
                    // calendar days, not 24-hour spans.
                    String dateDay = MessageUtils.formatTime(MessageUtils.dateShortPattern, orig.get(i).time);
                    if (i == 0) {
                        // 类型 1：日期分隔项
                        messages.add(new MessageModel(1, orig.get(i).time));
                        messages.add(orig.get(i));
                        dates.add(dateDay);
                    } else {
                        boolean isHaveSameDate = false;
                        // Every earlier day key is scanned, although after the sort, messages from
                        // the same day sit next to each other.
                        for (int j = 0; j < dates.size(); j++) {
                            if (dateDay.equals(dates.get(j))) {
                                isHaveSameDate = true;
                            }
                        }
                        if (isHaveSameDate) {
                            messages.add(orig.get(i));
                        } else {
                            messages.add(new MessageModel(1, orig.get(i).time));
                            messages.add(orig.get(i));
                            dates.add(dateDay);
                        }
                    }
                }
                if (messages != null)
                    BusHelper.postEvent(new EntityListEvent(messages));
            }
        });
    }
}
