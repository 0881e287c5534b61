/*
 * Downloads an image through Glide and copies it into the app's external image folder, named by a
 * millisecond timestamp. It reports the outcome through DownloadCallback.
 */
package com.hi.zhuomian.desk.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.hi.zhuomian.desk.App
import java.io.File

/**
 * 下载图片到外部图片目录
 */
class ImageDownloader {
    companion object {
        /** Fetches the image off the main thread and reports the saved file on the main thread. */
        fun download(context: Context, url: String?, callback: DownloadCallback) {
            val appContext = context.applicationContext
            Thread {
                val path = try {
                    // submit().get() blocks until the file is fetched, which is why this runs on
                    // its own thread. Any exception, including one from a null or bad url, ends in
                    // onFailure on the main looper.
                    val source = Glide.with(appContext).asFile().load(url).submit().get()
                    val dest = File(App.getInstance().externalImagePath, "${System.currentTimeMillis()}.jpg")
                    source.copyTo(dest, true).absolutePath
                } catch (e: Exception) {
                    null
                }
                Handler(Looper.getMainLooper()).post {
                    if (path != null) callback.onSuccess(path) else callback.onFailure()
                }
            }.start()
        }
    }
}
