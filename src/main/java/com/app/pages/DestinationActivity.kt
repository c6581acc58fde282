/*
 * Shows a full-screen list whose rows are filled when RewardManager's user info query calls back;
 * the adapter is attached first, so the list starts empty.
 */
package com.app.pages

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.selrevex.RewardManager
import app.ui.adapter2.RankAdapter

/** The withdrawal records: the earn SDK's history, one row a withdrawal. */
class DestinationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = RankAdapter()
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@DestinationActivity)
            this.adapter = adapter
        })
        // The query's callback hands its result straight to the adapter's item list.
        RewardManager.queryUserInfo { adapter.setItems(it) }
    }
}
