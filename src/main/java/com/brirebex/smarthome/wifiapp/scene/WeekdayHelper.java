/*
 * Converts between day numbers 1 to 7 and a seven-bit mask with Sunday (7) in bit 0, and renders
 * masks and time conditions as display text. toWeekMask and toWeekdayList reverse each other for
 * masks 0..127. Both text methods read their labels from the shared weekdayNames map.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.scene.SceneTimeCond;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class WeekdayHelper {
   /**
    * Keys are day numbers as strings, "1" to "7". The map is filled once in the static block and
    * only read afterwards.
    */
   private static androidx.collection.ArrayMap<String, String> weekdayNames;

   static {
      weekdayNames = new androidx.collection.ArrayMap<>();
      weekdayNames.put("1", "周一");
      weekdayNames.put("2", "周二");
      weekdayNames.put("3", "周三");
      weekdayNames.put("4", "周四");
      weekdayNames.put("5", "周五");
      weekdayNames.put("6", "周六");
      weekdayNames.put("7", "周日");
   }

   public static int toWeekMask(List<Integer> days) {
      int mask = 0;

      // Sunday (7) is stored in bit 0, Monday..Saturday in bits 1..6
      for(Integer day : days) {
         // For example, [1, 7] gives (1 << 1) | (1 << 0) = 3.
         mask |= 1 << (day.intValue() == 7 ? 0 : day.intValue());
      }

      // Keeps only the low seven bits (127), so bits set by day numbers 8 and above are dropped.
      return (int)Math.pow(2.0D, 7.0D) - 1 & mask;
   }

   public static String getWeekdayName(int day) {
      return weekdayNames.get("" + day);
   }

   public static String describeTimeCond(SceneTimeCond cond) {
      int weekValid = cond.weekvalid;
      boolean everyDay;
      StringBuilder builder;
      // 127 means all seven bits are set, so no weekday list is shown.
      if(weekValid == Math.pow(2.0D, 7.0D) - 1.0D) {
         everyDay = true;
      } else {
         everyDay = false;
      }

      String weekdays;
      if(everyDay) {
         weekdays = "";
      } else {
         weekdays = formatWeekdays(weekValid);
      }

      builder = new StringBuilder(cond.datebeg);
      if(!TextUtils.isEmpty(cond.dateend)) {
         builder.append("~").append(cond.dateend);
      } else {
         // length() is read after the prefix is inserted, so the suffix lands at the very end.
         builder.insert(0, "从").insert(builder.length(), "开始");
      }

      builder.append(" ").append(weekdays);
      builder.append(" 每天").append(cond.timebegin).append("~").append(cond.timeend);
      builder.append("有效");
      return builder.toString();
   }

   public static List<Integer> toWeekdayList(int mask) {
      // The binary digits are reparsed as a decimal number only to zero-pad them to seven
      // characters; mask 3 gives "11" and then "0000011". Expects a mask within 0..127.
      String bits = String.format(Locale.US, "%07d", new Object[]{Integer.valueOf(Integer.parseInt(Integer.toBinaryString(mask)))});
      ArrayList days = new ArrayList();

      // character index i holds bit (6 - i); the last character is Sunday
      for(int index = 0; index < bits.length(); ++index) {
         if(bits.charAt(index) == 49) {
            if(index == 6) {
               days.add(Integer.valueOf(7));
            } else {
               // Index 5 maps to day 1 and index 0 to day 6, so mask 3 yields [1, 7].
               days.add(Integer.valueOf(6 - index));
            }
         }
      }

      Collections.sort(days);
      return days;
   }

   public static String formatWeekdays(int mask) {
      StringBuilder result = new StringBuilder();
      String bits = String.format(Locale.US, "%07d", new Object[]{Integer.valueOf(Integer.parseInt(Integer.toBinaryString(mask)))});
      String sunday = "";

      // Sunday is appended last, after Monday..Saturday
      for(int index = bits.length() - 1; index >= 0; --index) {
         if(bits.charAt(index) != 48) {
            if(index == 6) {
               sunday = weekdayNames.get("7");
            } else {
               result.append(weekdayNames.get("" + (6 - index))).append(",");
            }
         }
      }

      result.append(sunday);
      int lastComma = result.lastIndexOf(",");
      // Drops the comma left when Sunday is unset; mask 2 gives the day-1 label alone, and mask 0
      // gives an empty string.
      if(lastComma >= 0 && lastComma == result.length() - 1) {
         result.deleteCharAt(-1 + result.length());
      }

      return result.toString();
   }
}
