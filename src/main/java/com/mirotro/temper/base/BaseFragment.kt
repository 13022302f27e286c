/*
 * Builds each screen's view binding and view model by reflection from the subclass's two type
 * arguments, then runs a fixed setup sequence. onCreateView inflates the binding. onViewCreated
 * gets a view model scoped to the host activity, wires its dialog and toast events to the loading
 * dialog and toasts, then calls the init hooks in order. EventBus registration starts in onStart
 * and ends in onDestroyView, which also drops the binding.
 */
package com.mirotro.temper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.mirotro.temper.comm.ViewModelFactory
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.StatusBarUtils
import com.mirotro.temper.view.LoadingDialog
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sdk.xinleim.data.MyMessageEvent

abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    protected var mBinding: VB? = null
    private var showStatusBar: Boolean = true

    protected lateinit var mViewModel: VM

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        createViewBinding()
        // mBinding stays null when reflection found no binding type, so initLayout supplies the
        // view instead and no status-bar padding is applied.
        if (mBinding == null){
            return initLayout(inflater, container, savedInstanceState)
        } else {
            if (showStatusBar()){
                // Sets the top padding to the status bar height so content sits below it; the
                // other three sides are set to 0.
                mBinding!!.root.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0)
            }
            return mBinding?.root
        }
    }

    /**
     * EventBus FUNCTION
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun myEventBusMessage(myMessageEvent: MyMessageEvent) {
        // Finishes the host activity when the event carries this exact name; the empty catch
        // covers a detached fragment, where activity is null.
        if (myMessageEvent.name == "zhuxiao") {
            try {
                activity!!.finish()
            } catch (e: Exception) {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before registerDefUIChange reads mViewModel.defUI and before
        // the init hooks run.
        createViewModel()
        registerDefUIChange()
        initValue()
        initWidget()
        initListener()
        initData()
    }

    private fun registerDefUIChange(){
        // The observers are tied to the fragment view's lifecycle.
        mViewModel.defUI.showDialog.observe(viewLifecycleOwner) {
            showLoading(it)
        }
        mViewModel.defUI.dismissDialog.observe(viewLifecycleOwner) {
            dismissLoading()
        }
        mViewModel.defUI.toastEvent.observe(viewLifecycleOwner) {
            Out.toastShort(activity, it)
        }
    }

    fun showLoading(loadingMessage: String) {
        LoadingDialog.getInstance().showDialog(activity, loadingMessage)
    }

    fun dismissLoading() {
        LoadingDialog.getInstance().dismiss()
    }

    private fun createViewBinding(){
        // Only the direct superclass is read, so a subclass of an intermediate generic class gets
        // no binding here.
        val superCls = javaClass.genericSuperclass
        if (superCls is ParameterizedType) {
            if (superCls.actualTypeArguments.size > 1) {
                val cls: Type = superCls.actualTypeArguments[1]
                // Invokes the binding's static inflate(LayoutInflater) with a null receiver,
                // inflating without a parent container.
                val invoke = (cls as Class<*>).getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java
                ).invoke(null, layoutInflater)
                mBinding = invoke as VB
            }
        }
    }

    private fun createViewModel(){
        val superCls = javaClass.genericSuperclass
        if (superCls is ParameterizedType) {
            if (superCls.actualTypeArguments.isNotEmpty()) {
                val cls: Type = superCls.actualTypeArguments[0]
                // A type argument that is not a plain class, such as a type variable, falls back
                // to BaseViewModel.
                var vmCls = cls as? Class<VM> ?: BaseViewModel::class.java
                //Activity和Fragment共享一个VIewModel
                mViewModel =
                    ViewModelProvider(
                        activity!!,
                        ViewModelFactory()).get(vmCls) as VM
            }
        }
        // If no view model was assigned above, the lateinit mViewModel is unset and this call
        // throws.
        lifecycle.addObserver(getViewModel())
    }

    open fun getViewModel(): VM {
        return mViewModel
    }

    open fun getViewBinding(): VB {
        // Throws when the binding is null, which happens before onCreateView and after
        // onDestroyView.
        return mBinding!!
    }

    val viewModel: VM @JvmName("viewModel") get() = getViewModel()
    val viewBinding: VB @JvmName("viewBinding") get() = getViewBinding()

    open fun initValue() {
    }

    open fun initListener() {
    }

    open fun initWidget() {
    }

    open fun initData() {
    }

    open fun initLayout(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return View(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding = null
    }

    open fun showStatusBar(): Boolean {
        return showStatusBar
    }

    open fun registerEventBus(): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()
        try {
            if (registerEventBus()) {
                // EventBus throws if a subscriber registers twice, as on a second onStart before
                // onDestroyView; the catch absorbs it.
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
        try {
            // Unregistering here rather than in onStop keeps events arriving while the fragment is
            // stopped but its view still exists.
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
        }
    }
}
