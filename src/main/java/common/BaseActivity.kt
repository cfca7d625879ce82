package common

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's plain (not injected) activities: the engineer screen. */
open class BaseActivity : AppCompatActivity()
