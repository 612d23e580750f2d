/*
 * A server answer with one flag, false unless the answer sets it.
 */
package cn.callalin.android.framework.video.lib.detail.model;

public class SuccRsp {
    public boolean succ;
}
