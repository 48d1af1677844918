/*
 * Static helpers for logging and for mapping report values to template slots and display text.
 */
package com.landania.mc.eew;

public class M {
    /**
     * Prefixes every output line, splitting multi-line text so each line gets its own tag.
     */
    static void say(Object d){
        String text = d.toString();
        if(text.contains("\n")){
            String[] ds = text.split("\n");
            for(int i=0;i<ds.length;i++){
                System.out.println("[LandaniaEEW] "+ds[i]);
            }
            return;
        }

        System.out.println("[LandaniaEEW] "+d);

    }

    /**
     * Turns a flag into a 0/1 array index.
     */
    static int boolean2int(boolean tf){
        if(tf){
            return 1;
        }else{
            return 0;
        }
    }

    /**
     * Maps the intensity codes 10, 20, 30, 40, 50, 55, 60, 65 and 70 to slots 1 to 9; any other
     * value, including the single-digit codes 1 to 9, gives 0.
     */
    public static int maxInt2int(int maxInt){

        if (maxInt == 10) {
            return 1;
        } else if (maxInt == 20) {
            return 2;
        } else if (maxInt == 30) {
            return 3;
        } else if (maxInt == 40) {
            return 4;
        } else if (maxInt == 50) {
            return 5;
        } else if (maxInt == 55) {
            return 6;
        } else if (maxInt == 60) {
            return 7;
        } else if (maxInt == 65) {
            return 8;
        } else if (maxInt == 70) {
            return 9;
        }

        return 0;
    }

    public static int mag2int(double mag){

        // Truncates toward zero and caps at 9, e.g. 6.8 gives 6 and 10.2 gives 9.
        int re = (int) mag;
        if (re > 9) {
            re = 9;
        }

        return re;
    }

    public static String maxInt2str(int maxInt) {

        // Accepts both the two-digit codes and the slot numbers 1 to 9, so 55 and 6 yield the same
        // label; any unknown value yields the fallback label.
        if (maxInt == 10 || maxInt == 1) {
            return "1";
        } else if (maxInt == 20 || maxInt == 2) {
            return "2";
        } else if (maxInt == 30 || maxInt == 3) {
            return "3";
        } else if (maxInt == 40 || maxInt == 4) {
            return "4";
        } else if (maxInt == 50 || maxInt == 5) {
            return "5弱";
        } else if (maxInt == 55 || maxInt == 6) {
            return "5強";
        } else if (maxInt == 60 || maxInt == 7) {
            return "6弱";
        } else if (maxInt == 65 || maxInt == 8) {
            return "6強";
        } else if (maxInt == 70 || maxInt == 9) {
            return "7";
        } else {
            return "不明";
        }

   /* 震度
      1 -> 震度1
      2 -> 震度2
      3 -> 震度3
      4 -> 震度4
      5 -> 震度5弱
      6 -> 震度5強
      7 -> 震度6弱
      8 -> 震度6強
      9 -> 震度7
      10 -> 震度1
      20 -> 震度2
      30 -> 震度3
      40 -> 震度4
      50 -> 震度5弱
      55 -> 震度5強
      60 -> 震度6弱
      65 -> 震度6強
      70 -> 震度7
      */
    }

}
