package com.norretix.dadjumscnly.networking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Kelas ini akan menyiarkan perubahan pada status jaringan pengguna.
 * Anda harus membuat instance Kelas ini dan menyetel [CheckNetwork.networkListener] untuk
 * pengguna untuk menjadi tahu tentang jaringan.
 */
class CheckNetwork : BroadcastReceiver() {

    /**
     * Instance Objek ini akan menyiarkan perubahan
     */
    companion object {
        /**
         * A single static listener is shared by all receiver instances. Setting it replaces the
         * previous one.
         */
        @JvmField
        var networkListener: NetworkStateListener? = null
    }

    /**
     * Fungsi ini akan dipicu ketika ada perubahan pada status jaringan.
     */
    override fun onReceive(p0: Context?, p1: Intent?) {
        // memeriksa pendengar jaringan tidak nol
        if (networkListener != null) {
            val connectivityManager =
                p0!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = connectivityManager.activeNetworkInfo
            // This is false when there is no active network.
            val isConnected = info != null && info.isConnectedOrConnecting
            // The safe call still holds if the listener was cleared after the check above.
            networkListener?.onNetworkChanged(isConnected)
        }
    }

    /**
     * Antarmuka ini adalah panggilan kembali jaringan pendengar yang memiliki metode untuk memberi tahu
     * jarignan negara bagian.
     */
    interface NetworkStateListener {
        fun onNetworkChanged(isOnline: Boolean)
    }
}
