package com.cyvavia.support.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese text in pinyin, for sorting and indexing lists by letter. Other characters are
 * kept as they are.
 */
public class Cn2Spell {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * The pinyin initial of each character, e.g. "中国" gives "ZG" and "Chad" stays "Chad".
     */
    public static String getPinYinHeadChar(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            sb.append(headChar(c));
        }
        return sb.toString();
    }

    /**
     * The upper-case initial of the first character, e.g. "北京" and "Boston" both give "B".
     */
    public static String getPinYinFirstLetter(String text) {
        return String.valueOf(headChar(text.charAt(0))).toUpperCase();
    }

    private static char headChar(char c) {
        try {
            String[] spells = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return spells != null && spells.length > 0 ? spells[0].charAt(0) : c;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return c;
        }
    }
}
