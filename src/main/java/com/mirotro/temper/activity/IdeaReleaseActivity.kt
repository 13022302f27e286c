/*
 * Screen for composing and publishing a post that carries a want and a mood, an optional location,
 * and either up to nine photos or one video. Picker results arrive in onActivityResult and feed
 * two lists: selectList holds the LocalMedia handed to viewModel.release, and photos holds the
 * display paths, sometimes with a trailing empty-string slot. One photo is shown in ivPhotoSingle,
 * several in the three-column rvPhoto grid, and a video in mVideoView inside cardPlay.
 * initListener attaches listeners to mVideoView, so initWidget must have created it first. The
 * activity finishes with result 101 once releaseSuccess fires.
 */
package com.mirotro.temper.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.adapter.PhotoReleaseAdapter
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.bean.IdeaAddress
import com.mirotro.temper.bean.MyMoodOrWanna
import com.mirotro.temper.databinding.ActivityIdeaReleaseBinding
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.StatusBarUtils
import com.mirotro.temper.utils.ToastUtils
import com.mirotro.temper.utils.image.GlideUtils
import com.mirotro.temper.view.PhotoDialog
import com.mirotro.temper.vm.IdeaReleaseVM
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class IdeaReleaseActivity : BaseActivity<IdeaReleaseVM, ActivityIdeaReleaseBinding>() {
    /**
     * Display paths for the grid. When there are 2 to 8 real photos, an empty string is appended
     * as a trailing extra entry, so the code counts real photos by filtering out empty entries.
     */
    private val photos = arrayListOf<String>()
    private lateinit var adapter: PhotoReleaseAdapter
    var wantBean: MyMoodOrWanna? = null
    var moodBean: MyMoodOrWanna? = null
    /**
     * Media sent to release. A picked video clears earlier entries, and onDel removes entries by
     * matching path so this list stays in step with photos.
     */
    var selectList = arrayListOf<LocalMedia>()
    var ideaAddress: IdeaAddress? = null
    /**
     * Set when playback reaches STATE_PLAYBACK_COMPLETED, so the next tap on cardPlay replays from
     * the start instead of resuming.
     */
    var playCompleted = false
    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        mBinding.llTop.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0)
        adapter = PhotoReleaseAdapter(photos,this)
        viewModel.baseActivity = this
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        mVideoView = VideoView(this)
        mVideoView.setScreenScaleType(5)
        mBinding.cardPlay.addView(mVideoView)
        mBinding.rvPhoto.layoutManager= GridLayoutManager(this,3)
        mBinding.rvPhoto.adapter=adapter
        adapter.iPhotoClick = (object : PhotoReleaseAdapter.IPhotoClick {
            override fun onClick(position: Int) {
                showPicture(position)
            }

            override fun onDel(position: Int) {
                // Removes the matching LocalMedia by path so the deleted photo is not uploaded.
                // Only the first entry with that path is removed.
                val removed = photos.removeAt(position)
                selectList.firstOrNull { it.path == removed }?.let { selectList.remove(it) }
               // If one real photo or fewer remains, the screen falls back to the single-image
               // view showing photos[0]. Example: ["a","b",""] minus "b" leaves ["a",""], one real
               // photo, so "a" is shown large.
               if( photos.filter { !it.isNullOrEmpty()}.size<=1){
                   mBinding.ivPhotoSingle.visibility=View.VISIBLE
                   mBinding.ivDel.visibility=View.VISIBLE
                   mBinding.rvPhoto.visibility=View.GONE
                   Glide.with(this@IdeaReleaseActivity).load(photos[0]).into(mBinding.ivPhotoSingle)
               }else{
                   // Restores the trailing empty entry. Example: nine photos have no empty entry,
                   // so deleting one leaves eight and "" is appended.
                   if(photos.none {  it.isNullOrEmpty() }){
                       photos.add("")
                   }
                   adapter.setData(photos)
               }
            }

            override fun onAdd() {
                // Limits the picker to the remaining slots. With 4 real photos, up to 5 more can
                // be picked.
                viewModel.openPic(this@IdeaReleaseActivity,9-photos.filter { !it.isNullOrEmpty()}.size)
            }

        })
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        //跳转修改心情或想法
        viewBinding.llTag.setOnClickListener {
            // The result comes back under request code 1111, where return_want and return_mood are
            // read.
            startActivityForResult(Intent(this, UpdateMoodAndWantActivity::class.java).putExtra("mood_want_return",true),1111)
        }

        viewModel.releaseSuccess.observe(this,{
            ToastUtils.showShort("发布成功")
            setResult(101)
            finish()
        })
        mBinding.ivPhotoSingle.setOnClickListener {
            // The visibility of ivDel acts as the "something picked" flag. While it is hidden, a
            // tap opens the picker for up to nine items; once it is shown, a tap previews the
            // first photo.
            if( !mBinding.ivDel.isShown){ //如果还未添加
                 viewModel.openPic(this, 9)
            }else{ ///点击查看
                showPicture(0)
            }
        }
        mBinding.ivDel.setOnClickListener {
            // Clears both lists and resets the large placeholder image. The player is released
            // only while the video card is shown.
            photos.clear()
            it.visibility=View.GONE
            if( mBinding.cardPlay.isShown){
                mBinding.cardPlay.visibility=View.GONE
                mBinding.ivPlay.visibility=View.GONE
                mBinding.ivCover.visibility=View.GONE
                releasePlay()
            }
            mBinding.ivPhotoSingle.setImageResource(R.drawable.ic_release_image_bg_big)
            selectList.clear()
        }
        mBinding.ivClose.setOnClickListener {
            finish()
        }
        mBinding.cardPlay.setOnClickListener {
            // The visibility of ivPlay tracks whether playback is paused: a visible button means
            // paused or finished, so a tap plays; otherwise a tap pauses and shows the button.
            if( mBinding.ivPlay.isShown){
                mBinding.ivPlay.visibility=View.GONE
                if( playCompleted){
                    mVideoView.replay(true)
                    playCompleted=false
                }else{
                    mVideoView.start()
                }
            }else{
                mBinding.ivPlay.visibility=View.VISIBLE
                mVideoView.pause()
            }
        }
        mVideoView.addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
                println("woo.lin playerState     $playerState")
            }

            override fun onPlayStateChanged(playState: Int) {
                // Keeps the play button and cover in step with the player: both reappear when
                // playback completes and hide while it plays.
                when(playState){
                    VideoView.STATE_PLAYBACK_COMPLETED->{
                        playCompleted=true
                        viewBinding.ivPlay.visibility=View.VISIBLE
                        viewBinding.ivCover.visibility=View.VISIBLE
                    }
                    VideoView.STATE_PLAYING->{
                        viewBinding.ivPlay.visibility=View.GONE
                        viewBinding.ivCover.visibility=View.GONE
                    }
                }
                println("woo.lin playState      $playState")
            }

        })

        mBinding.tvRelease.setOnClickListener {
            // Both a want and a mood are required. release is called only when Out.isFastClick()
            // returns true.
            if(wantBean==null||moodBean==null){
                Out.toastShort(this,"请选择想法和心情")
            }else{
                if(Out.isFastClick()){
                    viewModel.release(wantBean!!.id,moodBean!!.id,selectList,ideaAddress,viewBinding)
                }
            }
        }
        mBinding.llAddress.setOnClickListener {
            // The location screen's reply is matched by result code 41 or 44 in onActivityResult,
            // not by this request code 102.
            startActivityForResult(Intent(this, SendLocationActivity::class.java).putExtra("type",1),102)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mViewModel.requestPermission(this)
        //设置想法和心情
        App.app?.userDetailInfo?.apply {
            // Defaults to the first want and mood of the user's details, which assumes both lists
            // have at least one entry.
            wantBean= wanna[0]
            moodBean= mood[0]
            viewBinding.llTag.background=Out.getTwoColorBackGround(this@IdeaReleaseActivity,moodBean!!.color,wantBean!!.color )
            viewBinding.tvWant.text=wantBean!!.title.toString()
            GlideUtils.showMoodIcon(viewBinding.ivMood,moodBean!!.icon)
        }
        //设置地点
        App.app?.apply {
            if(city!=null){
                // Prefills the address from the app's stored values when a city exists. The city
                // fills both the city and the title positions, the last being the title as at the
                // constructor call further down. wd, jd and province must be non-null here.
                ideaAddress=IdeaAddress(wd!!,jd!!,province!!,city!!,city!!)
                mBinding.tvAddress.text= city
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode==1111&&resultCode==RESULT_OK){
            if(data!=null){
                // The casts accept null extras, but the following !! calls require both to be
                // present.
                wantBean= data.getSerializableExtra("return_want")  as MyMoodOrWanna?
                moodBean= data.getSerializableExtra("return_mood") as MyMoodOrWanna?
                viewBinding.llTag.background=Out.getTwoColorBackGround(this,moodBean!!.color,wantBean!!.color )
                viewBinding.tvWant.text=wantBean!!.title.toString()
                GlideUtils.showMoodIcon(viewBinding.ivMood,moodBean!!.icon)
            }
        }
        //拍照/相册回调
        else if (resultCode == RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            // Picked media from either the album or the camera.
            val picked = PictureSelector.obtainMultipleResult(data)
            // A video replaces earlier picks: one post carries photos or one video.
            if (picked.any { it.mimeType.startsWith("video") }) selectList.clear()
            selectList.addAll(picked)
           // A list holding only empty entries is treated as having no photos.
           if( photos.all {it.isNullOrEmpty() }){
                       photos.clear()
           }

           // Drops the trailing empty entry before new paths are appended, so it can be re-added
           // at the end.
           if(photos.any {it.isNullOrEmpty() }){
               photos.removeAt(photos.lastIndex)
           }
            // Video branch: the first selected item is loaded into the player with its frame as
            // cover. It returns before photos is touched, so the video path never enters the grid.
            if( selectList.any { it.mimeType.startsWith("video") }){
                mBinding.cardPlay.visibility=View.VISIBLE
                val path = selectList[0].path
                mVideoView.setUrl(path) //设置视频地址
                showCover(path)
                mBinding.ivPlay.visibility=View.VISIBLE ///显示播放按钮
                mBinding.ivDel.visibility=View.VISIBLE
                return
            }else{
                mBinding.cardPlay.visibility=View.GONE
            }
            picked.forEach {
                photos.add(it.path)
            }
            // Example: picking one photo into an empty list gives size 1 and the single view.
            // Picking three gives the grid.
            if(photos.size<=1){
                mBinding.ivPhotoSingle.visibility=View.VISIBLE
                mBinding.ivDel.visibility=View.VISIBLE
                mBinding.rvPhoto.visibility=View.GONE
               Glide.with(this).load(photos[0]).into(mBinding.ivPhotoSingle)
            }else{
                mBinding.ivPhotoSingle.visibility=View.GONE
                mBinding.rvPhoto.visibility=View.VISIBLE
            }
            // Re-adds the empty entry only while fewer than nine photos exist. Three photos become
            // [p1,p2,p3,""], while nine get none.
            if(photos.size in 2..8&&photos.none {it.isNullOrEmpty() }){
                photos.add("")
            }
            adapter.setData(photos)
        }
         //位置选择回调
        if(resultCode==41){
            if(data!=null){
                val lon = data.getStringExtra("lon")?:""
                val la = data.getStringExtra("la")?:""
                data.getStringExtra("address")
                val cityName = data.getStringExtra("cityName")?:""
                val provinceName = data.getStringExtra("provinceName")?:""
                val title = data.getStringExtra("title")?:""
                ideaAddress= IdeaAddress(la,lon,provinceName,cityName,title)
                mBinding.tvAddress.text=title
            }
        }
        // Code 44 means the user cleared the location, so the address is dropped from the post.
        if(resultCode==44){
            mBinding.tvAddress.text="未选择"
            ideaAddress=null
        }

    }

    override fun showStatusBar(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player created in initWidget.
        releasePlay()
    }

    private fun showPicture(position: Int) {
        val list = arrayListOf<String>()
        val bundle =
                Bundle()
        bundle.putInt("currentPostion", position)
        bundle.putInt("noshowindex", 1)
        // Empty entries are filtered out so the viewer gets only real images. Because the empty
        // entry is always last, a grid position still indexes the same photo in the filtered list.
        bundle.putStringArrayList("imageData", ArrayList(photos.filter { !it.isNullOrBlank() }))
        val photoDialog = PhotoDialog()
        photoDialog.arguments = bundle
        photoDialog.show(this.supportFragmentManager, "")
    }

    private lateinit var mVideoView: VideoView


    private fun releasePlay() {
        mVideoView.release()
    }
    /**
     * Loads the video path as a still into ivCover through Glide, caching it on disk, and shows
     * the cover until playback starts.
     */
    private fun  showCover(model:Any?){
        mBinding.ivCover.visibility=View.VISIBLE
        val requestOptions = RequestOptions()
        val options = requestOptions
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(this)
                .load(model)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mBinding.ivCover)
    }



}
