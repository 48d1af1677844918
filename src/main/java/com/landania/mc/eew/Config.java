/*
 * Holds the message templates and the alert filter settings as static state. format() must run
 * before getFormat(), which picks a template by warning flag and substitutes the %mag, %maxInt and
 * %last parts. The remaining placeholders are left for the caller to fill.
 */
package com.landania.mc.eew;

public class Config {

    private static String[] format_str = new String[2];
    private static String[] format_maxInt = new String[10];
    private static String[] format_mag = new String[10];
    private static String[] format_last = new String[3];
    public static boolean changeIndex = true;
    public static boolean changeMaxInt = true;
    public static boolean changeCenter = true;
    public static boolean changeMag = true;
    public static boolean debug = false;
    public static boolean andOr = true;
    public static int maxInt = 0;
    public static double mag = 0.0;

    public static void format() {

        // %maxInt 最大震度
        // %mag マグニチュード
        // %center 震央地名
        // %index 通過数

        // %last (初報) or (続報) or (最終報)

        format_str[0] = "【緊急地震速報(予報)】第%index報%last %time\n 震源地：%center 深さ：%depth %mag %maxInt";
        format_str[1] = "【緊急地震速報(警報)】第%index報%last %time\n 震源地：%center 深さ：%depth %mag %maxInt";

        for (int i = 0; i < 10; i++) {
            format_maxInt[i] = "最大震度：%maxInt";
            format_mag[i] = "マグニチュード：%mag";
        }

        format_last[0] = "(初報)";
        format_last[1] = "(続報)";
        format_last[2] = "(最終報)";


    }

    public static String getFormat(boolean keiho, double mag, int maxInt, boolean last, int index) {
        String format = format_str[M.boolean2int(keiho)];

        // mag2int caps its index at 9 and maxInt2int returns 0 to 9, matching the ten-entry
        // arrays; each inserted fragment still contains %mag or %maxInt, which the caller later
        // replaces with the real value.
        format = format.replaceAll("%mag", format_mag[M.mag2int(mag)]);
        format = format.replaceAll("%maxInt", format_maxInt[M.maxInt2int(maxInt)]);

        // Slot 1 is a continuing report and slot 2 the last one, but index 1 always uses slot 0,
        // even if that first report is also marked last.
        int format_last_num = M.boolean2int(last) + 1;
        if (index == 1) {
            format_last_num = 0;
        }

        format = format.replaceAll("%last", format_last[format_last_num]);

        return format;
    }

}
