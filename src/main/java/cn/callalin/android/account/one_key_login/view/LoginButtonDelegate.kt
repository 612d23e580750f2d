/*
 * A LinearLayout that gates its own click listener on a protocol agreement checkbox. Each click
 * looks up the checkbox and the protocol area through the window's root view. If the box is
 * unchecked, the click plays a protocol animation on that area and shows a disagreement tip toast.
 * Only a checked box lets the click reach the caller's listener.
 */
package cn.callalin.android.account.one_key_login.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.LinearLayout
import cn.callalin.android.framework.core.R
import cn.callalin.android.core.utils.StringUtils
import cn.callalin.android.core.utils.ToastUtils

class LoginButtonDelegate @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    override fun setOnClickListener(clickListener: OnClickListener?) {
        // The caller's listener is wrapped rather than installed. Even a null listener installs
        // the wrapper, so unchecked clicks still animate and toast, and checked clicks do nothing.
        super.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                rootView.run {
                    // The lookups run through rootView on every click, so the checked state is
                    // read at click time. Because of the !!, a click throws NullPointerException
                    // if either view is missing from the window.
                    val checkBox = findViewById<CheckBox>(R.id.check_box)!!
                    val protocolIn =findViewById<View>(R.id.account__protocol_in)!!
                    if (!checkBox.isChecked) {
                        protocolIn.startAnimation(
                                AnimationUtils.loadAnimation(this@LoginButtonDelegate.context,
                                R.anim.core__account_protocol))
                        ToastUtils.showToast(
                                StringUtils.getString(R.string.account__disagree_protocol_tip))
                    } else {
                       clickListener?.onClick(v)
                    }
                }
            }
        })
    }
}
