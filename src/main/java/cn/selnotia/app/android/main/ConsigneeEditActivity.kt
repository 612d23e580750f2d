/*
 * Drives a screen for creating or editing one consignee address record made of name, phone, area
 * and detailed address. An entity passed in the launching intent switches the screen into edit
 * mode: its values fill the form, with the phone shown in masked form. Each text change and each
 * area pick re-enables or disables the title-bar save button. Saving validates the fields and
 * hands a new or updated entity to ConsigneeViewModel, whose saved-entity LiveData then broadcasts
 * events, returns the entity as the result and closes the screen. Back navigation compares the
 * form with its starting values and offers to save unsaved changes.
 */
package cn.selnotia.app.android.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import cn.callalin.android.selectcity.Area
import cn.callalin.android.selectcity.SelectCityStartupActivity
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaConsigneeEditActivityBinding
import cn.selnotia.app.android.main.viewmodel.ConsigneeViewModel
import cn.selnotia.app.android.model.entity.study.ConsigneeEntity
import cn.selnotia.app.android.utils.eventbus.LiveBus
import dialog.CommonDialog
import event.ConsigneeChangedEvent
import event.ConsigneeSavedEvent
import cn.callalin.android.core.utils.ToastUtils
import java.util.regex.Pattern
import livedata.PlayResultState
import result.ActivityResultCallback
import result.ActivityResultLauncher
import sz.AnalyticsHelper
import sz.ContextUtils

class ConsigneeEditActivity : SelnotiaBaseActivity() {

    private lateinit var viewBinding: SelnotiaConsigneeEditActivityBinding

    /**
     * Null means add mode and non-null means edit mode; the title, stat name, analytics label,
     * back check and add-or-update choice all branch on it.
     */
    private var consignee: ConsigneeEntity? = null

    /**
     * Set only by fillForm or by the area picker result, never by typing; the cvArea text is
     * display-only.
     */
    private var areaCode: String? = null

    private lateinit var viewModel: ConsigneeViewModel

    /**
     * Checks only for blank fields, in the order name, phone, area, address, and stops at the
     * first one. It focuses that field after a delay, or opens the area picker when the area is
     * missing. Only the save dialog calls it before submitForm.
     */
    private fun validateInputs(): Boolean {
        val name = viewBinding.cvName.value
        if (name.isNullOrBlank()) {
            requestFocusDelayed(viewBinding.cvName.valueView)
            return false
        }
        val phone = viewBinding.cvPhone.value
        if (phone.isNullOrBlank()) {
            requestFocusDelayed(viewBinding.cvPhone.valueView)
            return false
        }
        if (areaCode.isNullOrBlank()) {
            selectArea()
            return false
        }
        val address = viewBinding.cvAddress.value
        if (address.isNullOrBlank()) {
            requestFocusDelayed(viewBinding.cvAddress.valueView)
            return false
        }
        return true
    }

    /**
     * Applies format rules and shows a toast for the first rule broken. For example, "张三" passes
     * the name rule, while "张 三" fails because of the space. A phone such as "13800000000" matches
     * the pattern, and a masked value containing '*' is let through.
     */
    private fun submitForm() {
        val name = viewBinding.cvName.value
        val phone = viewBinding.cvPhone.value
        val address = viewBinding.cvAddress.value
        if (name.length < 2 || name.length > 25 || !Pattern.matches("^[^\\s]*$", name)) {
            ToastUtils.showToast("收货人姓名应在2-25个字符之间，且不包含空格")
            return
        }
        // A masked phone number (containing '*') is accepted as unchanged
        if (!Pattern.matches("^1\\d{10}$", phone) && !phone.contains("*")) {
            ToastUtils.showToast("手机号格式错误，请重新输入")
            return
        }
        // The address must have 5 to 100 characters with no whitespace, so a 4-character address
        // is rejected even though it is not blank.
        if (address.length < 5 || address.length > 100 || !Pattern.matches("^[^\\s]*$", address)) {
            ToastUtils.showToast("详细地址应在5-100个字符之间，且不包含空格")
            return
        }
        val areaCode = areaCode
        if (areaCode.isNullOrBlank()) {
            ToastUtils.showToast("请选择所在地区")
            return
        }
        // A local copy lets Kotlin smart-cast the mutable field to non-null in the else branch.
        val consignee = this.consignee
        if (consignee == null) {
            viewModel.add(ConsigneeEntity(name, this.areaCode, address, phone))
        } else {
            // When editing, the existing id is kept. An empty phone string is sent while the field
            // still holds the masked value.
            viewModel.update(
                ConsigneeEntity(
                    consignee.id,
                    name,
                    this.areaCode,
                    address,
                    if (phone.contains("*")) "" else phone
                )
            )
        }
    }

    private fun setupViewModel() {
        viewModel = vm(this, ConsigneeViewModel::class.java)
        // Runs once the view model reports a stored entity. The analytics label reads consignee
        // before it is overwritten, so it still reflects add versus edit mode.
        viewModel.savedConsignee().observe(this, Observer<ConsigneeEntity> {
            AnalyticsHelper.onEvent(if (consignee == null) "添加收货地址-保存信息" else "编辑收货地址-保存信息")
            consignee = it
            LiveBus.post(ConsigneeSavedEvent())
            LiveBus.post(ConsigneeChangedEvent())
            // The caller receives the saved entity, as returned by the view model, under
            // EXTRA_CONSIGNEE.
            val data = Intent().apply {
                putExtra(EXTRA_CONSIGNEE, consignee)
            }
            setResult(Activity.RESULT_OK, data)
            finish()
        })
        // A loading state shows the progress dialog. Any other state dismisses it, and only
        // non-success states are reported as errors.
        viewModel.state.observe(this, Observer<PlayResultState> {
            if (it is PlayResultState.LoadingState) {
                showLoading("正在保存")
            } else {
                dismissLoadingDialog()
                if (it !is PlayResultState.SuccessState) {
                    ContextUtils.showError(it)
                }
            }
        })
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        // A safe cast leaves consignee null, meaning add mode, when the extra is missing or has
        // another type.
        consignee = intent.getSerializableExtra(EXTRA_CONSIGNEE) as? ConsigneeEntity
    }

    /**
     * Opens the external city picker restricted to region selection, with location, search,
     * recent-city and whole-country options turned off.
     */
    private fun selectArea() {
        val intent = Intent(this, SelectCityStartupActivity::class.java).apply {
            putExtra("EXTRA_SHOW_LOCATION_DIALOG", false)
            putExtra("EXTRA_SHOW_WHOLE_COUNTRY", false)
            putExtra("EXTRA_SHOW_WHOLE_PROVINCE", false)
            putExtra("EXTRA_ONLY_SHOW_CITY", false)
            putExtra("EXTRA_SHOW_LOCATION_PANEL", false)
            putExtra("EXTRA_SHOW_RECENT_CITIES", false)
            putExtra("EXTRA_SHOW_SEARCH_BAR", false)
            putExtra("EXTRA_ONLY_SELECT_REGION", true)
        }
        ActivityResultLauncher.from(this).startForResult(
            intent,
            REQUEST_AREA,
            ActivityResultCallback { requestCode, resultCode, data ->
                if (requestCode == REQUEST_AREA && resultCode == Activity.RESULT_OK && data != null) {
                    // On RESULT_OK with a non-null Area, the code is kept in areaCode and the
                    // formatted name is shown. updateSaveButton then runs, because picking an area
                    // fires no text listener.
                    val area = data.getParcelableExtra<Area>("RESULT_CITY_DATA")
                    if (area != null) {
                        area.parentCode
                        areaCode = area.areaCode
                        viewBinding.cvArea.value = ContextUtils.formatArea(area)
                        updateSaveButton()
                    }
                }
            }
        )
    }

    private fun showSaveDialog() {
        // The dialog cannot be dismissed by tapping outside, so the user must choose. "不保存" calls
        // the base back handling directly, skipping this class's unsaved-changes check. "保存"
        // validates before submitting.
        CommonDialog.DialogBuilder(this)
            .setTitle("保存信息")
            .setMessage("您尚未对此次编辑的收货地址进行保存，请确定是否保存信息？")
            .setNegativeButton("不保存") { _, _ ->
                super.onBackPressed()
            }
            .setPositiveButton("保存") { _, _ ->
                if (validateInputs()) {
                    submitForm()
                }
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    /**
     * Enabled only when name, phone and address are non-blank and an area code is present; this
     * does not check the format rules applied in submitForm.
     */
    private fun updateSaveButton() {
        viewBinding.titleBar.rightText.isEnabled = !viewBinding.cvName.value.isBlank() &&
                !viewBinding.cvPhone.value.isBlank() &&
                !viewBinding.cvAddress.value.isBlank() &&
                !areaCode.isNullOrBlank()
    }

    private fun initViews() {
        viewBinding.titleBar.apply {
            leftIcon.setImageResource(R.drawable.selnotia__ic_back)
            leftIcon.setOnClickListener {
                onBackPressed()
            }
            title.text = if (consignee == null) "添加收货地址" else "编辑收货地址"
            rightText.text = "保存"
            // The save button goes straight to submitForm without the blank-field focusing done by
            // validateInputs.
            rightText.setOnClickListener {
                submitForm()
            }
        }

        viewBinding.cvName.setTextChangedListener {
            updateSaveButton()
        }
        // The clear icon shows only while the field has focus and is non-empty; the same rule is
        // repeated for phone and address.
        viewBinding.cvName.valueView.setOnFocusChangeListener { view, hasFocus ->
            viewBinding.cvName.clearView.visibility =
                if (!TextUtils.isEmpty(viewBinding.cvName.valueView.text) && hasFocus) View.VISIBLE else View.INVISIBLE
        }

        viewBinding.cvPhone.valueView.setOnFocusChangeListener { view, hasFocus ->
            // Clear the masked number once the user starts editing it
            if (hasFocus && viewBinding.cvPhone.value.contains("*")) {
                viewBinding.cvPhone.value = ""
            }
            viewBinding.cvPhone.clearView.visibility =
                if (!TextUtils.isEmpty(viewBinding.cvPhone.valueView.text) && hasFocus) View.VISIBLE else View.INVISIBLE
        }
        viewBinding.cvPhone.setTextChangedListener {
            updateSaveButton()
        }

        // Tapping the area row is the only way to change areaCode besides prefilling.
        viewBinding.cvArea.setOnClickListener {
            selectArea()
        }

        viewBinding.cvAddress.setTextChangedListener {
            updateSaveButton()
        }
        viewBinding.cvAddress.valueView.setOnFocusChangeListener { view, hasFocus ->
            viewBinding.cvAddress.clearView.visibility =
                if (!TextUtils.isEmpty(viewBinding.cvAddress.valueView.text) && hasFocus) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun getStatName(): String {
        return if (consignee == null) "添加收货地址" else "编辑收货地址"
    }

    /**
     * In add mode, any non-blank field or chosen area counts as unsaved input. In edit mode, any
     * difference from the entity counts, with the phone compared against phoneMask because that is
     * what fillForm displayed.
     */
    override fun onBackPressed() {
        val consignee = consignee
        if (consignee == null) {
            if (!viewBinding.cvName.value.isBlank() ||
                !viewBinding.cvPhone.value.isBlank() ||
                !viewBinding.cvAddress.value.isBlank() ||
                !areaCode.isNullOrBlank()
            ) {
                showSaveDialog()
                return
            }
        } else {
            if (viewBinding.cvName.value != consignee.name ||
                viewBinding.cvPhone.value != consignee.phoneMask ||
                areaCode != consignee.areaCode ||
                viewBinding.cvAddress.value != consignee.address
            ) {
                showSaveDialog()
                return
            }
        }
        // Reached only when nothing differs from the starting values.
        super.onBackPressed()
    }

    /**
     * initViews runs before fillForm, so the prefilled values pass through the text listeners.
     * updateSaveButton is called again afterwards so that an empty add-mode form starts with save
     * disabled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SelnotiaConsigneeEditActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)

        initViews()
        setupViewModel()

        // The form is filled only when a consignee was read from the intent.
        consignee?.let { fillForm(it) }

        updateSaveButton()
    }

    /**
     * Shows phoneMask instead of a full phone number; the phone focus listener clears it when
     * editing starts.
     */
    private fun fillForm(consignee: ConsigneeEntity) {
        viewBinding.cvName.value = consignee.name
        viewBinding.cvPhone.value = consignee.phoneMask
        viewBinding.cvArea.value = consignee.areaName
        viewBinding.cvAddress.value = consignee.address
        areaCode = consignee.areaCode
    }

    /**
     * Focus and keyboard requests are posted after 100 ms rather than made immediately.
     */
    private fun requestFocusDelayed(view: View) {
        ToastUtils.postDelayed({
            view.requestFocus()
            view.requestFocusFromTouch()
            ContextUtils.showKeyboard(view)
        }, 100)
    }

    companion object {
        /**
         * The same key is used for the incoming entity in createIntent and parseIntent and for the
         * saved entity returned in the result intent.
         */
        private const val EXTRA_CONSIGNEE = "consignee"
        const val CONSIGNEE_KEY = "consignee"

        /**
         * Request code checked inside the picker callback.
         */
        const val REQUEST_AREA = 100

        /**
         * Omitting consignee, or passing null, adds no extra, so the screen opens in add mode.
         */
        @JvmStatic
        fun createIntent(context: Context, consignee: ConsigneeEntity? = null): Intent {
            return Intent(context, ConsigneeEditActivity::class.java).apply {
                consignee?.let { putExtra(EXTRA_CONSIGNEE, it) }
            }
        }

        @JvmStatic
        fun startActivity(context: Context, consignee: ConsigneeEntity? = null) {
            ContextUtils.startActivity(context, createIntent(context, consignee))
        }
    }
}
