/*
 * Base for a plain Activity that builds the ViewBinding and ViewModel from the subclass's generic
 * arguments and then runs the same fixed startup order as the AppCompat base: status bar setup,
 * content view, EventBus registration, then initValue, initWidget, initListener and initData.
 * There is no full-screen hook or isfull flag, so status-bar padding depends only on
 * showStatusBar(). The view model comes straight from ViewModelFactory with no ViewModelStore and
 * is never added as a lifecycle observer. Presses outside a focused EditText hide the keyboard
 * unless flagc is nonzero.
 */
package com.mirotro.temper.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.viewbinding.ViewBinding

import com.mirotro.temper.comm.ViewModelFactory
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.StatusBarUtils
import com.mirotro.temper.view.LoadingDialog

import java.lang.reflect.ParameterizedType
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import sdk.xinleim.data.MyMessageEvent

/**
 * Activity 基类
 *
 *
 */
abstract class BaseActivity2<VM: BaseViewModel, VB: ViewBinding> : Activity() {
    lateinit var mContext: Context
    lateinit var mViewModel: VM
    protected lateinit var mBinding: VB
    private var showStatusBar = true
    /**
     * Nonzero leaves the keyboard open on presses outside a focused EditText; 0 hides it.
     */
    var flagc = 0
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is examined, and the event is always passed on to super afterwards.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            /*判断用户是否触摸过edittext"*/
            if (isShouldHideKeyboard(v, ev)) {
                if(flagc==0){
                    hindKeybord()
                    Out.out("隐藏键盘")
                }else{
                    Out.out("忽略")
                }

            }
        }
        return super.dispatchTouchEvent(ev)
    }
    open fun hindKeybord(){
        try {
            val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // With no focused view the !! throws inside the try and is ignored.
            manager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        } catch (e: Exception) {
        }
    }  open fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        // Bounds come from getLocationInWindow plus width and height. Example: at (0, 500) with
        // size 720x100, a press at (360, 550) is inside and gives false, while (360, 700) gives
        // true; points exactly on an edge count as outside.
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }
    /**
     * Depends on mContext, which onCreate sets.
     */
    fun showLoading( loadingMessage: String = "请稍等..." ){
        LoadingDialog.getInstance()
            .showDialog(mContext, loadingMessage)
    }
    fun dismissLoading() {
        LoadingDialog.getInstance().dismiss()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Unlike the AppCompat base, nothing runs before super.onCreate here.
        super.onCreate(savedInstanceState)
        // 初始化一些共同的工具并保存上下文
        mContext = this
        StatusBarUtils.transparentStatusBar(this)
        // 通过反射的方式创建 ViewBinding 和 ViewModel
        createViewBinding()
        // Both must be set before the padding, setContentView and the init callbacks, which read
        // mBinding and mViewModel.
        createViewModel()

        // Applied whenever showStatusBar() returns true; an override returning false leaves the
        // root unpadded.
        if (showStatusBar()) {
            mBinding.root.setPadding(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0)
        }

        //   亮色
        Out.setAndroidNativeLightStatusBar(this, true)

        setContentView(mBinding.root)
        // 注册 EventBus
        EventBus.getDefault().register(this)
        registerDefUIChange()
        // 调用在 ViewBinding 初始化之后的初始化
        initValue(savedInstanceState)
        initWidget(savedInstanceState)
        initListener(savedInstanceState)
        // 调用在 ViewBinding 初始化之后的初始化数据
        initData(savedInstanceState)
    }

    /**
     * 通过反射的方式创建 ViewBinding
     */
    private fun createViewBinding() {
        // 通过反射调用 VB 中的 inflate() 方法
        val type = javaClass.genericSuperclass
        // Requires the subclass to extend BaseActivity2 directly with concrete type arguments;
        // index 1 is VB, and its static inflate(LayoutInflater) is called reflectively. Otherwise
        // mBinding stays uninitialized.
        if (type is ParameterizedType) {
            // 获取参数的类型数组
            val types = type.actualTypeArguments
            if (types.isNotEmpty()) {
                val clz = type.actualTypeArguments[1] as Class<*>
                val method = clz.getDeclaredMethod("inflate", LayoutInflater::class.java)
                mBinding = method.invoke(null, layoutInflater) as VB
            }
        }
    }

    /**
     * 通过反射的方式创建 ViewModel
     */
    private fun createViewModel() {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            //将type强制转换为ParameterizedType
            val types = type.actualTypeArguments
            if (types.isNotEmpty()) {
                //返回表示此类型实际类型参数的Type对象的数组
                // 当有多个泛型时，取出第一个泛型位置的 ViewModel
                val vm = type.actualTypeArguments[0]
                // Falls back to BaseViewModel when the first argument is not a plain Class.
                val viewModelClass = if (vm is Class<*>) vm else BaseViewModel::class.java
                // Activity has no ViewModelStore, so each onCreate, including after a
                // configuration change, builds a fresh instance.
                mViewModel = ViewModelFactory().create(viewModelClass as Class<BaseViewModel>) as VM
            }
        }
    }

    private fun registerDefUIChange(){

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun myEventBusMessage(myMessageEvent: MyMessageEvent) {
        // Runs on the main thread; every registered instance finishes when an event with this name
        // is posted.
        when (myMessageEvent.name) {
            "zhuxiao"->{
                try{
                    finish()
                }catch (e:Exception){

                }
            }

        }
    }

    /**
     * 指定页面视图，如果有的话需要进行重写
     */
    open fun initView() {

    }

    /**
     * 初始化主逻辑之前的预逻辑
     */
    open fun initValue(savedInstanceState: Bundle?) {

    }

    /**
     * 初始化Widget
     */
    open fun initWidget(savedInstanceState: Bundle?) {

    }

    /**
     * 初始化主逻辑代码
     */
    open fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * 初始化监听器
     */
    open fun initListener(savedInstanceState: Bundle?) {

    }

    open fun getViewModel(): VM {
        return mViewModel
    }

    open fun getViewBinding(): VB {
        return mBinding
    }

    /**
     * The JVM names viewModel() and viewBinding() avoid a clash with getViewModel() and
     * getViewBinding(), which these getters call.
     */
    val viewModel: VM @JvmName("viewModel") get() = getViewModel()
    val viewBinding: VB @JvmName("viewBinding") get() = getViewBinding()

    open fun registerEventBus(): Boolean {
        return false
    }

    open fun showStatusBar(): Boolean {
        return showStatusBar
    }
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in onCreate and destroys the shared loading dialog instance.
        EventBus.getDefault().unregister(this)
        LoadingDialog.getInstance().destroy()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }


    //自动开启键盘
    open fun showInputsoft(editText: EditText?) {
        // Waits 50 ms on a Timer thread, cancels the timer so the thread ends, then asks the input
        // method to show and toggle the keyboard for editText.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
                //切换输入法显示状态
                inputManager.toggleSoftInput(
                    InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY
                )
            }
        }, 50)
    }
}
