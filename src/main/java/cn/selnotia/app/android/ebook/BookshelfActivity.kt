/*
 * Shows the personal bookshelf screen, with a title bar whose left icon acts as back and a
 * container that receives the bookshelf fragment only after the user is logged in. If login is
 * cancelled, the activity finishes. The start helper launches it from any Context.
 */
package cn.selnotia.app.android.ebook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.callalin.android.account.data.AuthUser
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaSimpleContainerActivityBinding
import sz.ContextUtils
import sz.LoginHelper
import sz.ViewBindingDelegate
import ty.BookshelfFragment

class BookshelfActivity : SelnotiaBaseActivity() {

    private val binding by ViewBindingDelegate(
        SelnotiaSimpleContainerActivityBinding::class.java,
        SelnotiaBaseActivity.LayoutInflaterProvider(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val titleBar = binding.titleBar
        titleBar.title.text = "个人书架"
        titleBar.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
        titleBar.leftIcon.setOnClickListener {
            onBackPressed()
        }

        // The stat name from getStatName is passed along, and the fragment is not attached until
        // onLoginSuccess runs.
        LoginHelper.requireLogin(getStatName(), object : LoginHelper.LoginCallback() {
            override fun onLoginCancel() {
                finish()
            }

            override fun onLoginSuccess(authUser: AuthUser) {
                // It uses replace rather than add, so the container holds one BookshelfFragment
                // even if this callback runs more than once.
                supportFragmentManager.beginTransaction()
                    .replace(binding.container.id, BookshelfFragment())
                    .commit()
            }
        })
    }

    override fun getStatName(): String {
        return "我的书架"
    }

    companion object {
        fun start(context: Context) {
            ContextUtils.startActivity(context, Intent(context, BookshelfActivity::class.java))
        }
    }
}
