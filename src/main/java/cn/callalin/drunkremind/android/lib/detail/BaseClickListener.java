/*
 * Abstract click listener type that adds no members of its own.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.view.View;

public abstract class BaseClickListener implements View.OnClickListener {
}
