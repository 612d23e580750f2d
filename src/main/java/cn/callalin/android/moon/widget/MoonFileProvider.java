/*
 * A FileProvider subclass with no overrides that keeps all of the base behaviour.
 */
package cn.callalin.android.moon.widget;

import androidx.core.content.FileProvider;

public class MoonFileProvider extends FileProvider {

}
