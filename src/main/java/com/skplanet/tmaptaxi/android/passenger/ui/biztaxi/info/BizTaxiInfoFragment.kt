/*
 * Shows a business-taxi info screen with a list of personal card groups, a list of public or
 * corporate card groups, and a monthly list of usage results, plus tooltips, a month picker and
 * several dialogs. The fragment inflates its binding once and gives it a BizTaxiInfoViewModel
 * seeded with the employee number from the activity-scoped BizTaxiViewModel. It then turns each
 * event the view model emits into a navigation call, a dialog, a tooltip or an adapter update, and
 * sends a matching analytics event. The selected month is held in the fragment as a "yyyyMM"
 * string. onStart reloads data for that month, and the month picker replaces it after asking the
 * view model for the new month's results.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.skplanet.tmaptaxi.android.passenger.R
import com.skplanet.tmaptaxi.android.passenger.business.CallUseCase
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentBizTaxiInfoBinding
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderBizGroupInfoBinding
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderBizUsingResultBinding
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderBizUsingResultEmptyBinding
import com.skplanet.tmaptaxi.android.passenger.databinding.PopupMonthPickerBinding
import com.skplanet.tmaptaxi.android.passenger.extension.sendEvent
import com.skplanet.tmaptaxi.android.passenger.extension.sendLog
import com.skplanet.tmaptaxi.android.passenger.transport.api.ServerException
import com.skplanet.tmaptaxi.android.passenger.transport.webview.WebViewUrlConstantsUser
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.BizTaxiViewModel
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.common.data.BizGroupModel
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.data.BizUsingResultInfo
import com.skplanet.tmaptaxi.android.passenger.ui.common.OnBackKeyListener
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.ExternalNavigator
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog
import com.skplanet.tmaptaxi.android.passenger.ui.popup.ToolTipPopup
import com.skt.tmaptaxi.base.extension.choose
import com.skt.tmaptaxi.base.extension.observe
import com.skt.tmaptaxi.base.ui.widget.recyclerview.decoration.LineItemDecoration
import com.skt.tmaptaxi.base.util.DateUtil
import com.skt.tts.commonlib.listener.ThrottledDialogListener
import io.reactivex.disposables.Disposable
import java.util.Calendar

class BizTaxiInfoFragment : Fragment(), OnBackKeyListener {

    companion object {
        /**
         * Stores isInitial under "key_of_init". onCreateView reads it back to decide whether the
         * home button is visible and whether the card-connect popup may be offered.
         */
        fun newInstance(isInitial: Boolean) : Fragment {
            return BizTaxiInfoFragment().apply {
                setArguments(Bundle().apply {
                    putBoolean("key_of_init", isInitial)
                })
            }
        }
    }

    /**
     * First element of every analytics pair sent from the observer callbacks; the screen-view log
     * in onCreateView passes its own literal instead.
     */
    private val screenPath = "/menu/bizInfo"

    /**
     * Lazy and inflated without a parent, so the same view tree is reused by every onCreateView
     * call while this fragment instance lives. This is why decorations are only added when the
     * list has none yet.
     */
    private val binding: FragmentBizTaxiInfoBinding by lazy {
        FragmentBizTaxiInfoBinding.inflate(getLayoutInflater(), null, false)
    }

    private val sharedViewModel: BizTaxiViewModel by activityViewModels()

    private val viewModel: BizTaxiInfoViewModel by viewModels()

    /**
     * Created on first access and cached by lazy. If the fragment has no activity at that moment,
     * the value stays null for good and every later show or dismiss call on it does nothing.
     */
    private val publicCorpToolTip: ToolTipPopup? by lazy {
        getActivity()?.let {
            ToolTipPopup(it).apply {
                setMessages(getResources().getString(R.string.tooltip_public_corp_card))
                setClickListener { viewModel.hideLoading() }
            }
        }
    }

    private val usingRecordToolTip: ToolTipPopup? by lazy {
        getActivity()?.let {
            ToolTipPopup(it).apply {
                setMessages(
                    getResources().getString(R.string.biz_using_result_tooltip_msg1),
                    getResources().getString(R.string.biz_using_result_tooltip_msg2),
                    getResources().getString(R.string.biz_using_result_tooltip_msg3)
                )
                setClickListener { viewModel.hideLoading() }
            }
        }
    }

    /**
     * One BizGroupAdapter class serves both card lists, but each list gets its own instance so
     * their item lists stay separate.
     */
    private val personalCardGroupAdapter by lazy { BizGroupAdapter() }

    private val publicCardGroupAdapter by lazy { BizGroupAdapter() }

    private val usingResultAdapter by lazy { BizUsingResultAdapter() }

    private var isInitialEntry = false
    /**
     * Four-digit year followed by two-digit month, starting at the current month. It is only
     * replaced by a confirmed month picker choice.
     */
    private var selectedMonth = DateUtil.INSTANCE.formatTimestamp(System.currentTimeMillis(), "yyyyMM")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Copies the employee number from the shared view model each time the view is created,
        // before anything is bound.
        viewModel.setEmployeeNumber(sharedViewModel.employeeNumber)
        binding.setViewModel(viewModel)
        // Binding expressions follow the view's lifecycle, not the fragment's, so updates stop
        // once the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner())

        with(binding.firstInfoText) {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        binding.personalCardGroup.adapter = personalCardGroupAdapter
        binding.publicCorpCardGroup.adapter = publicCardGroupAdapter
        binding.bizUsingResultList.adapter = usingResultAdapter

        // The count check keeps a reused binding from stacking extra decorations on each
        // onCreateView. Both group lists get a 1f divider in line7, including after the last row.
        // The results list gets a 10f transparent gap instead.
        getContext()?.takeIf { binding.personalCardGroup.itemDecorationCount == 0 }?.let { context ->
            binding.personalCardGroup.addItemDecoration(
                LineItemDecoration(
                    context,
                    R.color.line7,
                    1f,
                    includeLast = true
                )
            )

            binding.publicCorpCardGroup.addItemDecoration(
                LineItemDecoration(
                    context,
                    R.color.line7,
                    1f,
                    includeLast = true
                )
            )

            binding.bizUsingResultList.addItemDecoration(
                LineItemDecoration(
                    context,
                    R.color.transparent,
                    10f
                )
            )
        }
        // Shows the month label before any data has loaded.
        updateMonthText(selectedMonth)
        // With no arguments, isInitialEntry stays false and goHome keeps whatever visibility the
        // layout gives it.
        getArguments()?.let {
            isInitialEntry = it.getBoolean("key_of_init")
            if(isInitialEntry){
                binding.goHome.visibility = View.VISIBLE
            } else {
                binding.goHome.visibility = View.GONE
            }
        }

        // Observers are tied to the view lifecycle, so registering them again on each onCreateView
        // does not leave duplicates from an earlier view.
        observeViewModel()
        sendLog("/menu/bizinfo")
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from card select, registration or the web view.
        // Because it passes selectedMonth, a month picked earlier is kept on reload.
        viewModel.refresh(selectedMonth)
    }

    /**
     * Dismisses at most one tooltip per press, checking the public-corp one first. Returning true
     * consumes the back key; false lets the host handle it.
     */
    override fun onBackKeyPressed(): Boolean {

        if(publicCorpToolTip?.isShowing == true) {
            publicCorpToolTip?.dismiss()
            viewModel.hideLoading()
            return true
        }

        if(usingRecordToolTip?.isShowing == true) {
            usingRecordToolTip?.dismiss()
            viewModel.hideLoading()
            return true
        }

        return false
    }

    private fun observeViewModel() {

        with(viewModel) {
            observe(registerEvent, getViewLifecycleOwner()) {
                // A registration event ends the flow through the activity-scoped view model.
                sharedViewModel.requestFinish()
            }

            observe(reloadEvent, getViewLifecycleOwner()) {
                Navigator.getInstance().goToHome()
                sendEvent(Pair(screenPath, "tap_home"))
            }

            observe(guideUrlEvent, getViewLifecycleOwner()) { url: String ->
                ExternalNavigator.getInstance().openExternalUrl(url)
                sendEvent(Pair(screenPath, "tap_faq"))
            }

            // True sends the user to business card selection, false to biz-taxi registration, each
            // with its own analytics tag.
            observe(statusFlag, getViewLifecycleOwner()) { flag ->
                if (flag) {
                    Navigator.getInstance().goToCardSelect(CallUseCase.Business)
                    sendEvent(Pair(screenPath, "tap_card"))
                } else {
                    Navigator.getInstance().goToBizTaxiRegister()
                    sendEvent(Pair(screenPath, "tap_nocard"))
                }
            }

            // The event carries the unregister action itself. It runs only if the user confirms in
            // the dialog, and its Disposable is not kept here.
            observe(unregisterAction, getViewLifecycleOwner()) { action: () -> Disposable ->
                showUnregisterDialog(action)
                sendEvent(Pair(screenPath, "tap_disconnect"))
            }

            // Every emission of loading dismisses whichever tooltips are showing, whatever value
            // was emitted.
            observe(loading, getViewLifecycleOwner()) {
                publicCorpToolTip?.let {
                    if (it.isShowing) {
                       it.dismiss()
                    }
                }

                usingRecordToolTip?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
            }

            // openPersonal anchors the public-corp tooltip under the info button of the public
            // card layout. openPublic shows the usage-record tooltip under secondIconButton.
            observe(openPersonal, getViewLifecycleOwner()) {
                publicCorpToolTip?.showAsDropDown(binding.publicCorpCardLayout.infoButton)
                sendEvent(Pair(screenPath, "tap_corpinfo"))
            }

            observe(openPublic, getViewLifecycleOwner()) {
                usingRecordToolTip?.showAsDropDown(binding.secondIconButton)
                sendEvent(Pair(screenPath, "tap_info"))
            }

            observe(groupEvent, getViewLifecycleOwner()){
                showMonthPickerDialog()
                sendEvent(Pair(screenPath, "tap_picker"))
            }

            // Opens the riding-history web view through the navigator, with null as the first
            // argument and false as the last.
            observe(clearEvent, getViewLifecycleOwner()){
               Navigator.getInstance().openWebView(null, WebViewUrlConstantsUser.RIDING_HISTORY_TAB_URL, false)
               sendEvent(Pair(screenPath, "tap_history"))
            }

            // On an initial entry, the first non-empty personal group list triggers the
            // card-connect popup once, then the flag is cleared. A recreated view re-reads the
            // flag from the arguments, so it can be offered again.
            observe(personalCardGroups, getViewLifecycleOwner()) { groups: List<BizGroupModel> ->
                if(isInitialEntry && groups.isNotEmpty()){
                    showCardConnectPopup()
                    isInitialEntry = false
                }
                personalCardGroupAdapter.replaceItems(groups)
            }

            observe(publicCardGroups, getViewLifecycleOwner()) { groups: List<BizGroupModel> ->
                publicCardGroupAdapter.replaceItems(groups)
            }

            observe(usingResults, getViewLifecycleOwner()) { results: List<BizUsingResultInfo> ->
                usingResultAdapter.replaceItems(results)
            }

            // The pair's first value is the analytics path and its second is the error shown to
            // the user.
            observe(errorEvent, getViewLifecycleOwner()) {
                showErrorPopup(it.first, it.second)
            }
        }
    }

    /**
     * Input that is not exactly six characters is ignored and the label is left as it is.
     * Non-digit characters would make toInt throw.
     */
    private fun updateMonthText(month: String) {
        if(month.length != 6) {
            return
        }
        val year = month.substring(0, 4)
        val monthValue = month.substring(4, 6)
        // Day is forced to 1 so the current day of the month cannot overflow a shorter target
        // month; for example, day 31 combined with a 30-day month would roll into the next month.
        // The month index is the text value minus 1 because Calendar months are zero-based.
        val timestamp = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.YEAR, year.toInt())
            set(Calendar.MONTH, monthValue.toInt() - 1)
        }

        binding.bizUsingResultMonthText.text = DateUtil.INSTANCE.formatTimestampOrEmpty(timestamp.time.time, "yyyy\ub144 M\uc6d4")
    }

    /**
     * Logs ga as a screen view as soon as the dialog opens. Pressing OK sends a tap event only for
     * a ServerException, with the exception message appended to ga as the path.
     */
    private fun showErrorPopup(ga: String, e: Throwable) {
        getActivity()?.let { context ->

            CommonAlertDialog.builder(context)
                .setMessage(e.message)
                .setPositiveButton(R.string.ok) { _, _ ->
                    if (e is ServerException) {
                       sendEvent(Pair(ga + e.message, "tap_confirm"))
                    }
                }
                .show()

            sendLog(ga)
        }
    }

    /**
     * Its positive button goes to business card selection; its negative button only records
     * "later". Both use ThrottledDialogListener.
     */
    private fun showCardConnectPopup() {
        getContext()?.let { context ->

            CommonAlertDialog.builder(context)
                .setTitle(R.string.after_registered_use_biz_card)
                .setPositiveButton(R.string.card_register, object: ThrottledDialogListener(){
                    override fun onDialogClick(dialogInterface: DialogInterface, which: Int) {
                        Navigator.getInstance().goToCardSelect(CallUseCase.Business)
                        sendEvent(Pair("/popup/bizinfo_nocard", "tap_confirm"))
                    }
                })
                .setNegativeButton(R.string.alert_update_later, object : ThrottledDialogListener(){
                    override fun onDialogClick(dialogInterface: DialogInterface, which: Int) {
                        sendEvent(Pair("/popup/bizinfo_nocard", "tap_later"))
                    }
                })
                .show()

            sendLog("/popup/bizinfo_nocard")
        }
    }

    /**
     * The onConfirm action runs only from the positive button, and the Disposable it returns is
     * discarded. Cancel only sends an analytics event.
     */
    private fun showUnregisterDialog(onConfirm: () -> Disposable) {
        getContext()?.let { context ->

            CommonAlertDialog.builder(context)
                .setTitle(R.string.not_available_biz_taxi_title)
                .setMessage(R.string.not_available_biz_taxi_content)
                .setNegativeButton(R.string.cancel) { _, _ ->
                    sendEvent(Pair("/popup/bizinfo_disconnect", "tap_cancel"))
                }
                .setPositiveButton(R.string.unregister) { _, _ ->
                    onConfirm.invoke()
                    sendEvent(Pair("/popup/bizinfo_disconnect", "tap_confirm"))
                }
                .show()

            sendLog("/popup/bizinfo_disconnect")
        }
    }

    /**
     * The dialog cannot be cancelled from outside, so only OK with a valid month or Cancel closes
     * it.
     */
    private fun showMonthPickerDialog() {
        val binding = DataBindingUtil.inflate<PopupMonthPickerBinding>(
            LayoutInflater.from(getContext()),
            R.layout.popup_month_picker,
            null,
            false
        )

        getContext()?.let { context ->
            CommonAlertDialog.builder(context)
                .setCustomView(binding.root)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, object : ThrottledDialogListener() {
                    override fun onDialogClick(dialogInterface: DialogInterface, which: Int) {
                        // The picker returns a (year, month) pair. When month is null, OK does
                        // nothing and the dialog stays open.
                        val pairs = binding.monthPicker.getCurrentValue()
                        val year = pairs.component1()
                        val month = pairs.component2()

                        month?.let { valid ->
                            val timestamp = Calendar.getInstance().apply {
                                set(Calendar.DAY_OF_MONTH, 1)
                                set(Calendar.YEAR, year)
                                set(Calendar.MONTH, valid - 1)
                            }

                            // Formats back to the same "yyyyMM" form as selectedMonth. The view
                            // model is asked for results before the label changes, and
                            // selectedMonth is updated last so the next onStart reloads this
                            // month.
                            val formatMonth = DateUtil.INSTANCE.formatTimestampOrEmpty(timestamp.time.time, "yyyyMM")
                            viewModel.updateUsingResult(formatMonth)
                            updateMonthText(formatMonth)
                            selectedMonth = formatMonth
                            dialogInterface.dismiss()
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, object: ThrottledDialogListener(){
                    override fun onDialogClick(dialogInterface: DialogInterface, which: Int) {
                        dialogInterface.dismiss()
                    }
                })
                .show()
        }
    }

    /**
     * Holds its own copy of the groups and rebuilds every row on each replace.
     */
    class BizGroupAdapter() : RecyclerView.Adapter<BizGroupHolder>() {
        private val items = mutableListOf<BizGroupModel>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BizGroupHolder {
            val binding = DataBindingUtil.inflate<HolderBizGroupInfoBinding>(
                LayoutInflater.from(parent.context),
                R.layout.holder_biz_group_info,
                parent,
                false
            )
            return BizGroupHolder(binding)
        }

        override fun onBindViewHolder(holder: BizGroupHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        /**
         * Copies the given list into the adapter's own list, so later changes to the caller's list
         * do not reach it. notifyDataSetChanged then rebinds all rows.
         */
        fun replaceItems(itemList: List<BizGroupModel>) {
            items.clear()
            items.addAll(itemList)
            notifyDataSetChanged()
        }
    }

    class BizGroupHolder(private val binding: HolderBizGroupInfoBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: BizGroupModel) {
            binding.setGroupModel(model)
            // Applies the new model at once, so a recycled row does not briefly show the previous
            // group.
            binding.executePendingBindings()
        }
    }

    /**
     * An empty item list shows one placeholder row; otherwise every item gets a result row.
     * getItemCount and getItemViewType both decide only on items.size, so any change to one must
     * be matched in the other.
     */
    class BizUsingResultAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        companion object {
            const val TYPE_BIZ_USING_RESULT = 0
            const val TYPE_BIZ_USING_RESULT_EMPTY = 1
        }

        private val items = mutableListOf<BizUsingResultInfo>()

        /**
         * When the list is empty, position 0 is the only position and maps to the empty type. Any
         * non-empty list maps every position to the result type.
         */
        override fun getItemViewType(position: Int): Int {
            return when (items.size) {
                0 -> TYPE_BIZ_USING_RESULT_EMPTY
                else -> TYPE_BIZ_USING_RESULT
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_BIZ_USING_RESULT_EMPTY -> {
                    val binding: HolderBizUsingResultEmptyBinding =
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                                R.layout.holder_biz_using_result_empty,
                        parent,
                        false
                    )
                    BizUsingEmptyHolder(binding)
                }
                else -> {
                    val binding: HolderBizUsingResultBinding =
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                                R.layout.holder_biz_using_result,
                        parent,
                        false
                    )
                    BizUsingResultHolder(binding)
                }
            }
        }

        /**
         * The placeholder holder binds nothing, so items[position] is only read when the list is
         * non-empty and the position is valid.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is BizUsingResultHolder) {
                holder.bind(items[position])
            }
        }

        // One row is kept for the empty placeholder when there are no results
        override fun getItemCount(): Int = (items.size == 0).choose(1, items.size)

        /**
         * Same full-replace approach as BizGroupAdapter. Switching between empty and non-empty
         * also changes the view type, and notifyDataSetChanged covers that.
         */
        fun replaceItems(itemList: List<BizUsingResultInfo>) {
            items.clear()
            items.addAll(itemList)
            notifyDataSetChanged()
        }
    }

    class BizUsingResultHolder(private val binding: HolderBizUsingResultBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BizUsingResultInfo) {
            // The row's data-binding variable is set and applied straight away, so a recycled row
            // shows the new result immediately.
            binding.setItem(item)
            binding.executePendingBindings()
        }
    }

    class BizUsingEmptyHolder(private val binding: HolderBizUsingResultEmptyBinding) : RecyclerView.ViewHolder(binding.root)
}
