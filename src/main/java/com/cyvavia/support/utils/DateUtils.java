/*
 * Formats and parses dates with SimpleDateFormat, using three shared static formatters for fixed
 * patterns and a fresh formatter wherever the pattern is passed in. Helpers cover a millisecond
 * offset from a shifted current time, countdown text, second-based timestamps and a day count
 * between two date strings. Most parse failures print the stack trace and return null or 0.
 */
package com.cyvavia.support.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Shared by DateToString and DateToDate; this is the only fixed formatter given an explicit
     * locale.
     */
    private static SimpleDateFormat df  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static SimpleDateFormat dfSimp  = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Year and numeric month separated by a space, used only by formatProfile.
     */
    private static SimpleDateFormat dfProfile = new SimpleDateFormat("yyyy MM");

    //随便一个时间转换成String
    public static String DateToString(Date data){
        return df.format(data);
    }

    //String类型转成date
    public static Date DateToDate(String strTime){

        try {
            // parse(String) stops after a full match and ignores trailing text, so "2017-09-09
            // 10:00:00xyz" still parses.
            return df.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     *计算某个时间距离现在时间(减去8小时)的毫秒数
     * */
    public static long timeBetween(Date date){
        Date curdate = new Date(System.currentTimeMillis());
        Calendar c1=Calendar.getInstance();
        c1.setTime(curdate);
        //当前时间减去8小时
        c1.add(Calendar.HOUR, -8);
        Date time1 = c1.getTime();
        // Copying time1 into c3 gives the same millis as c1; only the hour shift above changes the
        // value.
        Calendar c3 = Calendar.getInstance();
        c3.setTime(time1);
        long timemillis1 = c3.getTimeInMillis();

        Calendar c4 = Calendar.getInstance();
        c4.setTime(date);
        long timemillis2 = c4.getTimeInMillis();

        // The result is date minus (now minus 8 hours): a date equal to now gives 28800000, and a
        // date exactly 8 hours before now gives 0.
        return timemillis2 - timemillis1;
    }

    /**
     *时间格式化成倒计时
     * */
    public static String timeBetweenFormat(long data){
        // Days and hours are removed but only minutes and seconds are returned, without zero
        // padding. Example: 3725000 ms gives day 0, hour 1, min 2, s 5, so "2:5".
        long day=data/(24*60*60*1000);
        long hour=(data/(60*60*1000)-day*24);
        long min=((data/(60*1000))-day*24*60-hour*60);
        long s=(data/1000-day*24*60*60-hour*60*60-min*60);
        return min+":"+s;
    }

    /**
     *字符串转date（yyyy-MM-dd格式）
     * */
    public static Date formatBlockDate(String data){
        Date date=null;
        try {
            // On failure the stack trace is printed and null is returned.
            date=dfSimp.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     *日期转字符串方法 具体格式就是yyyy-MM-dd的格式
     */
    public static String formatBlock(Date data){
        return dfSimp.format(data);
    }

    /**
     *个人介绍版块时间转换（格式： 年份+空格+月份（数字格式））
     * */
    public static String formatProfile(String data){
        // Appending "000" to a seconds string multiplies it by 1000 as text, so "1500000000"
        // becomes 1500000000000 ms; non-numeric input throws NumberFormatException.
        Date mDate=new Date(Long.parseLong(data+"000"));
        return dfProfile.format(mDate);
    }

    /**
     * 将时间转换成 年-月-日 格式的字符串（不补零）
     * */
    public static String formatDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        String year = String.valueOf(c.get(Calendar.YEAR));
        // Calendar months start at 0, hence the +1; nothing is zero padded, so 5 March 2017 gives
        // "2017-3-5".
        String month = String.valueOf(c.get(Calendar.MONTH) + 1);
        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        return year + "-" + month + "-" + day;
    }

    /**
     *秒级时间戳转字符串方法 具体格式要自己填写 format
     * @param locale 具体什么的类型，比如formatTimeStampMultiThousand("yyyy-MM-dd", 13432321, Locale.CHINESE)
     */
    public static String formatTimeStampMultiThousand(String format, long timeStamp, Locale locale){
        // timeStamp is in seconds and the product is a long. With a null locale the formatter uses
        // the default locale.
        Date date =new Date(timeStamp*1000);
        SimpleDateFormat sdf;
        if(locale == null){
            sdf = new SimpleDateFormat(format);
        }else{
            sdf = new SimpleDateFormat(format, locale);
        }
        return sdf.format(date);
    }

    /**
     *字符串转字符串(一个格式的字符串转为另一个格式的字符串)
     * 比如formatConvert("yyyy-MM-dd", "MM-dd", Locale.CHINESE, "2016-09-09")
     */
    public static String formatConvert(String oldFormat, String newFormat, Locale locale, String oldDateString){
        // The old string is always parsed in the default locale; the locale argument only affects
        // the output.
        SimpleDateFormat oldSdf = new SimpleDateFormat(oldFormat);
        try {
            Date date = oldSdf.parse(oldDateString);
            SimpleDateFormat newSdf;
            if(locale == null){
                newSdf = new SimpleDateFormat(newFormat);
            }else{
                newSdf = new SimpleDateFormat(newFormat, locale);
            }
            return newSdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 字符串转date
     * 比如parseDateWithFormat("yyyy-MM-dd", "2017-09-09")
     */
    public static Date parseDateWithFormat(String oldFormat, String oldDateString){
        SimpleDateFormat oldSdf = new SimpleDateFormat(oldFormat);
        Date date = null;
        try {
            date = oldSdf.parse(oldDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 字符串转毫秒时间戳，解析失败返回0
     * 比如parseTimeStampWithFormat("yyyy-MM-dd", "2017-09-09")
     */
    public static long parseTimeStampWithFormat(String oldFormat, String oldDateString){
        SimpleDateFormat oldSdf = new SimpleDateFormat(oldFormat);
        Date date = null;
        try {
            date = oldSdf.parse(oldDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure returns 0, which cannot be told apart from the epoch itself.
        return date == null ? 0 : date.getTime();
    }

    /**
     *计算两个日期字符串之间的天数（如果输入checkinDate在今天之前就从今天算起）
     * 比如daysBetween("yyyy-MM-dd", "2016-09-09", "2016-09-12")
     */
    public static String daysBetween(String format, String checkinDate, String checkoutDate) {
        Date date1 = null, date2 = null, curDate = null;
        SimpleDateFormat myFormatter = new SimpleDateFormat(format, Locale.getDefault());
        int checkin_year = 0, checkin_month = 0, checkin_date = 0, checkout_year = 0, checkout_month = 0, checkout_date = 0;
        try {
            date1 = myFormatter.parse(checkinDate);
            date2 = myFormatter.parse(checkoutDate);
            // Formatting now with the caller's pattern and parsing it back drops whatever the
            // pattern omits, so with "yyyy-MM-dd" curDate is today at midnight and a check-in of
            // today is not after it.
            curDate = myFormatter.parse(myFormatter.format(new Date()));//现在的
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A check-in that is not after today counts from today. Example: on 2016-09-10,
        // daysBetween("yyyy-MM-dd", "2016-09-09", "2016-09-12") starts at 09-10 and returns "2".
        if(date1.after(curDate)){
            Calendar checkinCalendar = Calendar.getInstance();
            checkinCalendar.setTime(date1);
            checkin_year = checkinCalendar.get(Calendar.YEAR);
            checkin_month = checkinCalendar.get(Calendar.MONTH);
            checkin_date = checkinCalendar.get(Calendar.DAY_OF_MONTH);
        }else{
            Calendar curCalendar = Calendar.getInstance();
            curCalendar.setTime(curDate);
            checkin_year = curCalendar.get(Calendar.YEAR);
            checkin_month = curCalendar.get(Calendar.MONTH);
            checkin_date = curCalendar.get(Calendar.DAY_OF_MONTH);
        }
        Calendar outCalendar = Calendar.getInstance();
        outCalendar.setTime(date2);
        checkout_year = outCalendar.get(Calendar.YEAR);
        checkout_month = outCalendar.get(Calendar.MONTH);
        checkout_date = outCalendar.get(Calendar.DAY_OF_MONTH);
        Calendar checkinCalendar = Calendar.getInstance();
        Calendar checkoutCalendar = Calendar.getInstance();
        // clear() zeroes the time fields, so both calendars sit at midnight and the difference is
        // whole days, give or take a daylight-saving shift that rounding absorbs.
        checkinCalendar.clear();
        checkinCalendar.set(checkin_year, checkin_month, checkin_date);
        checkoutCalendar.clear();
        checkoutCalendar.set(checkout_year, checkout_month, checkout_date);
        long betweenDays1 = checkoutCalendar.getTimeInMillis() - checkinCalendar.getTimeInMillis();
        // A checkout before the start date gives a negative count, such as "-1".
        int betweenDays = (int) Math.round(betweenDays1 / (1000.0 * 60 * 60 * 24));
        return String.valueOf(betweenDays);
    }
}
