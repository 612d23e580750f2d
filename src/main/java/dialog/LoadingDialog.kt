package dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import cn.selnotia.app.android.R
import cn.selnotia.app.android.databinding.SelnotiaLoadingDialogBinding

/**
 * A spinner with an optional line of text, shown while a page waits for the server.
 */
class LoadingDialog(context: Context) : AppCompatDialog(context, R.style.selnotia__dialog) {

    private val binding = SelnotiaLoadingDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
    }

    fun showMessage(message: CharSequence?) {
        binding.tv.text = message
        binding.tv.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!isShowing) {
            show()
        }
    }
}
