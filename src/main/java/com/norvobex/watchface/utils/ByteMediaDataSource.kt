/*
 * Exposes an in-memory byte array to the media framework as a MediaDataSource, so playback can
 * read video straight from memory; every size query and every read holds the buffer's lock.
 */
package com.norvobex.watchface.utils

import android.media.MediaDataSource

class ByteMediaDataSource(private val videoBuffer: ByteArray) : MediaDataSource() {

    override fun close() {
    }

    override fun getSize(): Long {
        synchronized(videoBuffer) {
            return videoBuffer.size.toLong()
        }
    }

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        synchronized(this.videoBuffer) {
            val videoBufferSize = this.videoBuffer.size.toLong()
            return if (position < videoBufferSize) {
                var sizeToRead = size
                // Reads that run past the end are clamped: with a buffer of 100, position 90 and
                // size 20, 10 bytes are copied and 10 is returned.
                if (sizeToRead.toLong() + position > videoBufferSize) {
                    // 防止要求的大小太大
                    sizeToRead = (videoBufferSize - position).toInt()
                }
                // 获取数据并传递给 MediaPlayer
                System.arraycopy(videoBuffer, position.toInt(), buffer, offset, sizeToRead)
                sizeToRead
            } else {
                // 告诉 MediaPlayer 没有更多的数据可读
                -1
            }
        }
    }


}
