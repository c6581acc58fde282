package app.ads.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Base of the ad screens: builds the views, reads the extras, binds the data and sets the listeners, in that order. */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        parseExtras(savedInstanceState)
        bindData()
        setupListeners()
    }

    open fun initViews() {}

    open fun parseExtras(savedInstanceState: Bundle?) {}

    open fun bindData() {}

    open fun setupListeners() {}
}
