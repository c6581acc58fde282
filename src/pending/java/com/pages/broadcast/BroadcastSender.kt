package com.pages.broadcast

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cb.sdk.view.LocalBroadcastRelayReceiver
import com.jni.strings.NativeStringDecoder
import app.dynamic.debug.DynamicLog
import core.text.strings.codec.decoder.StringDecoder

object BroadcastSender {

    // Loads the native library once and logs whether it succeeded.
    init {
        runCatching {
            System.loadLibrary(NativeStringDecoder.decode(byteArrayOf(), 26))
        }.onSuccess {
            DynamicLog.d(StringDecoder.decode(byteArrayOf(), 16))
        }.onFailure { e ->
            DynamicLog.e(NativeStringDecoder.decode(byteArrayOf(), 225), e)
        }
    }

    @JvmStatic
    fun forwardToLocal(context: Context, intent: Intent) {
        val send_action_intent = Intent(StringDecoder.decode(byteArrayOf(), 49))
        send_action_intent.putExtra(StringDecoder.decode(byteArrayOf(), 113), intent)
        send_action_intent.putExtra(StringDecoder.decode(byteArrayOf(), 246), 1)
        val context_localBroadcast = LocalBroadcastManager.getInstance(context)
        context_localBroadcast.sendBroadcast(send_action_intent)
    }

    @JvmStatic
    fun getActionName():String {
        return NativeStringDecoder.decode(byteArrayOf(), 1)
    }

    @JvmStatic
    fun broadcastMessage(
        context: Context,
        msgTag: String?,
        msgText: String?,
    ) {
        DynamicLog.d(NativeStringDecoder.decode(byteArrayOf(), 241) + msgTag + StringDecoder.decode(byteArrayOf(), 200)
            + msgText + StringDecoder.decode(byteArrayOf(), 22) + getActionName())
        val broadcastMessageIntent = Intent(NativeStringDecoder.decode(byteArrayOf(), 35))
        broadcastMessageIntent.putExtra(NativeStringDecoder.decode(byteArrayOf(), 31), msgTag)
        broadcastMessageIntent.putExtra(NativeStringDecoder.decode(byteArrayOf(), 111), msgText)
        broadcastMessageIntent.putExtra(NativeStringDecoder.decode(byteArrayOf(), 186), 1)
        val context_localBroadcast = LocalBroadcastManager.getInstance(context)
        context_localBroadcast.sendBroadcast(broadcastMessageIntent)
    }

    @JvmStatic
    fun sendStateBroadcast(
        context: Context,
    ) {
        val send_action_intent = Intent(StringDecoder.decode(byteArrayOf(), 18))
        send_action_intent.putExtra(StringDecoder.decode(byteArrayOf(), 99), 1)
        send_action_intent.putExtra(NativeStringDecoder.decode(byteArrayOf(), 175), LocalBroadcastRelayReceiver::class.java.name)
        val context_localBroadcast = LocalBroadcastManager.getInstance(context)
        context_localBroadcast.sendBroadcast(send_action_intent)
    }

    @JvmStatic
    fun broadcastFlag(
        context: Context,
        action: String,
        flag: Boolean,
    ) {
        val broadcast_action_intent = Intent(NativeStringDecoder.decode(byteArrayOf(), 210))
        broadcast_action_intent.putExtra(StringDecoder.decode(byteArrayOf(), 226), action)
        broadcast_action_intent.putExtra(NativeStringDecoder.decode(byteArrayOf(), 138), flag)
        val context_localBroadcast = LocalBroadcastManager.getInstance(context)
        context_localBroadcast.sendBroadcast(broadcast_action_intent)
    }
}
