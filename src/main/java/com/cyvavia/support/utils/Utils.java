/*
 * Assorted helpers: regex checks for phone numbers and passwords, MD5 hex digests, number and
 * timestamp formatting, strikethrough text, file-to-Base64, reading the country.json asset, and
 * mapping room-type and currency codes to display text. The only shared state is the static
 * DecimalFormat and the constants.
 */
package com.cyvavia.support.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.cyvavia.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 公共工具类
 */
public class Utils {
    //判断是否是手机号，是返回true
    public static boolean isMobile(String mobile) {

        // Accepts exactly 11 digits starting with 1, such as "13812345678"; a null argument throws
        // NullPointerException.
        Pattern p = Pattern.compile("^(1[0-9][0-9])\\d{8}$");
        boolean isMobileNO = p.matcher(mobile).matches();
        Logger.i("isMobileNO", isMobileNO + "---");
        return isMobileNO;
    }

    //这个时间戳是10位，如果取要转成真实时间，必须乘1000
    public static final int TIMESTAMP_TO_MILLISECONDS = 1000;
    public static final String YMD_PATTERN = "yyyy-MM-dd";
    public static final String MDHM_PATTERN = "MM-dd HH:mm";
    public static boolean isEmpty(String string) {
        return string == null || string.isEmpty();
    }

    /**
     * Unlike isEmpty, a string of only whitespace also counts as empty here.
     */
    public static boolean isNullString (String string) {
        return string == null || string.trim().equals("");
    }

    //私有的实例
    private static DecimalFormat decimalFormat = new DecimalFormat("####,###0.##");

    public static String md5(String string) {
        byte[] hash;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            digest.update(string.getBytes());
            StringBuffer buf = new StringBuffer();

            hash = digest.digest();
            for (int i = 0; i < hash.length; i++) {
                // Shifting negative bytes into 0 to 255 and padding values below 16 keeps every
                // byte at two hex digits: 0x0A gives "0a" and -1 gives "ff".
                int b = hash[i];
                if (b < 0)
                {
                    b = 256 + b;
                }
                if (b < 16)
                {
                    buf.append("0");
                }

                buf.append(Integer.toHexString(b));
            }
            return buf.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String getDecimalFromatString(String str) {
        if (str == null || str.isEmpty())
            return "0";
        // Non-numeric text throws NumberFormatException, and the value passes through float, so
        // long amounts lose precision.
        return getDecimalFormatString(Float.parseFloat(str));
    }

    /**
     * The shared pattern groups the integer part in fours and keeps at most two decimals, so
     * 12345.678f gives "1,2345.68".
     */
    public static String getDecimalFormatString(float f) {
        return decimalFormat.format(f);
    }

    public static String stringMD5(String str)
    {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Yields the same lowercase hex digest as md5 for the same input, by way of
            // byteArrayToHex.
            return  byteArrayToHex(md.digest(str.getBytes()));
        } catch (NoSuchAlgorithmException e) {
        }
        return null;
    }

    /**
     * 返回字节数组对应的十六进制字。
     *
     * @param bytes the bytes
     * @return 十六的进制字符 字符串
     */
    public  static String byteArrayToHex(byte[] bytes) {
        final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        char result[] = new char[bytes.length * 2];
        int index = 0;
        for (byte b : bytes) {
            // b >>> 4 works on the sign-extended int, and & 0xf keeps only the high nibble, so
            // byte -1 still gives "f" then "f".
            result[index++] = HEX_DIGITS[b >>> 4 & 0xf];
            result[index++] = HEX_DIGITS[b & 0xf];
        }
        return new String(result);
    }

    public static String getRate(String rate){
        // Keeps the first five characters, so "12.3456" becomes "12.34%"; input shorter than five
        // characters throws StringIndexOutOfBoundsException.
        String str = rate.substring(0, 5) + "%";
        return str;
    }

    public static String getDate(String time){
        if(time == null || time.isEmpty()){
            return "";
        }
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        // Unlike parseTimestampToFormatString, this time string is read as milliseconds.
        Date date = new Date(Long.parseLong(time));
        return sdr.format(date);
    }

    public static int getDisplayWidth(Activity activity){
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static boolean pwdIsOK(String pwd) {
        // Requires 6 to 16 characters with at least one digit and one ASCII letter; any other
        // characters are allowed except line terminators.
        Pattern p = Pattern.compile("^(?=.*[0-9].*)(?=.*[a-zA-Z].*).{6,16}$");
        boolean isPWDOK = p.matcher(pwd).matches();
        return isPWDOK;
    }

    //TextView删除线方法
    public static void delLine(String showMoney, TextView originTextView){
        SpannableString spannableString = new SpannableString(showMoney);
        StrikethroughSpan span = new StrikethroughSpan();
        // The span covers the whole text, so the entire string is struck through.
        spannableString.setSpan(span, 0, showMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        originTextView.setText(spannableString);
    }
    //此方法是file转Base64
    public static String geBase64String(File bitmapFile) {
        byte[] data = null;
        // The whole file is read into memory, and any failure, including a missing file, is
        // rethrown as a RuntimeException.
        try (FileInputStream input = new FileInputStream(bitmapFile)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            int n;
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
            output.close();
            data = output.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Base64.DEFAULT inserts a line break every 76 output characters.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    //获取country
    public static String getCountry(Context context){
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("country.json"),"UTF-8"));
            String line;
            // readLine strips line breaks, so the lines are joined without them; on failure
            // whatever was read so far, possibly an empty string, is returned.
            while((line = in.readLine()) != null){
                builder.append(line);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 时间戳转换成指定格式的时间日期
     * @param timestamp 时间戳, 秒
     * @param format
     * @return
     */
    public static String parseTimestampToFormatString(long timestamp, String format) {
        Date mDate = new Date(timestamp * TIMESTAMP_TO_MILLISECONDS);
        return new SimpleDateFormat(format).format(mDate);
    }

    public static String getRoomType(String sourceType, Context context){
        // Upper-casing makes the match case-insensitive; unknown types are returned unchanged.
        switch (sourceType.toUpperCase()){
            case "PRIVATE_ROOM":
                return context.getString(R.string.room_type_private_room);
            case "SHARED_ROOM":
                return context.getString(R.string.room_type_shared_room);
            case "BED_AND_SOFA":
                return context.getString(R.string.room_type_bed_or_sofa);
            case "ENTIRE_HOME":
                return context.getString(R.string.room_type_entire_home);
            default:
                return sourceType;
        }
    }

    /**
     * Same CNY-or-dollar rule as CurrencyFormatUtil.getSignFormat, but with no leading space.
     */
    public static String getCurrencyFormat(String currency) {
        switch (currency) {
            case "CNY":
                return "\uffe5";
            default:
                return "$";
        }
    }
}
