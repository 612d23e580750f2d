/*
 * Package-private class with no fields or methods, only an empty constructor.
 */
package cn.callalin.android.qichetoutiao.lib.videolist;

class Placeholder {
    Placeholder() {
    }
}
