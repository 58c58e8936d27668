/*
 * Lets the user page through gallery items, pick up to 20 of them in order, and rotate, crop or
 * draw on the shown one before returning the picks. On start the activity takes two lists: every
 * item, whose selected flag, rotation angle (progress) and crop file path (caption) it edits in
 * place, and the ordered list of picked paths, whose positions drive the count badge. The nested
 * pager adapter draws each item from its crop file or original path, animates 90 degree turns,
 * resets edits and writes rotated JPEG copies to the cache directory. Crops go to the CropImage
 * activity and come back through onActivityResult, which swaps the crop path into the picked list.
 * On send, rotated but uncropped picks are replaced by rotated copies and the list is returned
 * with RESULT_OK.
 */
package com.brilalin.bizplay.collabo.imagepicker

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.theartofdev.edmodo.cropper.CropImage
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils
import com.brilalin.bizplay.collabo.comm.util.UIUtils
import com.brilalin.bizplay.collabo.databinding.ActivityImageCustomBinding
import com.brilalin.sws.comm.debug.PrintLog
import java.io.File
import java.io.FileOutputStream

class ImageCustomActivity : BaseActivity() {

    /**
     * Holds the pager pages; every view change on the shown item goes through it.
     */
    private lateinit var mAdapter: ImagePagerAdapter
    private lateinit var binding: ActivityImageCustomBinding

    private lateinit var vModel: ImageCustomViewModel

    /**
     * Every item in page order, indexed by selectPosition. Items are changed in place: selected,
     * progress (angle in degrees, one of 0, 90, 180, 270) and caption (crop file path, empty when
     * not cropped).
     */
    private lateinit var allPathArray: ArrayList<SelectImageItem>
    /**
     * Picked paths in pick order; an entry is the crop path once the item is cropped, else its
     * original path. Its size is held at 20 or below, and an entry's index plus one is the badge
     * number.
     */
    private lateinit var selectPathArray: ArrayList<String>

    /**
     * Index of the page on screen, kept current by onPageSelected and read by every click action.
     */
    private var selectPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_custom)
        vModel = ImageCustomViewModel()

        binding.activity = this
        binding.viewModel = vModel
        binding.lifecycleOwner = this

        // Must run after binding and vModel are set, since it writes to both.
        initData()

    }

    /**
     * Every action here works on the item at selectPosition.
     */
    fun onViewClick(v : View){
        when(v.id){
            R.id.imgBtn_Close -> {
                finish()
            }

            R.id.iv_countBackGround ->{
                toggleSelection()
            }

            R.id.iv_crop -> {

                // The limit check uses only the list size, so with 20 picks the crop dialog
                // appears even for an item already picked.
                if(selectPathArray.size < 20) {
                    PrintLog.printSingleLog("jsh", "크롭 >> " + allPathArray[selectPosition].progress)
                    val item = mAdapter.getImageView(selectPosition)

                    if(item.rotation != 0F){
                        mAdapter.preloadItem(selectPosition)
                        PrintLog.printSingleLog("jsh", "Create Rotate Cache File")
                    }

                    // The original path is passed, but startCrop switches it to the crop file or a
                    // rotated copy when the item has one.
                    val StorePath = Uri.fromFile(File(allPathArray[selectPosition].path))
                    startCrop(StorePath)

                }else{
                    //최대 선택 가능입니다.
                    val string = getString(R.string.WPOST_A_022)
                    // The resource string takes the limit as its format argument; the same dialog
                    // is shown by rotate and toggleSelection.
                    val content = String.format(string, "20")
                    MaterialDialog.Builder(this@ImageCustomActivity) //
                            .title(R.string.ANOT_A_000) //
                            .content(content) //
                            .positiveText(R.string.ANOT_A_001).show()
                }
            }

            R.id.iv_rotate -> {

                // Rotating an unpicked item first picks it and appends its path, so the same 20
                // limit applies.
                if(selectPathArray.size < 20) {

                    //회전
                    if(!allPathArray[selectPosition].selected) {
                        PrintLog.printSingleLog("jsh","회전 +++ ")
                        allPathArray[selectPosition].selected =
                                !allPathArray[selectPosition].selected
                        //열어둔 화면이 맨 처음선택으로
                        selectPathArray.add(allPathArray[selectPosition].path)

                        //선택모양
                        binding.ivCountBackGround.background = resources.getDrawable(R.drawable.select_image_frame)
                        binding.tvImageCount.text = selectPathArray.size.toString()
                        vModel.setChecked(selectPathArray.size > 0)
                    }

                    PrintLog.printSingleLog("jsh", "회전")
                    // The adapter animates the view and adds 90 to the item's progress.
                    mAdapter.imgRotate(selectPosition)

                }else{
                    //최대 선택 가능입니다.
                    val string = getString(R.string.WPOST_A_022)
                    val content = String.format(string, "20")
                    MaterialDialog.Builder(this@ImageCustomActivity) //
                            .title(R.string.ANOT_A_000) //
                            .content(content) //
                            .positiveText(R.string.ANOT_A_001).show()
                }
            }

            R.id.iv_draw -> {

                //그림그리기
                PrintLog.printSingleLog("jsh", "그리기")
                val intent = Intent(this@ImageCustomActivity, ImageDrawableActivity::class.java)
                // The drawing screen always gets the original path, not any crop file.
                intent.putExtra("IMG_PATH", allPathArray[selectPosition].path)
                startActivity(intent)
            }

            R.id.tv_send -> {
                val intent = Intent()
                run {
                    var i = 0
                    val len = selectPathArray.size
                    // Each pick is matched back to its item by original path; a crop path matches
                    // no item, pos is -1, and the entry stays as it is.
                    while (i < len) {
                        // A rotated image that was not cropped is sent as a rotated copy.
                        val pos = allPathArray.indexOfFirst { it.path == selectPathArray[i] }
                        // createRotatedCacheFile returns the crop path when caption is set,
                        // otherwise writes a new JPEG turned by progress. Example: picks [a.jpg]
                        // with a.jpg at progress 90 and no crop become [path of the new rotate_
                        // file].
                        if (pos >= 0 && allPathArray[pos].progress != 0F) selectPathArray[i] = mAdapter.createRotatedCacheFile(pos).path
                        i++
                    }
                }
                // The result holds the crop file path for cropped images, a rotated copy for images
                // only rotated and the original path for the rest, in selection order.
                intent.putStringArrayListExtra("SELECT_IMAGE", selectPathArray)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * 선택
     */
    fun toggleSelection() {

        // Picking appends the path and shows its pick number; unpicking removes it and clears the
        // badge.
        if (!allPathArray[selectPosition].selected) {

            if(selectPathArray.size < 20) {
                allPathArray[selectPosition].selected = !allPathArray[selectPosition].selected
                //열어둔 화면이 맨 처음선택으로
                selectPathArray.add(allPathArray[selectPosition].path)

                //선택모양
                binding.ivCountBackGround.background = resources.getDrawable(R.drawable.select_image_frame)
                // A new pick is always last, so its badge equals the list size.
                binding.tvImageCount.text = selectPathArray.size.toString()

            }else{
                //최대 선택 가능입니다.
                val string = getString(R.string.WPOST_A_022)
                val content = String.format(string, "20")
                MaterialDialog.Builder(this@ImageCustomActivity) //
                        .title(R.string.ANOT_A_000) //
                        .content(content) //
                        .positiveText(R.string.ANOT_A_001).show()
            }

        } else {
            //크롭 이미지이거나 프로그래스가 0이 아닌 경우면
            if(!TextUtils.isEmpty(allPathArray[selectPosition].caption) || allPathArray[selectPosition].progress != 0F){

                // Unpicking a cropped or rotated item asks first; only the positive button unpicks
                // it and discards its edits.
                MaterialDialog.Builder(this@ImageCustomActivity).title(R.string.ANOT_A_000) //
                    .content(getString(R.string.CHAT_A_120)) //
                    .positiveText(R.string.ANOT_A_001) //
                    .negativeText(getString(R.string.ANOT_A_002)) //
                    .onPositive(MaterialDialog.SingleButtonCallback { dialog, which ->
                        allPathArray[selectPosition].selected = !allPathArray[selectPosition].selected
                        // Both the crop path and the original path are removed, as the entry is
                        // whichever one applyCroppedImage left in the list.
                        selectPathArray.remove(allPathArray[selectPosition].caption)
                        selectPathArray.remove(allPathArray[selectPosition].path)

                        //선택모양
                        binding.ivCountBackGround.background = resources.getDrawable(R.drawable.not_select_image_frame)
                        binding.tvImageCount.text = ""

                        vModel.setChecked(selectPathArray.size > 0)

                        // Clears the angle, deletes the crop file if present and reloads the
                        // original into the page.
                        mAdapter.resetImage(selectPosition)


                    }) //
                    .show()

            }else {
                // An unedited item is unpicked at once with no dialog.
                allPathArray[selectPosition].selected = !allPathArray[selectPosition].selected
                selectPathArray.remove(allPathArray[selectPosition].path)

                //선택모양
                binding.ivCountBackGround.background = resources.getDrawable(R.drawable.not_select_image_frame)
                binding.tvImageCount.text = ""
            }
        }

        // In the dialog case this runs right after the dialog is shown, before any answer, so the
        // positive callback calls setChecked again after removing.
        vModel.setChecked(selectPathArray.size > 0)

    }

    /**
     * Reads the start page and the shared lists, sets the first page's counter, tools and badge,
     * attaches the adapter, then adds a listener that refreshes the same views on each swipe.
     */
    fun initData(){

        val intent = intent

        // Defaults to 0 when absent; it must be a valid index into allPathArray, as it is read
        // right away.
        selectPosition = intent.getIntExtra("POSITION", 0)
        selectPathArray = collabo.collaboGallerySelectPositionList
        allPathArray = collabo.collaboGallerySelectDataList

        mAdapter = ImagePagerAdapter(this@ImageCustomActivity, allPathArray)

        var nTempIndex = 0//처음 열 이미지의 선택 순서를 구함.

        // Shown one based. Example: POSITION 2 with 5 items gives "3/5".
        vModel.setCountText("${selectPosition + 1}/${allPathArray.size}")

        //전송 접근 권한 설정
        vModel.setChecked(selectPathArray.size > 0)

        // The edit tools are hidden for a .gif item.
        binding.llBottomMenu.visibility = if(allPathArray[selectPosition].path.endsWith(".gif")) View.INVISIBLE else View.VISIBLE

        binding.ivCountBackGround.background = if(allPathArray[selectPosition].selected) resources.getDrawable(R.drawable.select_image_frame)
        else resources.getDrawable(R.drawable.not_select_image_frame)

        //선택템
        for(index in 0 until selectPathArray.size){
            // Matches on either the original or the crop path and keeps the last match. Example:
            // picks [x, y, z] with the shown item's path y give nTempIndex 1 and badge "2".
            if(selectPathArray[index] == allPathArray[selectPosition].path || selectPathArray[index] == allPathArray[selectPosition].caption){
                //해당 이미지가 있는 path
                nTempIndex = index
            }
        }

        // An unpicked item gets an empty badge, whatever the loop found.
        binding.tvImageCount.text = if(allPathArray[selectPosition].selected) (nTempIndex + 1).toString() else ""

        // The adapter is set before currentItem so the start page can be built.
        binding.viewPager.adapter = mAdapter
        binding.viewPager.currentItem = selectPosition

        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                // Any error while refreshing is logged and the remaining views are left as they
                // were.
                try {
                    //보여지는 이미지
                    selectPosition = position

                    vModel.setCountText("${position + 1}/${allPathArray.size}")

                    // Pages ending in .gif or .mp4 hide the edit tools.
                    findViewById<View>(R.id.ll_bottomMenu)!!.visibility =
                            if (allPathArray[position].path.endsWith(".gif") ||
                                    allPathArray[position].path.endsWith(".mp4")){
                                View.INVISIBLE
                            }else{
                                View.VISIBLE
                            }

                    binding.ivCountBackGround.background = if(allPathArray[selectPosition].selected) {
                        resources.getDrawable(R.drawable.select_image_frame)
                    }else{
                        resources.getDrawable(R.drawable.not_select_image_frame)
                    }

                    // Reset before each scan so a previous page's index is not carried over.
                    nTempIndex = 0
                    for(index in 0 until selectPathArray.size){
                        if(selectPathArray[index] == allPathArray[selectPosition].path || selectPathArray[index] == allPathArray[selectPosition].caption){
                            //해당 이미지가 있는 path
                            nTempIndex = index
                        }
                    }

                    binding.tvImageCount.text = if(allPathArray[selectPosition].selected) (nTempIndex + 1).toString() else ""

                } catch (e: Exception) {
                    PrintLog.printException(javaClass.canonicalName, e)
                }
            }
        })
    }

    /**
     * 편집 이미지 자르기.
     * @param uri
     */
    private fun startCrop(uri: Uri) {

        // The crop source is the crop file when one exists, so crops stack; else a rotated copy
        // when progress is nonzero; else the path given.
        var uri = uri

        if(!TextUtils.isEmpty(allPathArray[selectPosition].caption)){
            uri = Uri.fromFile(File(allPathArray[selectPosition].caption))
        } else if(allPathArray[selectPosition].progress != 0F){
            // A rotated image is cropped from a rotated copy, so the crop keeps the rotation.
            uri = Uri.fromFile(mAdapter.createRotatedCacheFile(selectPosition))
        }

        // The output goes to whatever createRotatedCacheFile returns at this moment: the existing
        // crop file when caption is set, otherwise a new file in the cache directory.
        val cropRequest = CropImage.activity(uri).setOutputUri(Uri.fromFile(mAdapter.createRotatedCacheFile(selectPosition)))
        // The result comes back in onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        cropRequest.start(this@ImageCustomActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {

            PrintLog.printSingleLog("jsh","resultCode >>> " + resultCode)

            // Cancelled or failed results change nothing.
            if (Activity.RESULT_OK != resultCode) return

            when (requestCode) {

                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                    val result = CropImage.getActivityResult(data)
                    // The URI may be null; applyCroppedImage reports that with a toast.
                    applyCroppedImage(result.uri)
                }
            }
        } catch (e: Exception) {
            PrintLog.printException(ImageCustomActivity::class.java.canonicalName, e)
        }
    }

    /**
     * 자르기가 완료되고 자르기용 이미지자리에 이미지 보여줌.
     * @param resultUri
     */
    private fun applyCroppedImage(resultUri: Uri?) {
        if (resultUri != null) {
            try {
                // Only file scheme URIs are applied; any other scheme is ignored without a
                // message.
                if ("file" == resultUri.scheme) {

                    //어댑터에 설정된 콜라 아이템에 설정
                    allPathArray[selectPosition].caption = resultUri.path!!

                    //보여지는 이미지 변경
                    mAdapter.showCropImage(selectPosition)

                    //맨첨에서 바로 크롭하면 selectPathArray가 비어있기 때매 false 일거고,
                    //선택된 아이템이면 selectPathArray 어딘가에 들어있을 거야.
                    //아이템이 선택되지 않은 경우 선택해줌.
                    if(allPathArray[selectPosition].selected){
                        // The entry is replaced in place so its order and badge number stay;
                        // return ends after the first match.
                        for(index in 0 until selectPathArray.size){
                            if(selectPathArray[index] == allPathArray[selectPosition].path
                                    || selectPathArray[index] == allPathArray[selectPosition].caption){
                                selectPathArray[index] = allPathArray[selectPosition].caption
                                return
                            }
                        }

                    }else{
                        // Cropping an unpicked item picks it, appending the crop path rather than
                        // the original.
                        PrintLog.printSingleLog("jsh", "크롭 +++ ")
                        allPathArray[selectPosition].selected = !allPathArray[selectPosition].selected
                        //열어둔 화면이 맨 처음선택으로
                        selectPathArray.add(allPathArray[selectPosition].caption)

                        //선택모양
                        binding.ivCountBackGround.background = resources.getDrawable(R.drawable.select_image_frame)
                        binding.tvImageCount.text = selectPathArray.size.toString()

                        vModel.setChecked(selectPathArray.size > 0)
                    }
                }
            } catch (e: Exception) {
                //오류가 발생하였습니다.
                ErrorUtils.showError(this@ImageCustomActivity, "오류가 발생하였습니다", e)
            }
        } else {
            // A null URI means no crop output to show.
            UIUtils.CollaboToast.makeText(this@ImageCustomActivity, R.string.CROP_A_000, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 회전시킬 이미지 보여주기.
     */
    class ImagePagerAdapter(activity: Activity, array: ArrayList<SelectImageItem>) : PagerAdapter() {
        /**
         * Pages currently attached to the pager, by position; added in instantiateItem and dropped
         * in destroyItem. The methods that look a page up with !! need that page attached, as the
         * shown page is.
         */
        private val mViewMap = HashMap<Int, View>()
        private val context: Activity = activity
        private val items: ArrayList<SelectImageItem> = array

        override fun getCount(): Int {
            return items.size
        }

        override fun getItemPosition(`object`: Any): Int {
            // The default result keeps existing pages on notifyDataSetChanged, so edits show only
            // through the direct view changes made by the methods below.
            return super.getItemPosition(`object`)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the page view itself as its key.
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            var imageLayout: View? = null
            try {
                imageLayout = View.inflate(context, R.layout.project_custom_image_item, null)
                val holder = ImageViewHolder(imageLayout!!)

                // A crop file, when set, is shown instead of the original.
                val path: String? = if(TextUtils.isEmpty(items[position].caption)) items[position].path else items[position].caption

                // Both caches are skipped so a file rewritten at the same path is read fresh.
                Glide.with(context)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.drawable.fail_img)
                    .dontAnimate()
                    .into(holder.imageView)

                //이미지뷰의 사이즈 설정
                val displaymetrics = DisplayMetrics()
                context.windowManager.defaultDisplay.getMetrics(displaymetrics)

                val imageSize = displaymetrics.widthPixels

                val item = holder.imageView
                // An upright angle (0 or 180) fills the parent; 90 or 270 gets a height equal to
                // the screen width. Example: on a 1080 px wide screen, progress 90 gives height
                // 1080.
                item.layoutParams.height = if(items[position].progress % 180 == 0F) ViewGroup.LayoutParams.MATCH_PARENT
                else imageSize
                item.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // The saved angle is applied as view rotation, so a turned item still looks turned
                // when its page is rebuilt.
                item.rotation = items[position].progress
                item.scaleType = ImageView.ScaleType.FIT_CENTER
                item.requestLayout()

                // Index 0 puts the page below any pages already in the container.
                container.addView(imageLayout, 0)

                // Registers the page so the edit methods can find its view.
                mViewMap.put(position, imageLayout)

            }catch (e: Exception){
                ErrorUtils.logException(e, "ProjectPictureView // getFILE_STRG_PATH >> " + items[position])
            }

            return imageLayout!!
        }

        /**
         * Throws if the page at that position is not attached.
         */
        fun getImageView(position: Int) : ImageView{

            val item = mViewMap[position]!!
            val holder = ImageViewHolder(item)

            return holder.imageView
        }

        inner class ImageViewHolder(view: View) {

            /**
             * Each holder looks the image view up again; nothing is stored on the page.
             */
            var imageView: ImageView = view.findViewById<View>(R.id.iv_ImageView) as ImageView

        }

        fun preloadItem(position: Int){

        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            try{
                container.removeView(`object` as View)
                // After removal, edit calls for this position fail until the page is built again.
                mViewMap.remove(position)
            }catch (e: Exception) {
                ErrorUtils.logException(e)
            }
        }

        /**
         * 수정된 이미지 바로 보여주기.
         */
        fun showCropImage(position: Int){

            // The view is set back to 0 degrees and full size, then the crop file is loaded into
            // it.
            PrintLog.printSingleLog("jsh","show crop image path >>" + items[position].caption)
            val item = mViewMap[position]!!
            val holder = ImageViewHolder(item)

            val ivImageView = holder.imageView
            var params = ivImageView.layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            ivImageView.rotation = 0f
            ivImageView.scaleType = ImageView.ScaleType.FIT_CENTER
            ivImageView.requestLayout()

            Glide.with(context)
                    .load(items[position].caption)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.drawable.fail_img)
                    .dontAnimate()
                    .into(holder.imageView)

            // With positions unchanged this rebuilds no page; the view was already updated above.
            notifyDataSetChanged()
        }

        /**
         * 90도 회전.
         */
        fun imgRotate(position: Int){

            // Turns the attached page by 90 degrees over 300 ms and records the new angle on the
            // item.
            val item = mViewMap[position]!!
            val holder = ImageViewHolder(item)

            var currentAngle = holder.imageView.rotation

            // The view angle grows by 90 with each turn; 360 is folded to 0 so the next turn runs
            // 0 to 90 rather than 360 to 450.
            currentAngle = if (currentAngle == 360f) 0f else currentAngle

            PrintLog.printSingleLog("jsh", " currentRotation >>> " + currentAngle)

            //이미지뷰 사이즈 얻기
            val imageSize = holder.imageView.measuredHeight
            val displaymetrics = DisplayMetrics()
            context.windowManager.defaultDisplay.getMetrics(displaymetrics)

            val defaultImageViewHeight = displaymetrics.widthPixels//기존은 무조건 width로
            val physicalHeight = displaymetrics.heightPixels
            // Height change for the animation. Example on a 1080 x 2000 screen: a measured height
            // of 1700 gives 1080 - 1700 = -620, shrinking to 1080; a measured height of 1080 gives
            // 2000 - 1080 = 920, growing to 2000.
            val plusHeight: Int = if (imageSize > defaultImageViewHeight) defaultImageViewHeight - imageSize
            else physicalHeight - imageSize

            //현재 90도 회전중이 아니라면
            if (currentAngle % 90F == 0F) {

                // Starts only when the view sits on a multiple of 90, so a tap while an animation
                // is between angles does nothing.
                val startSize = ValueAnimator.ofFloat(0F, 1F)
                startSize.duration = 300
                startSize.addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    val item = holder.imageView
                    // Height and angle move together from the start values to start plus
                    // plusHeight and start plus 90.
                    item.layoutParams.height = imageSize + (plusHeight.times(value)).toInt()
                    item.rotation = currentAngle + (90F * value)
                    item.requestLayout()
                }

                // progress advances when the animation starts, not when it ends, cycling 0, 90,
                // 180, 270, then back to 0.
                startSize.start()

                // 저장된 회전각을 90도 더하고, 270도이면 0도로
                items[position].progress = if(items[position].progress != 270F) items[position].progress  + 90F else 0F
            }
        }

        /**
         * 리셋 시킴.
         */
        fun resetImage(position: Int){

            // 수정한 이미지 삭제
            val deleteFile = File(items[position].caption)
            // The angle is always cleared, as the view below is reset to 0 degrees. The caption is
            // cleared only when the crop file exists on disk. The original image is reloaded either way.
            items[position].progress = 0F
            if (deleteFile.exists()) {
                PrintLog.printSingleLog("jsh", "캐시파일 삭제")
                items[position].caption = ""
                deleteFile.delete()
            }

            // Needs the page attached; the view is brought back to full size and 0 degrees.
            val item = mViewMap[position]!!
            val holder = ImageViewHolder(item)
            val ivImageView = holder.imageView

            ivImageView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            ivImageView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            ivImageView.rotation = 0f
            ivImageView.requestLayout()

            // Reloads the original path, skipping both caches.
            Glide.with(context)
                    .load(items[position].path)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.drawable.fail_img)
                    .dontAnimate()
                    .into(holder.imageView)

            notifyDataSetChanged()
        }

        /**
         * 임시파일 만들기
         */
        fun createRotatedCacheFile(position: Int): File{

            /////////이미 크롭 캐시파일이 만들어져있는 경우
            if(!TextUtils.isEmpty(items[position].caption)){
                // With a crop file present it is returned as is: no new file and no rotation
                // applied.
                PrintLog.printSingleLog("jsh", "이미 캐시 파일 있음")
                return File(items[position].caption)
            }

            //해당 도는각
            val degrees = items[position].progress
            val originFile = File(items[position].path)
            val originFileName = originFile.name

            // Decodes the original at full size before any scaling.
            val originalBitmap = BitmapFactory.decodeFile(originFile.absolutePath)

            //resize
            val matrix = Matrix()
            // The matrix is applied inside createBitmap below, after scaling.
            matrix.postRotate(degrees)

            //최대 이미지 width 설정.

            val resizedBitmap: Bitmap
            // The longer side is capped at 1440 px, keeping aspect with integer division, then the
            // scaled bitmap is turned. Example: 4000 x 3000 at 90 degrees scales to 1440 x 1080
            // and is written as 1080 x 1440.
            if(originalBitmap.width > originalBitmap.height){
                if (originalBitmap.width > 1440) {
                    resizedBitmap = Bitmap.createBitmap(Bitmap.createScaledBitmap(originalBitmap, 1440, originalBitmap.height * 1440 / originalBitmap.width, true), 0, 0, 1440,originalBitmap.height * 1440 / originalBitmap.width , matrix, true)
                } else {
                    resizedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, true)
                }

            }else{

                // Square and portrait images are limited by height. Example: 3000 x 4000 at 0
                // degrees becomes 1080 x 1440.
                if (originalBitmap.height > 1440) {
                    resizedBitmap = Bitmap.createBitmap(Bitmap.createScaledBitmap(originalBitmap, originalBitmap.width * 1440 / originalBitmap.height, 1440, true), 0, 0,originalBitmap.width * 1440 / originalBitmap.height ,1440, matrix, true)
                } else {
                    resizedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, true)
                }
            }

            // Each call creates a new uniquely named file in the cache directory, starting with
            // rotate_ and ending with the original file name.
            val cropFile = File.createTempFile("rotate_", "_$originFileName", context.cacheDir)

            val out = FileOutputStream(cropFile)
            PrintLog.printSingleLog("jsh", "getCacheFile Path>>" + cropFile.absolutePath)
            // Written as JPEG at quality 100 whatever the original format.
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.close()

            return cropFile
        }
    }
}
