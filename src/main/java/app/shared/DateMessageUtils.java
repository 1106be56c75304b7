/*
 * Formats and parses epoch-millisecond times with the pattern constants below, loads the logged-in
 * user's messages and posts them newest-first on the RxBus, and maps a message's device type to a
 * drawable resource id. All methods are static and share no state. loadAndPostMessages runs its
 * query on the IO scheduler, then sorts the list and posts it from the Android main thread.
 */
package app.shared;

import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.event.GetMessageEvent;
import com.brirebex.smarthome.base.model.MessageModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import messagedb.MessageDatabase;
import rsd.main.lib.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DateMessageUtils {

    /**
     * Two-digit year with seconds, 17 characters long; when parsing, SimpleDateFormat places a
     * two-digit year within a window around the current date.
     */
    public static String FORMAT_DATETIME = "yy-MM-dd HH:mm:ss";

    /**
     * Fourteen fixed-width digits with no separators, so these strings sort in time order as plain
     * text.
     */
    public static String FORMAT_COMPACT_DATETIME = "yyyyMMddHHmmss";

    /**
     * Date only, so parseTime with this pattern yields midnight at the start of that day in the
     * default time zone.
     */
    public static String FORMAT_COMPACT_DATE = "yyyyMMdd";

    /**
     * Drops seconds and milliseconds, so formatting and then parsing a time can lose up to 59,999
     * ms.
     */
    public static String FORMAT_SHORT_MINUTES = "yy/MM/dd HH:mm";

    /**
     * Uses the default locale and time zone; building a new SimpleDateFormat on each call means no
     * formatter instance is shared between threads.
     */
    public static String formatTime(String format, long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = new Date(time + 0);
        return simpleDateFormat.format(date);
    }

    /**
     * Returns epoch milliseconds, or -1 when parse throws ParseException, which is printed and not
     * rethrown. SimpleDateFormat is lenient by default, so out-of-range fields roll over instead
     * of failing: a month of 13 with yyyyMMdd becomes January of the next year.
     */
    public static long parseTime(String format, String time) {

        long result = -1;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            Date date = simpleDateFormat.parse(time);
            result = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    //重新查询并按时间排序
    public static void loadAndPostMessages(final MessageDatabase db, final User loginedUser) {
        // Without a user there is no login name to query by, so nothing is loaded or posted.
        if (loginedUser == null) {
            return;
        }

        db.queryByUser(loginedUser.getLoginname())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MessageModel>>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, so no GetMessageEvent is posted when the query
                        // fails.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<MessageModel> messageModelList) {
                        // Sorting a copy leaves the order of the emitted list untouched.
                        List<MessageModel> orderList = new ArrayList<>();
                        orderList.addAll(messageModelList);
                        // Newest first: with times 100 and 200, Long.compare(200, 100) is
                        // positive, so the 200 message comes first; Collections.sort is stable, so
                        // messages with equal times keep their query order.
                        Collections.sort(orderList, new Comparator<MessageModel>() {
                            @Override
                            public int compare(MessageModel o1, MessageModel o2) {
                                // newest first
                                return Long.compare(o2.time, o1.time);
                            }
                        });
                        // One event is posted for each list the query emits.
                        RxBusUtils.post2(new GetMessageEvent(orderList));
                    }
                });
    }

    /**
     * Returns -1 only for a null message; any deviceType without a case, including 0 or a negative
     * value, gets message_icon_default. Some types share a drawable: 12 and 17, and also 15 and
     * 19.
     */
    public static int getMessageIcon(MessageModel message) {
        if (message == null) {
            return -1;
        }

        int iconId = -1;
        int messageType = message.deviceType;

        switch (messageType) {
            case 12:
                iconId = R.drawable.atart3a1;
                break;
            case 13:
                iconId = R.drawable.atart1a1;
                break;
            case 14:
                iconId = R.drawable.atart2a1;
                break;
            case 15:
                iconId = R.drawable.atart4a1;
                break;
            case 17:
                iconId = R.drawable.atart3a1;
                break;
            case 18:
                iconId = R.drawable.add_atart3a3_add;
                break;
            case 19:
                iconId = R.drawable.atart4a1;
                break;
            case 21:
                iconId = R.drawable.add_atart4a4_add;
                break;
            case 22:
                iconId = R.drawable.add_atart5a1_add;
                break;
            case 23:
                iconId = R.drawable.add_atart3a4_add;
                break;
            case 24:
                iconId = R.drawable.add_atart4a6_add;
                break;
            case 25:
                iconId = R.drawable.add_atarz6a2_add;
                break;
            case 26:
                iconId = R.drawable.add_atarz7a2_add;
                break;
            case 27:
                iconId = R.drawable.add_atarw4a5_add;
                break;
            case 28:
                iconId = R.drawable.add_atarz7a4_add;
                break;
            case 29:
                iconId = R.drawable.add_atart5a2_add;
                break;
            case 30:
                iconId = R.drawable.add_atarz6a3_add;
                break;
            case 2:
                iconId = R.drawable.add_atarw3a1_add;
                break;
            case 11:
                iconId = R.drawable.add_atarw4a3_add;
                break;
            case 4:
                iconId = R.drawable.add_atarz8a1_add;
                break;
            case 7:
                iconId = R.drawable.add_atarz7a1_add;
                break;
            case 9:
                iconId = R.drawable.add_atarzaa1_5_add;
                break;
            case 5:
                iconId = R.drawable.add_atarz6a1_add;
                break;
            case 10:
                iconId = R.drawable.add_atarw4a2_add;
                break;
            case 6:
                iconId = R.drawable.add_atarz9a1_add;
                break;

            default:
                iconId = R.drawable.message_icon_default;
                break;
        }

        return iconId;
    }
}
