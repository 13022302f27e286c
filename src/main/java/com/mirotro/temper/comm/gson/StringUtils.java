/*
 * Lenient string helpers: number parsers that print the stack trace and return a fallback instead
 * of throwing, width-limited cutting where printable ASCII counts as half a unit, and helpers that
 * turn null into empty. The multi-line subString calls the single-line one for each piece.
 */
package com.mirotro.temper.comm.gson;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {
    /**
     * Returns -1, not 0 as toInt does, when str is null or is not a decimal int, such as "12a" or
     * "3000000000".
     */
    public static int String2Int(String str) {
        int result = -1;
        try {
            result = Integer.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public static Integer toInt(String str) {
        Integer result = 0;
        try {
            result = Integer.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Long toLong(String str) {
        Long result = 0l;
        try {
            result = Long.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Null and empty input return 0.0 without a parse attempt, so no stack trace is printed for
     * them.
     */
    public static Float toFloat(String str) {
        Float result = 0.0f;
        if (str != null && str.length() > 0) {
            try {
                result = Float.valueOf(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Double toDouble(String str) {
        Double result = 0.0;
        try {
            result = Double.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * After spaces are removed, returns true for empty input and for any number below 1E-5, so
     * "0", " 0.00 " and "-7" all give true; other text gives false.
     */
    public static boolean isEmpty(String cs) {
        if (null != cs) cs = cs.replaceAll(" ", "");
        if (TextUtils.isEmpty(cs))
            return true;
        try {
            return Double.valueOf(cs) < 1E-5;
        } catch (Exception e) {
            return false;
        }
    }

    public static String subString(String text, int maxCharacterCount) {
        // -1 means no limit; 0 or any other negative leaves count at 0, so the result is "".
        if (maxCharacterCount == -1) maxCharacterCount = Integer.MAX_VALUE;
        int count = 0;
        if (text != null && maxCharacterCount > 0) {
            // printable ASCII counts as half a character, anything else as one; stops at a line break
            float size = 0;
            count = 0;
            // count takes i only after a code point is consumed, and the limit is checked before
            // the next one, so the width may pass the limit once: "abcdef" with limit 2 gives
            // "abcde", at width 2.5.
            for (int i = 0; i < text.length(); count = i) {
                int c = text.codePointAt(i);
                if (size > maxCharacterCount) {
                    break;
                }
                // Space (0x20) and tabs fall to the else branch and count as a full unit.
                if (c > 0x20 && c <= 0x7F) {
                    size += 1 / 2.0;
                } else {
                    if (c == 0x0A || c == 0x0D) {
                        break;
                    }
                    size += 1;
                }
                i += Character.charCount(c);
            }
        }
        if (text != null)
            return text.substring(0, count > text.length() ? text.length()
                    : count);
        return "";
    }

    /**
     * Returns at most maxLines pieces, dropping one leading "\r\n", "\r" or "\n" between pieces;
     * text must be non-null. With maxLines above 1, the piece at the last allowed index gets a "."
     * appended.
     */
    public static String[] subString(String text, int maxLines, int maxCharactersPerLine) {
        ArrayList<String> lines = new ArrayList<String>();
        for (int i = 0; i < maxLines; i++) {
            String line = subString(text, maxCharactersPerLine);
            if (i == maxLines - 1 && i > 0) line += ".";
            lines.add(line);
            text = text.substring(Math.min(text.length(), line.length()),
                    text.length());
            if (text.startsWith("\r\n"))
                text = text.substring(2, text.length());
            else if (text.startsWith("\r"))
                text = text.substring(1, text.length());
            else if (text.startsWith("\n"))
                text = text.substring(1, text.length());
            if (text.length() == 0) break;
        }
        String[] stringLines = new String[lines.size()];
        for (int i = 0; i < stringLines.length; i++) stringLines[i] = lines.get(i);
        return stringLines;
    }

    public static String getString(String s) {
        if(TextUtils.isEmpty(s)){return "";}
        return s;
    }

    /**
     * Skips null and empty entries: ["a", null, "", "b"] gives "a,b"; a null list, or one with no
     * kept entries, gives "".
     */
    public static String listToString(List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        String separator = ",";
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i))) {
                    stringBuilder.append(list.get(i));
                    stringBuilder.append(separator);
                }
            }
            if(stringBuilder.toString().length()>0)
                return stringBuilder.toString().substring(0,stringBuilder.length() -1);
        }
        return "";
    }
}
