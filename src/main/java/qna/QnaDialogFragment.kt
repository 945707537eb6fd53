/*
 * Runs a full-screen Q&A board dialog: onViewCreated builds the repository and view model, then
 * wires the search-field tabs and the search, more, ask and close buttons. Searches go through the
 * view model, whose state flow redraws the whole list and whose effect channel drives the loading
 * dialog and toasts. Asking and deleting call the repository directly inside request and, on
 * success, patch the view model's list so that the redraw follows. The fragment keeps the page
 * number itself: search sets it back to 1, and each more press advances it before asking for that
 * page.
 */
package qna

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di2.NetworkModule
import app.extensions.collectFlow
import app.util.LoadingDialog
import app.util.PrefUtil
import app.util.ToastUtil
import core.monkeysphone.R
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import model.GuidebookAppUsageState
import repository.QnaRepository
import sjw.core.monkeysphone.data.exception.NetworkBadConnectionException

/**
 * The tax Q&A board: questions searched by writer, title or content, more on request; a tap shows
 * a question's content and answer. A question of one's own is asked here and removed by a long tap.
 */
class QnaDialogFragment : DialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = QnaDialogFragment()
    }

    /**
     * Created in onViewCreated and shared with the view model, ask and remove; reading it before
     * then throws because it is lateinit.
     */
    private lateinit var repository: QnaRepository
    private lateinit var viewModel: QnaSearchViewModel
    /**
     * Created on the first Loading effect, when the fragment has a context.
     */
    private val loading by lazy { LoadingDialog(requireContext()) }
    /**
     * Last page requested; search resets it to 1 and more pre-increments it, so the first more
     * press asks for page 2.
     */
    private var page = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_qna, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        repository = QnaRepository(NetworkModule.provideApiService(requireContext().applicationContext))
        // The factory hands the view model this fragment's repository; the provider is scoped to
        // the fragment, so later calls for the same owner get back the existing view model.
        viewModel = ViewModelProvider(this, viewModelFactory { initializer { QnaSearchViewModel(repository) } })[QnaSearchViewModel::class.java]
        val keyword = view.find<EditText>(R.id.et_qna_keyword)
        val types = mapOf(R.id.tv_qna_type_name to QnaSearchType.NAME, R.id.tv_qna_type_title to QnaSearchType.TITLE,
            R.id.tv_qna_type_content to QnaSearchType.CONTENT)
        // Each tab's click marks only itself as selected among the three and switches the view
        // model's search field.
        types.forEach { (id, type) ->
            view.find<View>(id).setOnClickListener { chosen ->
                types.keys.forEach { view.find<View>(it).isSelected = it == chosen.id }
                viewModel.changeType(type)
            }
        }
        // Only the visual selection is set here; changeType is not called, so the view model's own
        // starting type applies until a tab is tapped.
        view.find<View>(R.id.tv_qna_type_name).isSelected = true
        view.find<View>(R.id.btn_qna_search).setOnClickListener {
            page = 1
            viewModel.resetAndSearch(keyword = keyword.text.toString().trim())
        }
        view.find<View>(R.id.btn_qna_more).setOnClickListener {
            // The counter rises before the call, so it advances even if that page fails or comes
            // back empty.
            viewModel.searchQuestions(page = ++page, keyword = keyword.text.toString().trim())
        }
        view.find<View>(R.id.btn_qna_ask).setOnClickListener { ask(view) }
        view.find<View>(R.id.btn_qna_close).setOnClickListener { dismiss() }

        // Each state emission rebuilds the whole list through show.
        collectFlow(viewModel.uiState) { state -> show(view, state.items) }
        // The effects come from a channel, so each one is handled once by this collector.
        collectFlow(viewModel.effects.receiveAsFlow()) { effect ->
            when (effect) {
                QnaEffect.Loading -> loading.show()
                QnaEffect.Hide -> loading.dismiss()
                QnaEffect.Empty -> ToastUtil.show(requireContext(), "검색 결과가 없습니다.")
                is QnaNetworkError -> ToastUtil.show(requireContext(), effect.message)
                is QnaLoadError -> ToastUtil.show(requireContext(), effect.message)
            }
        }
    }

    /**
     * The non-null assertion makes a missing id throw at wiring time instead of leaving a null
     * view.
     */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart; sizing it here makes the board fill the screen.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    private fun show(view: View, items: List<GuidebookAppUsageState>) {
        val list = view.find<LinearLayout>(R.id.layout_qna_list)
        // All rows are removed before they are added again, so the list shows exactly the state's
        // items with no leftovers.
        list.removeAllViews()
        // Only rows whose writer equals this stored mMail value get delete-on-long-press.
        val mine = PrefUtil.getString(requireContext(), "mMail")
        for (item in items) {
            val row = layoutInflater.inflate(R.layout.item_qna, list, false) as TextView
            row.text = "${item.title}\n${item.writer} · ${item.date}"
            row.setOnClickListener {
                // The row's current text tells which form it shows. If it begins with title,
                // newline and content, it collapses back to title and writer · date. Otherwise it
                // expands to the content and the answer, with a waiting label when the answer is
                // empty.
                row.text = if (row.text.startsWith(item.title + "\n" + item.content)) "${item.title}\n${item.writer} · ${item.date}"
                else "${item.title}\n${item.content}\n\n답변: ${item.answer.ifEmpty { "답변 대기중" }}"
            }
            if (item.writer == mine) {
                row.setOnLongClickListener {
                    remove(item)
                    true
                }
            }
            list.addView(row)
        }
    }

    private fun ask(view: View) {
        val title = view.find<EditText>(R.id.et_qna_title)
        val content = view.find<EditText>(R.id.et_qna_content)
        if (title.text.isBlank() || content.text.isBlank()) {
            ToastUtil.show(requireContext(), "제목과 내용을 입력해주세요.")
            return
        }
        val mail = PrefUtil.getString(requireContext(), "mMail")
        request {
            // The stored mail is passed twice; on success the new row is built from the reply's
            // data, the mail, the typed title and content, and two empty strings.
            val reply = repository.addQuestion(mail, mail, title.text.toString(), content.text.toString())
            if (reply.isSuccess) {
                viewModel.addQuestion(GuidebookAppUsageState(reply.data, mail, title.text.toString(), content.text.toString(), "", ""))
                // The fields are cleared only after a successful reply, so a failed request keeps
                // the typed text.
                title.text = null
                content.text = null
            }
        }
    }

    /**
     * Deletes on the server first and drops the row locally only when the reply reports success.
     */
    private fun remove(item: GuidebookAppUsageState) = request {
        if (repository.deleteQuestion(item.id).isSuccess) {
            viewModel.removeQuestion(item.id)
        }
    }

    /**
     * Runs in the view's lifecycle scope, so the work is cancelled when the view is destroyed.
     * Only NetworkBadConnectionException is caught and shown as a toast; other exceptions are not
     * caught here.
     */
    private fun request(block: suspend () -> Unit) = viewLifecycleOwner.lifecycleScope.launch {
        try {
            block()
        } catch (e: NetworkBadConnectionException) {
            ToastUtil.show(requireContext(), e.message)
        }
    }
}
