/*
 * Blurs images loaded through Glide. The parent CenterCrop first crops the bitmap to the target
 * size; the result is then shrunk to half that size and run through RenderScript's Gaussian blur
 * intrinsic. Glide receives the blurred, half-size bitmap as the result. The context and radius
 * given at construction are reused on every transform call.
 */
package com.mirotro.temper.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideBlurTransformation extends CenterCrop {
    private Context context;
    /**
     * Blur strength, passed to ScriptIntrinsicBlur as a float; the intrinsic accepts values above
     * 0 and up to 25 and throws for anything else.
     */
    private int radius;

    public GlideBlurTransformation(Context context,
                                   int radius) {
        this.context = context;
        this.radius = radius;
    }

    /**
     * 获取到经过CenterCrop函数处理的Bitmap，可以进行加工处理
     **/
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        // Half the requested size is passed on, so a 400x300 target gives a 200x150 blurred
        // bitmap, and only a quarter of the pixels go through the blur.
        return blurBitmap(context, bitmap, radius, (int) (outWidth * 0.5), (int) (outHeight * 0.5));
    }

    /**
     * 使用RenderScript模糊图片
     *
     * @param src              需要模糊的图片
     * @param blurRenderRadius 最大高斯模糊半径 0-25
     * @param outWidth         缩放后的宽度
     * @param outHeight        缩放后的高度
     */
    public Bitmap blurBitmap(Context context, @NonNull Bitmap src, float blurRenderRadius, int outWidth, int outHeight) {
        // createScaledBitmap is called with filter false, so it picks the nearest source pixels
        // instead of blending neighbours.
        int width = outWidth;
        int height = outHeight;
        // 将缩小后的图片做为预渲染的图片
        Bitmap inputBmp = Bitmap.createScaledBitmap(src, width, height, false);
        //创建一张渲染后的输出图片
        Bitmap outputBmp = Bitmap.createBitmap(inputBmp);
        //创建RenderScript内核对象
        RenderScript rs = RenderScript.create(context);
        //创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // 由于RenderScript并没有使用VM来分配内存、所以需要使用Allocation类来创建和分配内存空间
        Allocation allIn = Allocation.createFromBitmap(rs, inputBmp);
        Allocation allOut = Allocation.createFromBitmap(rs, outputBmp);
        // 设置渲染的的模糊程度 25f是最大模糊度,
        if (Build.VERSION.SDK_INT >= 17) {
            blurScript.setRadius(blurRenderRadius);
        }
        // 设置blurScript对象的输入内存
        blurScript.setInput(allIn);
        // 将输出数据保存到输出内存中
        blurScript.forEach(allOut);
        // 将输出内存中的数据复制到输出图片
        allOut.copyTo(outputBmp);
        // A new RenderScript context, script and pair of allocations are made on every call, so
        // each is destroyed before returning. The blurred pixels have already been copied into
        // outputBmp, which stays usable afterwards.
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();
        return outputBmp;
    }

    /**
     * 更新磁盘缓存的key，此处不写入任何内容
     **/
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
