/*
 * Converts Chinese text to Hanyu Pinyin with pinyin4j, either as one uppercase initial per
 * character or as full readings. Each method builds its own output format and walks the input one
 * char at a time, so no state is shared between calls. Non-Chinese characters pass through
 * unchanged. getAlpha and converterToFirstSpell have identical bodies. getPingYin returns full
 * lowercase readings. convertCityPinyin returns full uppercase readings and hard-codes one choice
 * for a polyphonic city name.
 */
package com.cysato.taimengbao.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * 获取汉字串拼音首字母，英文字符不变
     *
     * @param chinese 汉字串
     * @return 汉语拼音首字母
     */
    public static String getAlpha(String chinese) {
        String pinyinName = "";
        // Precondition: chinese must be non-null, because toCharArray is called on it directly.
        char[] nameChar = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            // Chars up to and including 128 (ASCII letters, digits and punctuation) are copied as
            // they are. Anything above goes to pinyin4j, which returns null for non-Han characters
            // such as full-width punctuation, so those are appended unchanged.
            if (nameChar[i] > 128) {
                try {
                    String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(
                            nameChar[i], defaultFormat);
                    // Only the first letter of the first listed reading is kept, so a polyphonic
                    // character always contributes the initial of whichever reading pinyin4j lists
                    // first. The UPPERCASE format makes that letter a capital.
                    pinyinName += pinyinArray != null ? pinyinArray[0].charAt(0) : nameChar[i];
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // On a format exception the current character is dropped entirely and the loop
                    // moves on to the next one.
                    e.printStackTrace();
                }
            } else {
                pinyinName += nameChar[i];
            }
        }
        return pinyinName;
    }

    // 汉字转换为汉语拼音
    public static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so the lowercase output contains only ASCII letters for converted
        // characters.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        String output = "";

        // Null, empty and the literal text "null" all yield "*". Trimming happens only after this
        // check, so an all-blank string passes it and returns "".
        if (inputString != null && inputString.length() > 0 && !"null".equals(inputString)) {
            char[] input = inputString.trim().toCharArray();
            try {
                for (char curchar : input) {
                    // Only the basic CJK block U+4E00–U+9FA5 is converted. Readings are
                    // concatenated with no separator, and every other char is copied through.
                    if (java.lang.Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                        String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                        output += temp[0];
                    } else
                        output += java.lang.Character.toString(curchar);
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The try wraps the whole loop, so an exception stops conversion and returns
                // whatever was built up to that point.
                e.printStackTrace();
            }
        } else {
            return "*";
        }
        return output;
    }

    //取得汉字的首字母
    public static String converterToFirstSpell(String chines) {
        // Same algorithm and output as getAlpha: uppercase initials for chars above 128, and every
        // other char copied.
        String pinyinName = "";
        char[] nameChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            if (nameChar[i] > 128) {
                try {
                    String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
                    pinyinName += pinyinArray != null ? pinyinArray[0].charAt(0) : nameChar[i];
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyinName += nameChar[i];
            }
        }
        return pinyinName;
    }

    /**
     * 城市名字拼音
     */
    public static String convertCityPinyin(String chines) {
        StringBuilder pinyinName = new StringBuilder();
        char[] nameChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            if (nameChar[i] > 128) {
                try {
                    String[] pinyinStringArray = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
                    // A polyphonic character (more than one reading) takes its first reading,
                    // except for the hard-coded pair checked below.
                    if (pinyinStringArray != null && pinyinStringArray.length > 1) {
                        // 多音字：“重庆”取C
                        if (i + 1 < nameChar.length && ("" + nameChar[i] + nameChar[i + 1]).equals("重庆")) {
                            // Only the letter C is appended for this character instead of a full
                            // reading. The following character is then handled on its own and
                            // contributes its full reading.
                            pinyinName.append("C");
                        } else {
                            pinyinName.append(PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat)[0]);
                        }
                    } else {
                        // A single-reading character appends its full uppercase reading, and a
                        // non-Han char (null array) appends itself.
                        pinyinName.append(pinyinStringArray != null ? pinyinStringArray[0] : String.valueOf(nameChar[i]));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // As in the other methods, a format exception drops this character from the
                    // result.
                    e.printStackTrace();
                }
            } else {
                pinyinName.append(nameChar[i]);
            }
        }
        return pinyinName.toString();
    }

}
