/*
 * Turns millisecond durations and byte counts into short display strings. Durations that are zero,
 * negative, or a full day or longer fall back to a zero string instead of counting days. Byte
 * counts scale by 1024 per unit.
 */
package QFD.util;

import java.text.DecimalFormat;

public class FormatUtil {

    /**
     * 将毫秒数转换为时间格式
     * 例如：3600000 -> 01:00:00
     *
     * @param millis 毫秒数
     * @return 格式化的时间字符串  01:00:00
     */
    public static String formatDuration(long millis) {
        if (millis <= 0) {
            return "00:00:00";
        }
        final int totalSeconds = (int) (millis / 1000);

        if (totalSeconds < 24 * 60 * 60) {

            // Example: 3,725,000 ms is 3725 s, so hour is 1, minute is (3725 - 3600) / 60 = 2 and
            // second is 5, giving "01:02:05".
            long hour = totalSeconds / 3600;
            long minute = (totalSeconds - hour * 60 * 60) / 60;
            long second = (totalSeconds - hour * 60 * 60 - minute * 60) % 60;
            return padTwoDigits((int)hour) +":"+ padTwoDigits((int)minute) +":"+ padTwoDigits((int)second);
        } else {
            return "00:00:00";
        }
    }

    public static String formatBytes(long bytes) {
        StringBuffer buf = new StringBuffer();
        // Prints at least one and at most three decimals: 1536 bytes prints as "1.5k", and exactly
        // 1024 as "1.0k".
        DecimalFormat df = new DecimalFormat("###.0##");
        double gb = 1024.0 * 1024.0 * 1024.0;
        double mb = 1024.0 * 1024.0;
        double kb = 1024.0;
        if (bytes >= gb) {
            buf.append(df.format(bytes / gb));
            buf.append("g");
        } else if (bytes >= mb) {
            buf.append(df.format(bytes / mb));
            buf.append("m");
        } else if (bytes >= kb) {
            buf.append(df.format(bytes / kb));
            buf.append("k");
        } else if (bytes < kb) {
            // Zero and negative counts both print "0B"; values from 1 to 1023 print as whole
            // numbers, such as "512B".
            if(bytes<=0){
                buf.append("0B");
            }else {
                buf.append((int) bytes);
                buf.append("B");
            }
        }
        return buf.toString();
    }

    /*
    两位数补零，例如，1 -> 01；小于0或大于99时返回 00
     */
    public static String padTwoDigits(int value) {
        if (value < 0) {
            return "00";
        } else if (value < 10) {
            return "0" + value;
        } else if (value >= 100) {
            return "00";
        } else {
            return value + "";
        }
    }



    /**
     * 将毫秒数转换为时间格式
     * 格式：50s 表示秒
     *      13min 21s 表示分秒
     *      01h 01min 01s   表示小时分秒
     *
     *
     * @param millis 毫秒数
     * @return  格式化的时间字符串
     */
    public static String formatDurationShort(long millis) {
        if (millis <= 0) {
            return "0s";
        }
        final int totalSeconds = (int) (millis / 1000);
        if(totalSeconds < 60){
            return totalSeconds+"s";
        }else if(totalSeconds < 60 * 60){
            // Minutes here are not zero-padded: 801 s gives 13 min and 801 - 780 = 21 s, so "13min
            // 21s".
            int min = totalSeconds / 60 ;
            return  min+"min"+" "+(totalSeconds - min*60)+"s";
        }else if (totalSeconds < 24 * 60 * 60) {
            int hour = totalSeconds / 3600;
            int minute = (totalSeconds - hour * 60 * 60) / 60;
            int second = (totalSeconds - hour * 60 * 60 - minute * 60) % 60;
            // Unlike the minutes branch, this branch pads every part: 3661 s gives "01h 01min
            // 01s".
            return padTwoDigits(hour) + "h" + " " + padTwoDigits(minute) + "min"  + " "+ padTwoDigits(second)+"s";
        } else {
            return "0s";
        }
    }

    /*
    输入流量bytes数字，格式化为固定格式，例如，1 KB, 2.2 MB, 0
     */
    public static String formatSize(long size) {
        if (size <= 0) return "0";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The integer part of the base-1024 logarithm picks the unit. For 1536 it is 1.058, so the
        // result is "1.5 KB". For 1000 it is 0.997, so the result is "1,000 B" with a grouping
        // separator.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#")
                .format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
