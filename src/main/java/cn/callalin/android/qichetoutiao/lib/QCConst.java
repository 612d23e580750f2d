package cn.callalin.android.qichetoutiao.lib;

public class QCConst {
    /** The channel grid's cells that cannot be dragged: the first channel. */
    public static final int[] CHANNEL_NO_MOVE_POSITIONS = {0};
    public static boolean immersiveStatusBar = true;
}
