/*
 * One static int shared across the process; it reads 0 until setClick is first called.
 */
package brinoria.com.frontelevation.Check;

/**
 * The grid position tapped before an interstitial, read when the ad closes.
 */
public class CheckArraylist {
    private static int click;

    public static void setClick(int position) {
        click = position;
    }

    public static int getClick() {
        return click;
    }
}
